package com.prirenia.basictools.mvp.model;

import java.util.List;

public class FetusChangeModule extends BaseModule {
    private List<FetusChangeData> list;

    public List<FetusChangeData> getList() {
        return list;
    }

    /** One day of the pregnancy: the day since the last period, the pregnancy week, and the fetus's change. */
    public static class FetusChangeData {
        private int days;
        private String pregnantWeek;
        private String content;

        public int getDays() {
            return days;
        }

        public String getPregnantWeek() {
            return pregnantWeek;
        }

        public String getContent() {
            return content;
        }
    }
}
