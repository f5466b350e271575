/*
 * Server answer with a list of entries that hold only a day count, plus a free-form string entity
 * whose format the class does not define.
 */
package com.prirenia.basictools.mvp.model;

import java.util.List;

public class HomeTopAfModule extends BaseModule {
    private List<HomeTopAfData> list;
    private String entity;

    public List<HomeTopAfData> getList() {
        return list;
    }

    public String getEntity() {
        return entity;
    }

    public static class HomeTopAfData {
        private int days;

        public int getDays() {
            return days;
        }
    }
}
