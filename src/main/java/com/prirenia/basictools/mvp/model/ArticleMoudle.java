/*
 * Server answer whose list holds HomeArticleModule items; getList returns the field itself, with
 * no copy and no null check.
 */
package com.prirenia.basictools.mvp.model;

import com.prirenia.basictools.mvp.model.home.HomeArticleModule;
import java.util.List;

public class ArticleMoudle extends BaseModule {
    private List<HomeArticleModule> list;

    public List<HomeArticleModule> getList() {
        return list;
    }
}
