// Stand-in for com.bigkoo.pickerview's TimePickerView (not served): a dialog with one Android
// NumberPicker per field the builder's type shows; "确定" tells the listener the chosen Date, held
// within the builder's range. Hidden fields keep the first date's values; the wheels keep the
// last choice for the next show().
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final TimePickerBuilder builder;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private final AlertDialog dialog;

    public TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
        Calendar first = withinRange(builder.date);
        LinearLayout row = new LinearLayout(builder.context);
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker wheel = new NumberPicker(builder.context);
            // Months show from 1; the day wheel offers 31 days, cut to the month's length on 确定.
            int offset = FIELDS[i] == Calendar.MONTH ? 1 : 0;
            wheel.setMaxValue(FIELDS[i] == Calendar.YEAR ? builder.endDate.get(Calendar.YEAR)
                    : first.getMaximum(FIELDS[i]) + offset);
            wheel.setMinValue(FIELDS[i] == Calendar.YEAR ? builder.startDate.get(Calendar.YEAR)
                    : first.getMinimum(FIELDS[i]) + offset);
            wheel.setValue(first.get(FIELDS[i]) + offset);
            wheel.setWrapSelectorWheel(false);
            wheels[i] = wheel;
            if (builder.type[i]) {
                row.addView(wheel, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                TextView label = new TextView(builder.context);
                label.setText(LABELS[i]);
                row.addView(label);
            }
        }
        row.setGravity(Gravity.CENTER);
        dialog = new AlertDialog.Builder(builder.context)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        builder.listener.onTimeSelect(chosen().getTime(),
                                dialog.getButton(DialogInterface.BUTTON_POSITIVE));
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }

    private Calendar chosen() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1,
                wheels[3].getValue(), wheels[4].getValue(), wheels[5].getValue());
        calendar.set(Calendar.DAY_OF_MONTH,
                Math.min(wheels[2].getValue(), calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        // A date outside the range is moved to the nearer end only here, on 确定. The library
        // instead limits its month, day and time wheels to the range while they scroll, so such a
        // date can't be picked.
        return withinRange(calendar);
    }

    private Calendar withinRange(Calendar calendar) {
        if (calendar.before(builder.startDate)) {
            return builder.startDate;
        }
        return calendar.after(builder.endDate) ? builder.endDate : calendar;
    }
}
