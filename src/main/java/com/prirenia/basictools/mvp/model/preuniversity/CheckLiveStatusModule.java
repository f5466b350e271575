/*
 * Answer of checkLiveStatus for one live's id; entity carries that live's current status.
 */
package com.prirenia.basictools.mvp.model.preuniversity;

import com.prirenia.basictools.mvp.model.BaseModule;

public class CheckLiveStatusModule extends BaseModule {
    private CheckLiveStatusData entity;

    public CheckLiveStatusData getEntity() {
        return entity;
    }
}
