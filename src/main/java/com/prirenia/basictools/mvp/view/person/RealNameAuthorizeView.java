package com.prirenia.basictools.mvp.view.person;

/**
 * The server's answer to a real-name check: authorized, not registered yet (the result dialog),
 * name and ID card not matching (the confirm dialog), or no answer.
 */
public interface RealNameAuthorizeView {
    void onRealNameSuccess();
    void showResultDialog();
    void showConfirmDialog(String msg);
    void hideLoading();
}
