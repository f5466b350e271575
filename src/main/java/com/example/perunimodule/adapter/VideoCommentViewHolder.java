/*
 * Fills a comment row with name, time, text, avatar and an optional official reply; the row has no
 * click handling. bind shows the reply block only when the item has a reply.
 */
package com.example.perunimodule.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.perunimodule.R;
import com.prirenia.basictools.mvp.model.preuniversity.VideoCommentData;
import com.prirenia.basictools.utils.image.ImageTransform;
import com.squareup.picasso.Picasso;

import ldy.com.baserecyclerview.BaseViewHolder;

public class VideoCommentViewHolder extends BaseViewHolder {

    private TextView nameView; // 姓名
    private TextView timeView; // 时间
    private TextView contentView; // 评论
    private ImageView headIconView; // 头像
    private TextView replyView; // 官方回复内容
    private LinearLayout replyLayout; // 官方回复
    private Context context;
    private VideoCommentData boundData = null;

    public VideoCommentViewHolder(View v, Context context) {
        super(v);

        // Context is kept for Picasso loads and for reading the placeholder drawable.
        this.context = context;
        nameView = v.findViewById(R.id.tv_name);
        timeView = v.findViewById(R.id.tv_time);
        contentView = v.findViewById(R.id.tv_content);
        headIconView = v.findViewById(R.id.iv_head_icon);
        replyView = v.findViewById(R.id.tv_gov_reply);
        replyLayout = v.findViewById(R.id.ll_gov);
    }

    public void bind(VideoCommentData data){
        nameView.setText(data.getUsername());
        timeView.setText(data.getCreateTime());
        contentView.setText(data.getContent());
        // With an empty avatar URL no load is made and the avatar view keeps its current image;
        // otherwise the placeholder shows while loading.
        if (!TextUtils.isEmpty(data.getHeadPicUrl())) {
            Picasso.with(context).load(data.getHeadPicUrl())
                    .placeholder(context.getResources().getDrawable(R.drawable.welcome_logo_head))
                    .transform(new ImageTransform()).into(headIconView);
        }
        // A null reply hides the whole reply block; a recycled row with a reply shows it again
        // below.
        if (data.getReply() == null){
            replyLayout.setVisibility(View.GONE);
        }
        else{
            replyLayout.setVisibility(View.VISIBLE);
            // The prefix is wrapped in a font tag so Html.fromHtml renders it in the accent
            // colour, followed by "回复：" and the reply text.
            String richText = "<font color='#FF4473'>示例应用官方</font>回复：" + data.getReply().getContent();
            replyView.setText(Html.fromHtml(richText));
        }
    }
}
