/*
 * One item of getTodayFocus's list: title, summary, source, score, done, and openType with
 * openBody for opening it. Every field is a String, score and done included, so a caller parses
 * them before comparing or adding.
 */
package com.prirenia.basictools.mvp.model.home;

public class TodayFocusData {
    private String title;
    private String summary;
    private String done;
    private String source;
    private String openType;
    private String openBody;
    private String score;

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getDone() {
        return done;
    }

    public String getSource() {
        return source;
    }

    public String getOpenType() {
        return openType;
    }

    public String getOpenBody() {
        return openBody;
    }

    public String getScore() {
        return score;
    }
}
