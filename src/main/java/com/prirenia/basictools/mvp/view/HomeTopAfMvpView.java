package com.prirenia.basictools.mvp.view;

import com.prirenia.basictools.mvp.model.HomeTopAfModule;

/**
 * The after-birth card: the first days, the days appended when paging past the end, or a message.
 */
public interface HomeTopAfMvpView {
    void showTopAfData(HomeTopAfModule model);
    void appendTopAfData(HomeTopAfModule model);
    void showMessage(String msg);
}
