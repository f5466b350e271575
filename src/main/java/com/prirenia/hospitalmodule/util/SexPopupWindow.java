/*
 * Shows a full-width popup that offers two sex choices and dims the host activity's window while
 * it is open, restoring it on dismissal. A tap on either button passes that button's label to the
 * SexListener and closes the popup, while a tap elsewhere on the content view only closes it. The
 * context must be an Activity, because setWindowAlpha casts it.
 */
package com.prirenia.hospitalmodule.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.example.hospitalmodule.R;

public class SexPopupWindow extends PopupWindow implements View.OnClickListener {
    private Context context;

    public SexPopupWindow(Context context, final SexListener listener) {
        final View contentView = LayoutInflater.from(context).inflate(R.layout.layout_sex, null);
        this.context = context;
        contentView.setOnClickListener(this);
        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setTouchable(true);
        // 设置背景透明
        this.setBackgroundDrawable(new BitmapDrawable());
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.photo_ani);

        // Every show method sets alpha to 0.5, so this restores full opacity however the popup was
        // closed.
        this.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setWindowAlpha(context, 1f);
            }
        });

        final Button male = contentView.findViewById(R.id.sex_btn_male);
        male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button's own label text is reported, so the value the listener gets depends
                // on the layout's strings.
                listener.onSexSelected(male.getText().toString());
                dismiss();
            }
        });
        final Button female = contentView.findViewById(R.id.sex_btn_femal);
        female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onSexSelected(female.getText().toString());
                dismiss();
            }
        });
    }

    /**
     * All four show overloads dim the window to half opacity right after the popup is shown.
     */
    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);

        setWindowAlpha(context, 0.5f);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);

        setWindowAlpha(context, 0.5f);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);

        setWindowAlpha(context, 0.5f);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);

        setWindowAlpha(context, 0.5f);
    }

    /**
     * 设置界面透明度
     * @param context
     * @param bgAlpha
     */
    private void setWindowAlpha(Context context, float bgAlpha){
        // 获取当前的LayoutParams
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        // 设置透明度
        lp.alpha = bgAlpha;

        ((Activity) context).getWindow().setAttributes(lp);
    }

    /**
     * This listener is registered on the whole content view, so a tap outside the two buttons
     * closes the popup without reporting a choice.
     */
    @Override
    public void onClick(View view) {
        dismiss();
    }

    /**
     * Callback that receives the chosen button's label.
     */
    public interface SexListener{
        void onSexSelected(String sex);
    }
}
