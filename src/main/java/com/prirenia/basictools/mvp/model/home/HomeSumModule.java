package com.prirenia.basictools.mvp.model.home;

import java.util.List;

/**
 * The home summary: rumour quizzes, PK votes and articles.
 */
public class HomeSumModule {
    private List<RumourModule> rm;
    private List<PkModule> pk;
    private List<HomeArticleModule> article;

    public List<RumourModule> getRm() {
        return rm;
    }

    public List<PkModule> getPk() {
        return pk;
    }

    public List<HomeArticleModule> getArticle() {
        return article;
    }
}
