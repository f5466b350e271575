/*
 * Fills one video row with counts, title, author and picture, and opens DoctorSayDetailActivity
 * for the bound item when the row is tapped. bind must run before a tap does anything, since
 * onClick skips a holder that has no data.
 */
package com.example.perunimodule.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.perunimodule.R;
import com.example.perunimodule.activity.DoctorSayDetailActivity;
import com.prirenia.basictools.mvp.model.preuniversity.PickVideoData;
import com.squareup.picasso.Picasso;

import ldy.com.baserecyclerview.BaseViewHolder;

public class DoctorSayViewHolder extends BaseViewHolder implements
        View.OnClickListener {
    /**
     * Set by bind and read by onClick, so a recycled holder points at the last item bound to it.
     */
    private PickVideoData data = null;

    private TextView titleView;
    private TextView playTimesView;
    private TextView commentCountsView;
    private ImageView imageView;
    private ImageView doctorImageView;
    private TextView doctorTextView;

    private Context context;
    public DoctorSayViewHolder(View itemView, Context context) {
        super(itemView);
        titleView = itemView
                .findViewById(R.id.server_list_item_title);
        playTimesView = itemView
                .findViewById(R.id.tv_play_times);
        commentCountsView = itemView
                .findViewById(R.id.tv_comment_counts);
        imageView = itemView
                .findViewById(R.id.server_list_item_image);
        doctorImageView = itemView.findViewById(R.id.server_list_item_image_doctor);
        doctorTextView = itemView.findViewById(R.id.server_list_item_text_doctor);

        itemView.setOnClickListener(this);
        this.context = context;
    }

    public void bind(PickVideoData data) {
        this.data = data;
        // Each count gets a fixed prefix: a play count of 35 shows as "观看 35" (views), and a reply
        // count of 4 shows as "评论 4" (comments).
        playTimesView.setText("观看 " +data.getPlayCount());
        commentCountsView.setText("评论 " +data.getReplyCount());
        titleView.setText(data.getTitle());
        doctorTextView.setText(data.getAuthorName());

        // An empty or null pic skips the load, so the image view keeps whatever it showed before.
        if (!TextUtils.isEmpty(data.getPic()))
            Picasso.with(context).load(data.getPic()).into(imageView);
    }

    @Override
    public void onClick(View v) {
        if (data != null) {
            Intent intent = new Intent(context, DoctorSayDetailActivity.class);
            // Only the item's id travels to the detail screen, under the key "id".
            intent.putExtra("id",data.getId());
            context.startActivity(intent);
        }
    }
}
