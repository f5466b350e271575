/*
 * Shows a red dot over the news icon when news arrived after the last tap. Two Prefs times drive
 * it: "new_icon_time_receiver", which this class only reads, and "new_icon_time_click", written by
 * onClick. updatePoint compares them at construction and on refresh, and showPoint forces the dot
 * on.
 */
package com.ralbedor.fuyou.view.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbedor.fuyou.R;
import com.prirenia.basictools.utils.Prefs;

public class NewIconView extends RelativeLayout {

    @BindView(R.id.new_icon_image_new)
    ImageView mIconImage;
    @BindView(R.id.new_icon_image_point)
    View mPointImage;

    public NewIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_new_icon, this);
        ButterKnife.bind(this, rootView);

        updatePoint();
    }

    /**
     * 显示小红点
     */
    public void showPoint(){
        mPointImage.setVisibility(VISIBLE);

    }

    public void refresh(){
        updatePoint();
    }

    private void updatePoint() {
        long lastClickTime = Prefs.getLong(getContext(), "new_icon_time_click", 0);
        long lastReceiverTime = Prefs.getLong(getContext(), "new_icon_time_receiver", 0);
        // Example: a receive time of 5000 with a click at 3000 shows the dot, while a click at
        // 6000 hides it. Equal times also hide it.
        if (lastReceiverTime == 0){
            // 没有新闻
            mPointImage.setVisibility(GONE);

        }else if (lastClickTime == 0){
            // 有新闻，没点击过
            mPointImage.setVisibility(VISIBLE);
        }else if (lastReceiverTime > lastClickTime){
            mPointImage.setVisibility(VISIBLE);
        }else {
            // 有新闻，点击过
            mPointImage.setVisibility(GONE);
        }
    }

    // 记录点击时间并隐藏小红点
    public void onClick(){
        // Wall-clock time, so it can be compared with the stored receive time.
        long time = System.currentTimeMillis();
        Prefs.putLong(getContext(), "new_icon_time_click", time);
        mPointImage.setVisibility(GONE);
    }

}
