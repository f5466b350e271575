package com.ralbedor.fuyou.widget.basecalendar;

/**
 * Taps on a calendar's days and changes of its page. Months count from 0.
 */
public interface OnCalendarClickListener {
    void onClickDate(int year, int month, int day);

    void onPageChange(int year, int month, int day);
}
