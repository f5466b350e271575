/*
 * Shows a two-button alert: the negative button calls the listener's onCancel and the positive one
 * onConfirm. Leaving by back or an outside tap calls neither.
 */
package com.ralbedor.fuyou.widget.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Tells the user the ID card was not accepted; cancel, or go to the real-name screen.
 */
public class IdCardWidget {
    private final Context context;
    private RealNameErrorListener listener;

    public interface RealNameErrorListener {
        void onCancel();

        void onConfirm();
    }

    public IdCardWidget(Context context) {
        this.context = context;
    }

    /**
     * Needed before the user taps either button, since both handlers call it without a null check.
     */
    public void setListener(RealNameErrorListener listener) {
        this.listener = listener;
    }

    /**
     * Each call builds and shows a new dialog; nothing here stops two being shown at once.
     */
    public void show() {
        new AlertDialog.Builder(context).setMessage("身份证信息未通过认证，是否前往实名认证？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel();
                    }
                })
                .setPositiveButton("去认证", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onConfirm();
                    }
                }).show();
    }
}
