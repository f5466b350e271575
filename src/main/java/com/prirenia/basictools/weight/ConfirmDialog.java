/*
 * Builds one AlertDialog in the constructor. Its cancel and confirm buttons read the listener
 * fields when clicked, not when built, so listeners may be set before or after show(). A listener
 * left null means that button only closes the dialog.
 */
package com.prirenia.basictools.weight;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Asks the user to confirm: a title, a message, a cancel and a confirm button. Cancel closes it
 * and tells the secondary listener, if any; confirm closes it and tells the confirm listener.
 */
public class ConfirmDialog {

    private final AlertDialog dialog;
    /**
     * Both start null and may stay so; each click handler checks for null before calling.
     */
    private ConfirmDialogListener confirmListener;
    private SecondaryListener secondaryListener;

    public ConfirmDialog(Context context, String title, String message, String cancelText, String confirmText) {
        dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // The dialog closes whether or not a listener is set.
                        if (secondaryListener != null) {
                            secondaryListener.onClick();
                        }
                    }
                })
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

    public void setSecondaryListener(SecondaryListener listener) {
        secondaryListener = listener;
    }

    public void show() {
        // The same dialog object is shown on every call, so its buttons and texts stay as the
        // constructor set them.
        dialog.show();
    }

    public interface ConfirmDialogListener {
        void onConfirm();
    }

    public interface SecondaryListener {
        void onClick();
    }
}
