/*
 * Shows a fixed popup with no title, inflated from a layout and closed by its cancel image or,
 * since it is cancelable, by the back key. showDialog and dismissDialog check isShowing first, so
 * repeated calls do nothing.
 */
package com.prirenia.hospitalmodule.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.hospitalmodule.R;

/**
 * desc:申请会诊对话框
 */

public class ConsultApplyingDialog implements View.OnClickListener {
    /**
     * Alpha is zero, so the window background is fully transparent and only the inflated layout
     * shows.
     */
    private final int backgroundColor = 0x00ffffff;
    private Dialog dialog;
    private ImageView cancelImage;

    public ConsultApplyingDialog(Context context) {
        dialog = new Dialog(context);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        // Android requires window features to be requested before content is set, so this must
        // stay ahead of setContentView.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(new ColorDrawable(backgroundColor));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent; the wrap-content size is supplied when the view is set as
        // content.
        View contentView = inflater.inflate(R.layout.consult_applying, null);

        cancelImage = contentView.findViewById(R.id.consult_applying_image_cancel);
        cancelImage.setOnClickListener(this);
        dialog.setContentView(contentView, layoutParams);
    }

    @Override
    public void onClick(View v) {
        if (v == cancelImage) dismissDialog();
    }

    public void showDialog() {
        if(!dialog.isShowing()) dialog.show();
    }

    public void dismissDialog() {
        if(dialog.isShowing()) dialog.dismiss();
    }

}
