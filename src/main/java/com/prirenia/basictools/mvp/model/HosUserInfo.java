/*
 * Server answer wrapping one HosuserInfoData record in entity, returned unchanged.
 */
package com.prirenia.basictools.mvp.model;

public class HosUserInfo extends BaseModule {
    private HosuserInfoData entity;

    public HosuserInfoData getEntity() {
        return entity;
    }
}
