package com.ralbedor.fuyou.widget.home;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Tells the user the payment for the binding is still being handled.
 */
public class PayStateWidget {
    private final Context context;

    public PayStateWidget(Context context) {
        this.context = context;
    }

    public void show() {
        new AlertDialog.Builder(context).setMessage("您的支付正在处理中，请稍候")
                .setPositiveButton("知道了", null).show();
    }
}
