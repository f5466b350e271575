/*
 * Server answer wrapping the mother's HealthBookBaseInfoData in entity, returned unchanged.
 */
package com.prirenia.basictools.mvp.model.healthbook;

import com.prirenia.basictools.mvp.model.BaseModule;

public class HealthBookBaseInfoModule extends BaseModule {
    private HealthBookBaseInfoData entity;

    public HealthBookBaseInfoData getEntity() {
        return entity;
    }
}
