package com.prirenia.basictools.weight;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Asks the user to confirm: a title, a message, a cancel and a confirm button. Cancel only closes
 * it; confirm closes it and tells the listener.
 */
public class ConfirmDialog {

    private final AlertDialog dialog;
    private ConfirmDialogListener confirmListener;

    public ConfirmDialog(Context context, String title, String message, String cancelText, String confirmText) {
        dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setNegativeButton(cancelText, null)
                .setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (confirmListener != null) {
                            confirmListener.onConfirm();
                        }
                    }
                }).create();
    }

    public void setConfirmListener(ConfirmDialogListener listener) {
        confirmListener = listener;
    }

    public void show() {
        dialog.show();
    }

    public interface ConfirmDialogListener {
        void onConfirm();
    }
}
