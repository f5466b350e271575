package com.prirenia.basictools.mvp.model.person;

/**
 * One coin record: what earned or spent the coins, how many ("+5"), and when.
 */
public class CoinRecData {
    private String title;
    private String score;
    private String createTime;

    public String getTitle() {
        return title;
    }

    public String getScore() {
        return score;
    }

    public String getCreateTime() {
        return createTime;
    }
}
