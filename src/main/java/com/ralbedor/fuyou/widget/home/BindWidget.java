package com.ralbedor.fuyou.widget.home;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Tells the user a service needs the area binding first.
 */
public class BindWidget {
    private final Context context;

    public BindWidget(Context context) {
        this.context = context;
    }

    /**
     * @param message what to tell, or null for the usual text
     */
    public void show(String message) {
        new AlertDialog.Builder(context).setMessage(message == null ? "该服务需要先完成区域绑定" : message)
                .setPositiveButton("知道了", null).show();
    }
}
