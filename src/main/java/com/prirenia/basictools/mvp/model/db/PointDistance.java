/*
 * Names the table and columns that store the distance between a start point and an end point on a
 * floor. The constants are static but not final, so they can be reassigned.
 */
package com.prirenia.basictools.mvp.model.db;

/**
 * 定位点距离表
 */
public class PointDistance {
    public static String TABLE = "DISTANCE";
    /**
     * start point
     */
    public static String SP = "PARMKEY";
    /**
     * end point
     */
    public static String EP = "PARMNAME";
    /**
     * distance
     */
    public static String DISTANCE = "DIST";
    /**
     * floor
     */
    public static String FLOOR = "FLOOR";

}
