package com.prirenia.basictools.mvp.model.home;

/** A notice: its title and status, and how a tap opens it (openType "1" a web page, "2" an app link). */
public class TodayNoticeData {
    private String title;
    private String status;
    private String openType;
    private String openBody;

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }

    public String getOpenType() {
        return openType;
    }

    public String getOpenBody() {
        return openBody;
    }
}
