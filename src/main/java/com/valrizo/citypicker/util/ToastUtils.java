/*
 * Shows short toasts through one shared Toast, reusing it so a new message replaces the text of
 * the one on screen.
 */
package com.valrizo.citypicker.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    /**
     * Created on the first call with that call's context and reused after that, so later contexts
     * are only used for the text.
     */
    public static Toast toast;

    public static void showToast(Context context, String msg) {
        if (toast == null) {
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    public static void showToast(Context context, int res) {
        if (toast == null) {
            toast = Toast.makeText(context, res, Toast.LENGTH_SHORT);
        } else {
            toast.setText(res);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }
}
