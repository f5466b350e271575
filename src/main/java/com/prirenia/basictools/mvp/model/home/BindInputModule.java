package com.prirenia.basictools.mvp.model.home;

import com.prirenia.basictools.mvp.model.BaseModule;

/**
 * authCode 1: bound; 2: the message says why not; 3: to be confirmed.
 */
public class BindInputModule extends BaseModule {
    private BindResult entity;

    public BindResult getEntity() {
        return entity;
    }

    public static class BindResult {
        private int authCode;

        public int getAuthCode() {
            return authCode;
        }
    }
}
