/*
 * One article of the home summary's article list. It extends BaseModule, so it carries a status
 * and message besides its id, title and summary.
 */
package com.prirenia.basictools.mvp.model.home;

import com.prirenia.basictools.mvp.model.BaseModule;

public class HomeArticleModule extends BaseModule {
    private String id;
    private String title;
    private String summary;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }
}
