package com.ralbedor.fuyou.period;

import java.util.ArrayList;

public class MenstruationCalculator {

    /**
     * The base period and the coming ones, one every cycle days with the base's length, whose cycle
     * (from a period's first day to the next one's) overlaps [startMillis, endMillis).
     */
    public ArrayList<MenstruationModel> calculate(MenstruationModel base, long startMillis, long endMillis) {
        ArrayList<MenstruationModel> models = new ArrayList<MenstruationModel>();
        long cycleMillis = base.getCycle() * PeriodConstants.MILLIS_PER_DAY;
        for (long start = base.getStartTime(); start < endMillis && cycleMillis > 0; start += cycleMillis) {
            if (start + cycleMillis > startMillis) {
                MenstruationModel model = new MenstruationModel();
                model.setStartTime(start);
                model.setEndTime(start + base.getEndTime() - base.getStartTime());
                model.setPeriodDays(base.getPeriodDays());
                model.setCycle(base.getCycle());
                models.add(model);
            }
        }
        return models;
    }
}
