/*
 * Body of getRumourList's answer: the rumour quizzes of the requested module, in list.
 */
package com.prirenia.basictools.mvp.model.home;

import com.prirenia.basictools.mvp.model.BaseModule;
import java.util.List;

public class RumourListData extends BaseModule {
    private List<RumourModule> list;

    public List<RumourModule> getList() {
        return list;
    }
}
