package com.prirenia.basictools.mvp.model.person;

import com.prirenia.basictools.mvp.model.BaseModule;
import com.prirenia.basictools.mvp.model.UserInfo;

/**
 * The user's pregnancy data and health-book address, as the server keeps them.
 */
public class UpdateModule extends BaseModule {
    private UserInfo entity;

    public UserInfo getEntity() {
        return entity;
    }
}
