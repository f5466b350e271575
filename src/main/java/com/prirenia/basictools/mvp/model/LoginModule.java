/*
 * Login answer wrapping the signed-in UserInfo in entity, returned unchanged.
 */
package com.prirenia.basictools.mvp.model;

public class LoginModule extends BaseModule {
    private UserInfo entity;

    public UserInfo getEntity() {
        return entity;
    }
}
