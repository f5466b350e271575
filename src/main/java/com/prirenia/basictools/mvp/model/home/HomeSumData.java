/*
 * Body of getHomeSummary's answer; entity holds the rumour, PK and article lists.
 */
package com.prirenia.basictools.mvp.model.home;

import com.prirenia.basictools.mvp.model.BaseModule;

public class HomeSumData extends BaseModule {
    private HomeSumModule entity;

    public HomeSumModule getEntity() {
        return entity;
    }
}
