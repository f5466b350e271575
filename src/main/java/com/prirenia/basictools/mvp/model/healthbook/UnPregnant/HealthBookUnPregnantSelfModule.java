/*
 * Body of fetchUnPregnantSelf's answer; ApiCallback passes it on only when its status is 0.
 */
package com.prirenia.basictools.mvp.model.healthbook.UnPregnant;

import com.prirenia.basictools.mvp.model.BaseModule;

public class HealthBookUnPregnantSelfModule extends BaseModule {
    private HealthBookUnPregnantSelfBean entity;

    public HealthBookUnPregnantSelfBean getEntity() {
        return entity;
    }
}
