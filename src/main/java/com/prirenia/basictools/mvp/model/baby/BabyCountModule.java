/*
 * Wraps one BabyCountData as the entity of a response, alongside the BaseModule fields, and entity
 * is null until setEntity is called.
 */
package com.prirenia.basictools.mvp.model.baby;

import com.prirenia.basictools.mvp.model.BaseModule;

public class BabyCountModule extends BaseModule {
    private BabyCountData entity;

    public BabyCountData getEntity() {
        return entity;
    }

    public void setEntity(BabyCountData entity) {
        this.entity = entity;
    }

}
