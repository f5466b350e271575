package com.ralbedor.fuyou.period;

/**
 * The two items of a day's settings popup.
 */
public interface DayClickListener {
    void onFirstItemClick(PeriodDay day);

    void onSecondItemClick(PeriodDay day);
}
