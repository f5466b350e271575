/*
 * Builds seven day cells once, at construction, starting from Monday of the current week, each
 * labelled with its weekday character and day of month. A tap on a cell hands that cell's year,
 * zero-based month and day to whatever listener is set at tap time.
 */
package com.ralbedor.fuyou.widget.basecalendar.week;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbedor.fuyou.widget.basecalendar.OnCalendarClickListener;

import java.util.Calendar;

/**
 * A strip of the seven days of this week (Monday to Sunday); a tap on a day tells the listener
 * its date.
 */
public class WeekCalendarView extends LinearLayout {
    private static final String WEEK_DAYS = "一二三四五六日";

    private OnCalendarClickListener listener;

    public WeekCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar day = Calendar.getInstance();
        // Monday-first has to be set before moving to Monday: with a Sunday-first week, a Sunday
        // would move forward to the next day instead of back six days.
        day.setFirstDayOfWeek(Calendar.MONDAY);
        day.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        for (int i = 0; i < 7; i++) {
            // Copied into finals before the Calendar moves on, so each cell's click keeps its own
            // date even across a month or year end.
            final int year = day.get(Calendar.YEAR);
            final int month = day.get(Calendar.MONTH);
            final int dayOfMonth = day.get(Calendar.DAY_OF_MONTH);
            TextView cell = new TextView(context);
            cell.setText(WEEK_DAYS.charAt(i) + "\n" + dayOfMonth);
            cell.setGravity(Gravity.CENTER);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onClickDate(year, month, dayOfMonth);
                    }
                }
            });
            addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            day.add(Calendar.DATE, 1);
        }
    }

    /** The strip holds one week and never scrolls, whatever is asked. */
    public void setScrollable(boolean scrollable) {
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        this.listener = listener;
    }
}
