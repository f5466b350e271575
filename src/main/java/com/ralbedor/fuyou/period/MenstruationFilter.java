package com.ralbedor.fuyou.period;

import java.util.ArrayList;
import java.util.List;

public class MenstruationFilter {

    /**
     * The period the day is in; else the last one before the day and the first one after it, in
     * that order, as far as they exist.
     */
    public static List<MenstruationModel> filter(List<MenstruationModel> models, long dayMillis) {
        MenstruationModel before = null;
        MenstruationModel after = null;
        for (MenstruationModel model : models) {
            if (model.getStartTime() <= dayMillis && (before == null || model.getStartTime() > before.getStartTime())) {
                before = model;
            }
            if (model.getEndTime() >= dayMillis && (after == null || model.getEndTime() < after.getEndTime())) {
                after = model;
            }
        }
        List<MenstruationModel> result = new ArrayList<MenstruationModel>();
        if (before != null) {
            result.add(before);
        }
        if (after != null && after != before) {
            result.add(after);
        }
        return result;
    }
}
