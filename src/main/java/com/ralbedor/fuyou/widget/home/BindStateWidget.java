/*
 * show() uses the fixed registration message and showMessage() any text; both give one button
 * whose tap calls the listener's onConfirm.
 */
package com.ralbedor.fuyou.widget.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Tells the user the real-name registration is not done yet, with a way to the real-name screen.
 */
public class BindStateWidget {
    private final Context context;
    private RealNameTipListener listener;

    public interface RealNameTipListener {
        void onConfirm();
    }

    public BindStateWidget(Context context) {
        this.context = context;
    }

    public void setListener(RealNameTipListener listener) {
        this.listener = listener;
    }

    public void show() {
        showMessage("您尚未完成实名登记，请先前往实名认证");
    }

    public void showMessage(String message) {
        new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton("去认证", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Read at tap time: with no listener set the tap throws
                        // NullPointerException, and leaving by back or an outside tap tells the
                        // listener nothing.
                        listener.onConfirm();
                    }
                }).show();
    }
}
