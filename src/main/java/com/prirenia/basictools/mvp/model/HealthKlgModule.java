package com.prirenia.basictools.mvp.model;

import java.util.List;

public class HealthKlgModule extends BaseModule {
    private List<data> list;

    public List<data> getList() {
        return list;
    }

    public static class data {
        private String AID;
        private String title;

        public String getAID() {
            return AID;
        }

        public String getTitle() {
            return title;
        }
    }
}
