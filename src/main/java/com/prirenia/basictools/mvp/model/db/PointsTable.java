/*
 * Holds the table and column names for stored location points, each point having a name, x and y
 * coordinates and a floor. It also has a key and activitypath pair with plain accessors.
 */
package com.prirenia.basictools.mvp.model.db;

/**
 * 定位点数据库表类
 */
public class PointsTable {
    /**
     * 表名
     */
    public static String TABLE = "POINT";
    /**
     * 点名
     */
    public static String NAME = "NAME";
    /**
     * 点x坐标
     */
    public static String X = "X";
    /**
     * 点y坐标
     */
    public static String Y = "Y";
    /**
     * 点对应楼层
     */
    public static String FLOOR = "FLOOR";

    /**
     * key and activitypath are per-instance fields, separate from the static name constants, and
     * both stay null until set.
     */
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
