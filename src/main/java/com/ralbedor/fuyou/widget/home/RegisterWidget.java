/*
 * Shows the bind id in an alert asking the user to register at the hospital, and calls the
 * listener's onConfirm when the user taps the registered button.
 */
package com.ralbedor.fuyou.widget.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Asks the user to register at the hospital with the bind id; confirming tells the listener.
 */
public class RegisterWidget {
    private final Context context;
    private final String bindId;
    private RegisterListener listener;

    public interface RegisterListener {
        void onConfirm();
    }

    public RegisterWidget(Context context, String bindId) {
        this.context = context;
        this.bindId = bindId;
    }

    public void setListener(RegisterListener listener) {
        this.listener = listener;
    }

    public void show() {
        // String concatenation turns a null bindId into the text null rather than failing.
        new AlertDialog.Builder(context).setMessage("请凭绑定号 " + bindId + " 到医院完成登记")
                .setPositiveButton("已登记", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // No null check: the listener has to be set before the tap.
                        listener.onConfirm();
                    }
                }).show();
    }
}
