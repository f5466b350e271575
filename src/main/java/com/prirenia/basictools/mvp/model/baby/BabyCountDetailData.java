package com.prirenia.basictools.mvp.model.baby;

/**
 * One record of the day: its time ("HH:mm"), its kind and what was noted.
 */
public class BabyCountDetailData {
    private String time;
    private String name;
    private String content;

    public String getTime() {
        return time;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}
