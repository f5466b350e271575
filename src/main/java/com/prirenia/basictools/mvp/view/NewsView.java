/*
 * Callbacks for a news list, through onData or showNews, plus error and empty messages.
 */
package com.prirenia.basictools.mvp.view;

import com.prirenia.basictools.mvp.model.NewsModule;

import java.util.List;

public interface NewsView extends DataView<List<NewsModule.NewsData>> {
    void showNews(List<NewsModule.NewsData> list);
    void showError(String error);
    void showEmpty(String message);
}
