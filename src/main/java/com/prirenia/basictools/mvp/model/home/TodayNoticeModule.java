/*
 * Carries a list of TodayNoticeData items with the BaseModule fields. The list is null until
 * setList runs, and getList returns that same list object.
 */
package com.prirenia.basictools.mvp.model.home;

import com.prirenia.basictools.mvp.model.BaseModule;

import java.util.List;

public class TodayNoticeModule extends BaseModule{

    private List<TodayNoticeData> list;

    public List<TodayNoticeData> getList() {
        return list;
    }

    public void setList(List<TodayNoticeData> list) {
        this.list = list;
    }
}
