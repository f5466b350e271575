/*
 * Wraps one BabyRecData as the entity of a response next to the BaseModule fields, and entity
 * stays null until setEntity runs.
 */
package com.prirenia.basictools.mvp.model.baby;

import com.prirenia.basictools.mvp.model.BaseModule;

public class BabyRecModule extends BaseModule {
    private BabyRecData entity;

    public BabyRecData getEntity() {
        return entity;
    }

    public void setEntity(BabyRecData entity) {
        this.entity = entity;
    }

}
