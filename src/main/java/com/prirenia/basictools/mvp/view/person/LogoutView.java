package com.prirenia.basictools.mvp.view.person;

/**
 * The server's answer to logging out.
 */
public interface LogoutView {
    void onLogoutSuccess();
    void onLogoutError(String message);
}
