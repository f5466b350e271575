/*
 * Wraps a dialog with no title that shows an upload message, a progress bar and a frame animation.
 * show resets the bar to 0 and the message to its default only when the dialog is not already
 * visible. While an upload runs, callers update the dialog through setMessage and setProgress and
 * close it with dismiss.
 */
package com.prirenia.hospitalmodule.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.hospitalmodule.R;

public class UploadProgressDialog {
    private Dialog dialog;
    private TextView text;
    private ProgressBar progressBar;
    private final int initialProgress = -1;

    public UploadProgressDialog(Context context) {
        this.dialog = new Dialog(context);
        this.dialog.setCancelable(true);
        Window window = this.dialog.getWindow();
        // Window features must be requested before content is set, so this comes before
        // setContentView below.
        window.requestFeature(Window.FEATURE_NO_TITLE);

        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.progress_upload, null);
        final ImageView image = view.findViewById(R.id.progress_upload_image);
        this.text = view.findViewById(R.id.progress_upload_text);
        this.progressBar = view.findViewById(R.id.progress_upload_progress);

        // The cast fails unless the image's background is an AnimationDrawable, and returning true
        // lets each frame draw.
        image.getViewTreeObserver().addOnPreDrawListener(new
                                                                 ViewTreeObserver.OnPreDrawListener() {
                                                                     // 绘制前启动帧动画
                                                                     @Override
                                                                     public boolean onPreDraw() {
                                                                         ((AnimationDrawable) image.getBackground()).start();
                                                                         return true;
                                                                     }
                                                                 });
        this.dialog.setContentView(view, layoutParams);
    }

    public void show() {
        // Calling show on an open dialog does nothing, so it does not wipe progress already
        // reported.
        if (!this.dialog.isShowing()) {
            this.progressBar.setProgress(0);
            this.text.setText("准备上传图片...");
            this.dialog.show();
        }
    }

    public void setMessage(String message) {
        this.text.setText(message);
    }

    public void setProgress(int progress) {
        // The value is not clamped here, because ProgressBar itself keeps it between 0 and its
        // maximum.
        this.progressBar.setProgress(progress);
    }

    public void dismiss() {
        // The check makes a dismiss on a closed dialog do nothing.
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
