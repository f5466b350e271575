package com.prirenia.basictools.mvp.model;

import java.util.List;

public class BabyChangeModule extends BaseModule {
    private List<BabyChangeData> list;

    public List<BabyChangeData> getList() {
        return list;
    }

    /** One day of the baby's life: its age in days, the age as months and days, and the day's change. */
    public static class BabyChangeData {
        private int days;
        private String month;
        private String content;

        public int getDays() {
            return days;
        }

        public String getMonth() {
            return month;
        }

        public String getContent() {
            return content;
        }
    }
}
