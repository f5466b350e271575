/*
 * Fills a list row for a doctor-talk video and opens its detail screen on tap. bind stores the
 * item in boundData and sets title, author, play count, both price labels and the cover; onClick
 * passes the stored id to the detail screen. A tap before the first bind does nothing.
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

// 名医说列表item
public class PreDocViewHolder extends BaseViewHolder implements View.OnClickListener{

    private TextView titleView; // 标题
    private ImageView coverImage; // 封面
    private ImageView doctorImage; // 作者头像
    private TextView doctorNameView; // 作者姓名
    private TextView priceBottomView; // 底部价格
    private TextView priceTopView; // 顶部价格
    private TextView playCountView; // 播放次数
    private Context context;
    /**
     * Null until the first bind; each bind replaces it, so the tap uses the row's latest item.
     */
    private PickVideoData boundData = null;

    public PreDocViewHolder(View v, Context context) {
        super(v);
        titleView = v.findViewById(R.id.server_list_item_title);
        coverImage = v.findViewById(R.id.server_list_item_image);
        doctorImage = v.findViewById(R.id.server_list_item_image_doctor);
        doctorNameView = v.findViewById(R.id.server_list_item_text_doctor);
        playCountView = v.findViewById(R.id.tv_play_times);
        priceBottomView = v.findViewById(R.id.tv_price_bottom);
        priceTopView = v.findViewById(R.id.tv_price_top);
        v.setOnClickListener(this);
        this.context = context;
    }

    /**
     * 处理数据
     */
    public void bind(PickVideoData data) {
        boundData = data;
        titleView.setText(data.getTitle());
        doctorNameView.setText(data.getAuthorName());
        // The count is followed by "次播放", so a play count of 12 shows "12次播放".
        playCountView.setText(data.getPlayCount() + "次播放");

        // 免费状态（1:免费，其他:收费）
        if (data.getIsFree() == 1){
            priceBottomView.setText("免费");
            priceTopView.setText("免费");
        }
        else{
            priceBottomView.setText("￥" + data.getPrice());
            priceTopView.setText("￥" + data.getPrice());
        }
        // With a null or empty picture URL the cover is cleared, and a load still pending for the
        // previous item of a recycled holder is cancelled.
        if (!TextUtils.isEmpty(data.getPic())) {
            Picasso.with(context).load(data.getPic()).into(coverImage);
        } else {
            Picasso.with(context).cancelRequest(coverImage);
            coverImage.setImageDrawable(null);
        }
    }

    @Override
    public void onClick(View v) {
        // The detail screen receives the item id under the key "id".
        if (boundData != null) {
            Intent intent = new Intent(context, DoctorSayDetailActivity.class);
            intent.putExtra("id", boundData.getId());
            context.startActivity(intent);
        }
    }
}
