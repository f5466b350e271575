/*
 * Row of the PUSHMAP table: TABLE names the table, KEY and PATH name its columns, and key and
 * activitypath hold one row's values. The constants and the fields are not linked in code, so
 * callers copy values between a cursor and the bean themselves.
 */
package com.prirenia.basictools.mvp.model.db;

/**
 * 跳转界面表: a link key and the Activity class it opens.
 */
public class PushMap {
    public static String TABLE = "PUSHMAP";
    public static String KEY = "KEY";
    public static String PATH = "PATH";

    private String key;
    private String activitypath;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getActivitypath() {
        return activitypath;
    }

    public void setActivitypath(String activitypath) {
        this.activitypath = activitypath;
    }
}
