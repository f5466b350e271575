/*
 * Declares the same members as HomeArticleListView: articles shown or appended, further articles
 * and an ordered list, each of the last two with a matching error callback, and an empty message.
 */
package com.prirenia.basictools.mvp.view;

import com.prirenia.basictools.mvp.model.home.HomeArticleModule;

import java.util.List;

public interface HomeArticleView extends DataView<List<HomeArticleModule>> {
    void showArticles(List<HomeArticleModule> list);
    void appendArticles(List<HomeArticleModule> list);
    void showError(String error);
    void showEmpty(String message);
    void showMoreArticles(List<HomeArticleModule> list);
    void showMoreArticlesError(String error);
    void showOrderedArticles(List<HomeArticleModule> list);
    void showOrderedArticlesError(String error);
}
