/*
 * Server answer listing per-day entries, each a day count with a large and a small icon string;
 * the getters return fields unchanged and offer no lookup by day.
 */
package com.prirenia.basictools.mvp.model;

import java.util.List;

public class HomeTopInModule extends BaseModule {
    private List<HomeTopInData> list;

    public List<HomeTopInData> getList() {
        return list;
    }

    public static class HomeTopInData {
        private int days;
        private String icon;
        private String iconSmall;

        public int getDays() {
            return days;
        }

        public String getIcon() {
            return icon;
        }

        public String getIconSmall() {
            return iconSmall;
        }
    }
}
