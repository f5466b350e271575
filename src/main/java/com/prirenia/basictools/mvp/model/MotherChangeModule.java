package com.prirenia.basictools.mvp.model;

import java.util.List;

public class MotherChangeModule extends BaseModule {
    private List<MotherChangeData> list;

    public List<MotherChangeData> getList() {
        return list;
    }

    /** One day after the delivery: the day, the weeks and days since, and the mother's change. */
    public static class MotherChangeData {
        private int days;
        private String week;
        private String content;

        public int getDays() {
            return days;
        }

        public String getWeek() {
            return week;
        }

        public String getContent() {
            return content;
        }
    }
}
