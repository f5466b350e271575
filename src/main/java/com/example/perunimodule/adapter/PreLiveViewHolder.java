/*
 * Fills one live-video row with author, titles, start time, picture and a status label. A tapped
 * row hands the bound item to DoctorLiveActivity.selectVideo. The activity serves both as the
 * Picasso context and as the click target.
 */
package com.example.perunimodule.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.perunimodule.R;
import com.example.perunimodule.activity.DoctorLiveActivity;
import com.prirenia.basictools.mvp.model.preuniversity.PickVideoData;
import com.squareup.picasso.Picasso;

import ldy.com.baserecyclerview.BaseViewHolder;

public class PreLiveViewHolder extends BaseViewHolder implements
        View.OnClickListener {
    private PickVideoData data = null;

    private TextView authorView;
    private TextView timeView;
    private TextView titleTopView;
    private TextView subTitleView;
    private TextView typeView;

    private TextView titleView;
    private ImageView imageView;
    private ImageView doctorImageView;
    private TextView doctorTextView;
    private DoctorLiveActivity activity;
    public PreLiveViewHolder(View itemView, DoctorLiveActivity activity) {
        super(itemView);
        authorView = itemView.findViewById(R.id.tv_author);
        timeView = itemView.findViewById(R.id.tv_time);
        titleTopView = itemView.findViewById(R.id.tv_title_top);
        subTitleView = itemView.findViewById(R.id.tv_sub_title);
        typeView = itemView.findViewById(R.id.tv_type);

        titleView = itemView
                .findViewById(R.id.server_list_item_title);
        imageView = itemView
                .findViewById(R.id.server_list_item_image);
        doctorImageView = itemView.findViewById(R.id.server_list_item_image_doctor);
        doctorTextView = itemView.findViewById(R.id.server_list_item_text_doctor);

        itemView.setOnClickListener(this);
        this.activity = activity;

    }

    public void bind(PickVideoData data) {
        this.data = data;
        authorView.setText(data.getAuthorName());
        // The title and the author name each appear in two text views.
        titleView.setText(data.getTitle());
        titleTopView.setText(data.getTitle());
        subTitleView.setText(data.getSubtitle());
        doctorTextView.setText(data.getAuthorName());

        // A null or empty pic skips the load and leaves the previous picture in place.
        if (!TextUtils.isEmpty(data.getPic()))
            Picasso.with(activity).load(data.getPic()).into(imageView);

        // A failure while reading or setting the start time is printed and skipped, so the status
        // label below is still set.
        try {
            timeView.setText(data.getLiveStartTime());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Status codes map "0" to not started, "1" to live and "2" to ended. A null or any other
        // code leaves the label's previous text.
        if (data.getLiveStatus() != null){
            if (data.getLiveStatus().equals("0")){
                typeView.setText("未开播");
            }else if (data.getLiveStatus().equals("1")){
                typeView.setText("直播中");
            }else if (data.getLiveStatus().equals("2")){
                typeView.setText("已结束");
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Taps before the first bind are ignored.
        if (data != null) {
            activity.selectVideo(data);
        }
    }
}
