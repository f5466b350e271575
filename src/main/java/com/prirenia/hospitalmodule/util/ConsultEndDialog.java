/*
 * Asks the user to confirm ending a consultation in a popup with no title. The cancel image only
 * closes it, while the confirm button closes it and then calls the optional ConfirmListener.
 * Closing with the back key never reaches the listener.
 */
package com.prirenia.hospitalmodule.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.hospitalmodule.R;

/**
 * desc:结束会诊答复
 */

public class ConsultEndDialog implements View.OnClickListener {
    private Dialog dialog;
    /**
     * Zero alpha makes the window background fully transparent behind the inflated layout.
     */
    private final int backgroundColor = 0x00ffffff;
    private ImageView cancelImage;
    private Button sureButton;
    private ConfirmListener listener;

    public ConsultEndDialog(Context context) {
        dialog = new Dialog(context);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        // Must come before setContentView, as Android rejects feature requests after content is
        // set.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(new ColorDrawable(backgroundColor));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.consult_chat_end, null);
        cancelImage = contentView.findViewById(R.id.chat_end_image_cancel);
        sureButton = contentView.findViewById(R.id.chat_end_text_sure);
        cancelImage.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        dialog.setContentView(contentView, layoutParams);
    }

    @Override
    public void onClick(View v) {
        if (v == cancelImage) {
            dismissDialog();
        } else if (v == sureButton) {
            // The popup is closed before the listener runs; with no listener set, confirming only
            // closes it.
            dismissDialog();
            if (listener != null) {
                listener.onConfirm();
            }
        }
    }

    public void showDialog() {
        if (!dialog.isShowing()) dialog.show();
    }

    public void dismissDialog() {
        if (dialog.isShowing()) dialog.dismiss();
    }

    /**
     * Can be set or replaced at any time before the click; null turns confirming into a plain
     * close.
     */
    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {
        void onConfirm();
    }

}
