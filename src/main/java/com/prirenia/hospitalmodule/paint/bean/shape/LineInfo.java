/*
 * Holds one polyline as an ordered list that callers fill through getPoints().
 */
package com.prirenia.hospitalmodule.paint.bean.shape;

import android.graphics.PointF;

import java.util.ArrayList;

/**
 * 一条折线：按顺序连接的点
 */
public class LineInfo {
    private ArrayList<PointF> points = new ArrayList<>();

    public ArrayList<PointF> getPoints() {
        return points;
    }
}
