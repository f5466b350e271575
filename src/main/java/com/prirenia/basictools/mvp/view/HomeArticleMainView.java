/*
 * Callbacks for the main article list: a loading state, the list through onData, and error, empty,
 * notice and retry messages.
 */
package com.prirenia.basictools.mvp.view;

import com.prirenia.basictools.mvp.model.home.HomeArticleModule;

import java.util.List;

public interface HomeArticleMainView extends DataView<List<HomeArticleModule>> {
    void showLoading();
    void onData(List<HomeArticleModule> list);
    void showError(String error);
    void showEmpty(String message);
    void showNotice(String message);
    void showRetry(String retryMessage);
}
