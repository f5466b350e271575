/*
 * Shows a titled alert with the given message and one confirm button, whose tap calls the
 * listener's onConfirm.
 */
package com.ralbedor.fuyou.widget.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Shows the outcome of a binding; confirming tells the listener.
 */
public class BindResultDialog {
    private final Context context;
    private final String message;
    private ResultListener listener;

    public interface ResultListener {
        void onConfirm();
    }

    public BindResultDialog(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    public void show() {
        new AlertDialog.Builder(context).setTitle("绑定结果").setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener is read only at tap time, so it may be set after show(),
                        // but a tap with none set throws NullPointerException; closing the dialog
                        // any other way calls nothing.
                        listener.onConfirm();
                    }
                }).show();
    }
}
