package com.prirenia.basictools.mvp.view;

/**
 * The home binding card: receives the bind code of the user's hospital.
 */
public interface HomeBindMvpView {
    void onBindCode(String bindCode);
}
