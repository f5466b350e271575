/*
 * Shows a dialog with three wheels for a vaccine reminder: how many days before (1 to 3), the hour
 * and the minute. The constructor inflates the layout, sets the texts and calls setupWheels. The
 * wheels' item listeners keep selectedDay, selectedHour and selectedMinute current as the wheels
 * move. A tap on either button, or a call to confirm(), dismisses the dialog and then passes those
 * values, or a cancel notice, to the listener registered through the setters. Listeners are read
 * only in onClick, so they can be set at any time before the tap.
 */
package com.ralbedor.fuyou.widget.healthbook;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbedor.fuyou.R;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 滚轮dialog
 */
public class VaccineRemindDialog implements View.OnClickListener {
    TextView subtitle;
    OnCancelListener cancelListener;
    OnConfirmListener confirmListener;
    private Dialog dialog;
    Context context;
    /**
     * The alpha byte 00 makes this color fully transparent, so the window adds no background
     * behind the layout.
     */
    private final int backgroundColor = 0x00FFFFFF;
    private TextView titleText;
    public Button confirmButton;
    public Button cancelButton;
    private WheelView dayWheel;
    private WheelView hourWheel;
    private WheelView minuteWheel;
    private int selectedDay = 1;
    private int selectedHour;
    private int selectedMinute;

    /**
     * The title and button texts are applied once here. setCancelable is not called, so the Dialog
     * keeps its default of being cancelable.
     */
    public VaccineRemindDialog(Context context, String title, String cancelText, String confirmText) {
        dialog = new Dialog(context);
        this.context = context;

        Window window = dialog.getWindow();
        // Window features have to be requested before setContentView, so this step precedes it.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        Drawable drawable = new ColorDrawable(backgroundColor);
        window.setBackgroundDrawable(drawable);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // The view is inflated with no parent, so the layout's root parameters are dropped and the
        // WRAP_CONTENT params below are used.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_vaccine_remind, null);

        titleText = view.findViewById(R.id.title);
        confirmButton = view.findViewById(R.id.btn_confirm);
        cancelButton = view.findViewById(R.id.btn_cancel);
        dayWheel = view.findViewById(R.id.wv1);
        hourWheel = view.findViewById(R.id.wv2);
        minuteWheel = view.findViewById(R.id.wv3);

        titleText.setText(title);
        cancelButton.setText(cancelText);
        confirmButton.setText(confirmText);

        setupWheels();

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        dialog.setContentView(view, params);
        // A touch outside the dialog no longer closes it. The Back key still cancels it under the
        // Dialog default, and that path skips onClick, so cancelListener is not called.
        dialog.setCanceledOnTouchOutside(false);
    }

    private void setupWheels() {
        WheelView.WheelViewStyle wheelViewStyle = new WheelView.WheelViewStyle();
        wheelViewStyle.selectedTextColor = context.getResources().getColor(R.color.colorPrimaryDark);
        // Both the background and the Holo border take color 0, which is fully transparent.
        wheelViewStyle.backgroundColor = 0;
        wheelViewStyle.textColor = Color.GRAY;
        wheelViewStyle.selectedTextSize = 16;
        wheelViewStyle.holoBorderColor = 0;
        wheelViewStyle.textSize = 14;
        // Positions map to days as position + 1, so the second entry, at position 1, gives
        // selectedDay 2.
        List<String> dayData = new ArrayList<>();
        dayData.add("疫苗前1天");
        dayData.add("疫苗前2天");
        dayData.add("疫苗前3天");
        List<String> hourData = new ArrayList<>();
        // 24 entries, "0时" to "23时", so a position equals its hour number.
        for (int i = 0; i < 24; i++) {
            hourData.add(i + "时");
        }
        List<String> minuteData = new ArrayList<>();
        // 60 entries, "0分" to "59分", so a position equals its minute number.
        for (int i = 0; i < 60; i++) {
            minuteData.add(i + "分");
        }
        dayWheel.setStyle(wheelViewStyle);
        // The selected fields change only when a wheel listener fires. Until then they hold the
        // first entries: 1 day before, 0 o'clock, 0 minutes.
        dayWheel.setSelection(0);
        dayWheel.setWheelAdapter(new com.wx.wheelview.adapter.ArrayWheelAdapter(context));
        dayWheel.setSkin(WheelView.Skin.Holo);
        dayWheel.setWheelData(dayData);
        dayWheel.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                // 第一项对应疫苗前1天
                selectedDay = position + 1;
            }
        });

        hourWheel.setStyle(wheelViewStyle);
        hourWheel.setSelection(0);
        hourWheel.setWheelAdapter(new com.wx.wheelview.adapter.ArrayWheelAdapter(context));
        hourWheel.setSkin(WheelView.Skin.Holo);
        hourWheel.setWheelData(hourData);
        hourWheel.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                selectedHour = position;
            }
        });

        minuteWheel.setStyle(wheelViewStyle);
        minuteWheel.setSelection(0);
        minuteWheel.setWheelAdapter(new com.wx.wheelview.adapter.ArrayWheelAdapter(context));
        minuteWheel.setSkin(WheelView.Skin.Holo);
        minuteWheel.setWheelData(minuteData);
        minuteWheel.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                selectedMinute = position;
            }
        });
    }

    /**
     * Lets code trigger the confirm path without a tap. It reports the current wheel values
     * exactly as a button press would.
     */
    public void confirm() {
        onClick(confirmButton);
    }

    @Override
    public void onClick(View v) {
        // Branches are chosen by view id, not by reference, so any view with id btn_confirm or
        // btn_cancel triggers them.
        if (v.getId() == R.id.btn_confirm) {
            // The dialog is dismissed before the listener runs, so it is already closed when
            // onConfirm is called.
            dismiss();
            if (confirmListener != null) {
                confirmListener.onConfirm(selectedDay, selectedHour, selectedMinute);
            }
        } else if (v.getId() == R.id.btn_cancel) {
            dismiss();
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        }
    }

    public void show() {
        // These guards make repeated show() or dismiss() calls do nothing when the dialog is
        // already in that state.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setOnConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setOnCancelListener(OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public interface OnCancelListener {
        void onCancel();
    }

    public interface OnConfirmListener {
        /**
         * Once reported, day is 1 to 3, hour is 0 to 23 and minute is 0 to 59.
         */
        void onConfirm(int day, int hour, int minute);
    }
}
