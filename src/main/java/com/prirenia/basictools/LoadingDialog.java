/*
 * A Dialog whose layout is set in its constructor. show(String) sets the message line and then
 * shows the dialog, hiding the line when the message is null or empty.
 */
package com.prirenia.basictools;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * A small spinner dialog with an optional message under it.
 */
public class LoadingDialog extends Dialog {

    private final TextView messageView;

    public LoadingDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
        messageView = findViewById(R.id.loading_message);
    }

    public void setMessage(String message) {
        messageView.setText(message);
        // TextUtils.isEmpty treats null and "" alike, so either hides the line; for example,
        // show(null) shows the spinner alone.
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    public void show(String message) {
        setMessage(message);
        show();
    }
}
