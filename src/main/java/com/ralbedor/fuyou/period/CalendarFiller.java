package com.ralbedor.fuyou.period;

import java.util.Date;
import java.util.List;

import static com.ralbedor.fuyou.period.PeriodConstants.MILLIS_PER_DAY;

public class CalendarFiller {

    /**
     * The days carry their own dates, so the month shown needs no keeping here.
     */
    public void setDate(Date date) {
    }

    /**
     * Types each day by the period whose cycle holds it: the period's days (the first one with
     * menstruationIndex 1, the last with 2; offset = days since the first), the fertile window from 5
     * days before to 4 days after ovulation, 14 days before the next period (offset = days from
     * ovulation), else a safe day (offset = days to the window, positive before it and negative after
     * it). Periods not yet begun are predicted ones. Days are found by their own date, not by the
     * month's place in the list.
     */
    public void fill(List<MenstruationModel> models, List<PeriodDay> days, int lastIndexBeforeMonth, int daysInMonth,
                     int restCount, Object unusedStart, Object unusedEnd) {
        for (PeriodDay day : days) {
            long millis = PeriodDateUtils.toMillis(day);
            day.type = PeriodType.TYPE_SAFE;
            day.menstruationIndex = 0;
            day.offset = 0;
            for (MenstruationModel model : models) {
                int sinceStart = (int) ((millis - model.getStartTime()) / MILLIS_PER_DAY);
                if (millis < model.getStartTime() || sinceStart >= model.getCycle()) {
                    continue;
                }
                int fromOvulation = sinceStart - (model.getCycle() - 14);
                if (millis <= model.getEndTime()) {
                    day.type = model.getStartTime() > System.currentTimeMillis() ? PeriodType.TYPE_CALCULATE : PeriodType.TYPE_MENSTRUATION;
                    day.menstruationIndex = sinceStart == 0 ? 1 : millis == model.getEndTime() ? 2 : 0;
                    day.offset = sinceStart;
                } else if (fromOvulation >= -5 && fromOvulation <= 4) {
                    day.type = PeriodType.TYPE_DANGEROUS;
                    day.offset = fromOvulation;
                } else {
                    day.offset = fromOvulation < -5 ? -5 - fromOvulation : 4 - fromOvulation;
                }
            }
        }
    }
}
