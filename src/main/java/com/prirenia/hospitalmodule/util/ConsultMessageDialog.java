/*
 * Displays a caller-given text in a popup with no title, closed by its cancel image or the back
 * key. showMessage fills in the text and shows the popup in one step, and dismissDialog closes it
 * only if it is open.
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
import android.widget.TextView;

import com.example.hospitalmodule.R;

/**
 * desc:查看会诊答复详情
 */

public class ConsultMessageDialog implements View.OnClickListener {
    /**
     * Zero alpha makes the window background fully transparent, leaving only the layout visible.
     */
    private final int backgroundColor = 0x00ffffff;
    private Dialog dialog;
    private TextView messageText;
    private ImageView cancelImage;

    public ConsultMessageDialog(Context context) {
        dialog = new Dialog(context);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        // Has to precede setContentView, because Android refuses window feature requests once
        // content is set.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(new ColorDrawable(backgroundColor));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.consult_message_detail, null);
        messageText = contentView.findViewById(R.id.consult_message_detail_text_content);
        cancelImage = contentView.findViewById(R.id.consult_message_detail_image_cancel);
        cancelImage.setOnClickListener(this);
        dialog.setContentView(contentView, layoutParams);
    }

    @Override
    public void onClick(View v) {
        if (v == cancelImage) dismissDialog();
    }

    public void showMessage(String message) {
        // The text is replaced even when the popup is already open, so a second call updates it in
        // place without showing the popup twice.
        messageText.setText(message);
        if(!dialog.isShowing()) dialog.show();
    }

    public void dismissDialog() {
        if(dialog.isShowing()) dialog.dismiss();
    }
}
