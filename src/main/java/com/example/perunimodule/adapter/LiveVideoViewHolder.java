/*
 * Fills a video list row and routes a tap on it. bind stores the item in boundData, which onClick
 * reads, so taps before the first bind do nothing. Category -1 opens the detail screen with the
 * item id; otherwise the first special's code decides: "live" opens the live player or shows a
 * toast for statuses "0" and "2", any other code opens the detail screen. An item with category
 * other than -1 and no specials does nothing on tap.
 */
package com.example.perunimodule.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.perunimodule.R;
import com.example.perunimodule.activity.DoctorSayDetailActivity;
import com.example.perunimodule.live.play.TCLivePlayerActivity;
import com.prirenia.basictools.mvp.model.preuniversity.PickVideoData;
import com.squareup.picasso.Picasso;

import ldy.com.baserecyclerview.BaseViewHolder;

public class LiveVideoViewHolder extends BaseViewHolder implements View.OnClickListener{

    private TextView titleView; // 标题
    private TextView typeView; // 分类
    private ImageView coverImage; // 封面
    private ImageView doctorImage; // 作者头像
    private TextView doctorNameView; // 作者姓名
    private Context context;
    /**
     * Null until the first bind; each bind replaces it, so a recycled row always acts on its
     * latest item.
     */
    private PickVideoData boundData = null;

    /**
     * The whole row is the click target; context is used for Picasso and for starting activities.
     */
    public LiveVideoViewHolder(View v, Context context) {
        super(v);
        titleView = v.findViewById(R.id.server_list_item_title);
        typeView = v.findViewById(R.id.tv_type);
        coverImage = v.findViewById(R.id.server_list_item_image);
        doctorImage = v.findViewById(R.id.server_list_item_image_doctor);
        doctorNameView = v.findViewById(R.id.server_list_item_text_doctor);
        v.setOnClickListener(this);
        this.context = context;
    }

    /**
     * 处理数据
     */
    public void bind(PickVideoData data) {
        boundData = data;
        // Title and author are set straight from the item on every bind, so a recycled row never
        // shows old text.
        titleView.setText(data.getTitle());
        doctorNameView.setText(data.getAuthorName());

        // With a null or empty picture URL the cover is cleared, and a load still pending for the
        // previous item of a recycled holder is cancelled.
        if (!TextUtils.isEmpty(data.getPic())) {
            Picasso.with(context).load(data.getPic()).into(coverImage);
        } else {
            Picasso.with(context).cancelRequest(coverImage);
            coverImage.setImageDrawable(null);
        }
        // Only the first special supplies the type label. With no specials the label is empty.
        if (data.getSpecials().size() > 0) {
            typeView.setText(data.getSpecials().get(0).getTitle());
        } else {
            typeView.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        // The order of checks matters: category -1 wins before any special is examined.
        if (boundData != null) {
            // -1是名医说
            if (boundData.getCategory() == -1){
                // 打开名医说详情页
                Intent intent = new Intent(context, DoctorSayDetailActivity.class);
                intent.putExtra("id", boundData.getId());
                context.startActivity(intent);
            }
            else if (boundData.getSpecials().size() > 0) {
                // 判断是否是直播视频
                String code = boundData.getSpecials().get(0).getCode();
                if (code.equals("live")){
                    // 直播状态（0:未播;1:直播;2:结束）
                    String status = boundData.getLiveStatus();
                    // Statuses "0" and "2" only show a toast; any other value, such as "1", opens
                    // the live player.
                    if (status.equals("0")){
                        Toast.makeText(context, "直播未开始！", Toast.LENGTH_LONG).show();
                    }
                    else if (status.equals("2")){
                        Toast.makeText(context, "直播已结束！", Toast.LENGTH_LONG).show();
                    }
                    else{
                        // 打开直播播放页
                        Intent intent = new Intent(context, TCLivePlayerActivity.class);
                        // The live player receives the stream URL, online count and live id under
                        // these keys.
                        intent.putExtra("play_url", boundData.getUrl());
                        intent.putExtra("play_counts", boundData.getvOnline());
                        intent.putExtra("group_id", boundData.getLiveId());
                        context.startActivity(intent);
                    }
                }
                else{
                    // 打开名医说详情页
                    Intent intent = new Intent(context, DoctorSayDetailActivity.class);
                    intent.putExtra("id", boundData.getId());
                    context.startActivity(intent);
                }
            }
        }
    }
}
