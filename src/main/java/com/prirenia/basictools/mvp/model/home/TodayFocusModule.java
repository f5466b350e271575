/*
 * Body of getTodayFocus's answer; list holds the day's focus items.
 */
package com.prirenia.basictools.mvp.model.home;

import com.prirenia.basictools.mvp.model.BaseModule;
import java.util.List;

public class TodayFocusModule extends BaseModule {
    private List<TodayFocusData> list;

    public List<TodayFocusData> getList() {
        return list;
    }
}
