/*
 * Fills one series row with view count, item count, title, subtitle and icon. A tap opens
 * DoctorSpecialDetailActivity with the item's id, title, subtitle and pic. onClick does nothing
 * until bind has stored an item.
 */
package com.example.perunimodule.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.perunimodule.R;
import com.example.perunimodule.activity.DoctorSpecialDetailActivity;
import com.prirenia.basictools.mvp.model.preuniversity.VideoSpecialData;
import com.squareup.picasso.Picasso;

import ldy.com.baserecyclerview.BaseViewHolder;

public class SpecialViewHolder extends BaseViewHolder implements
        View.OnClickListener {
    private VideoSpecialData data = null;

    private TextView playTimesView;
    private TextView videoCountsView;

    private TextView titleView;
    private ImageView imageView;
    private ImageView doctorImageView;
    private TextView subtitleView;

    private Context context;
    public SpecialViewHolder(View itemView, Context context) {
        super(itemView);
        playTimesView = itemView
                .findViewById(R.id.tv_play_times);
        videoCountsView = itemView
                .findViewById(R.id.tv_video_counts);

        titleView = itemView
                .findViewById(R.id.server_list_item_title);
        imageView = itemView
                .findViewById(R.id.server_list_item_image);
        doctorImageView = itemView.findViewById(R.id.server_list_item_image_doctor);
        // The subtitle goes into the view whose id is server_list_item_text_doctor.
        subtitleView = itemView.findViewById(R.id.server_list_item_text_doctor);

        itemView.setOnClickListener(this);
        this.context = context;
    }

    public void bind(VideoSpecialData data) {
        this.data = data;
        // Each count gets a fixed suffix: a view count of 120 shows as "120次观看" (views), and a
        // count of 8 shows as "8条内容" (items).
        playTimesView.setText(data.getView()+"次观看");
        videoCountsView.setText(data.getCounts()+"条内容");
        titleView.setText(data.getTitle());
        subtitleView.setText(data.getSubtitle());

        // The row shows the icon, while a tap passes pic. An empty or null icon leaves the
        // previous image in place.
        if (!TextUtils.isEmpty(data.getIcon()))
            Picasso.with(context).load(data.getIcon()).into(imageView);
    }

    @Override
    public void onClick(View v) {
        if (data != null) {
            Intent intent = new Intent(context, DoctorSpecialDetailActivity.class);
            // Four extras travel under the keys id, title, subtitle and pic.
            intent.putExtra("id",data.getId());
            intent.putExtra("title",data.getTitle());
            intent.putExtra("subtitle",data.getSubtitle());
            intent.putExtra("pic",data.getPic());
            context.startActivity(intent);
        }
    }
}
