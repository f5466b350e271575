/*
 * Callbacks for a home article list: articles shown or appended, further articles and an ordered
 * list, the last two each with a matching error callback, plus an empty message.
 */
package com.prirenia.basictools.mvp.view;

import com.prirenia.basictools.mvp.model.home.HomeArticleModule;

import java.util.List;

public interface HomeArticleListView extends DataView<List<HomeArticleModule>> {
    void showArticles(List<HomeArticleModule> list);
    void appendArticles(List<HomeArticleModule> list);
    void showError(String error);
    void showEmpty(String message);
    void showMoreArticles(List<HomeArticleModule> list);
    void showMoreArticlesError(String error);
    void showOrderedArticles(List<HomeArticleModule> list);
    void showOrderedArticlesError(String error);
}
