/*
 * Converts points between a percent space, where 0 to 100 spans the mapped width or height, and
 * absolute coordinates offset by an origin. toPercentX and toPercentY clamp into the box before
 * scaling, the Delta variants scale movements without origin or clamping, and unscalePoint maps by
 * scale instead of size.
 */
package com.prirenia.hospitalmodule.paint.path;

import android.graphics.PointF;

/**
 * 坐标系映射，百分比坐标系与绝对坐标系
 */
public class CoordinateMapper {
    private float width, height;//宽、高
    private float originX, originY;//坐标原点
    private float scale;//缩放比例
    private float margin;

    public CoordinateMapper(float width, float height, float originX, float originY, float scale, float margin) {
        this.width = width;
        this.height = height;
        this.originX = originX;
        this.originY = originY;
        this.scale = scale;
        this.margin = margin;
    }


    //传入百分比，输出绝对位置
    public PointF toAbsolute(PointF point) {
        PointF absPoint = new PointF();
        // Example: width 200, originX 10 and x of 25 give 25*200/100+10 = 60.
        absPoint.x = point.x * width / 100 + originX;
        absPoint.y = point.y * height / 100 + originY;
        return absPoint;
    }

    //传入百分比相对位移，输出绝对相对位移
    public PointF toAbsoluteDelta(PointF point) {
        return new PointF(point.x * width / 100, point.y * height / 100);
    }

    public PointF toPercentCoords(float absX, float absY) {
        return new PointF(toPercentX(absX), toPercentY(absY));
    }

    //传入绝对坐标，输出百分比
    public PointF toPercentPoint(PointF point) {
        return new PointF(toPercentX(point.x), toPercentY(point.y));
    }

    public PointF clampToBounds(float x, float y) {
        // The result is relative to the origin, not absolute: with originX 10 and width 200, x of
        // 250 gives 200 and x of 5 gives 0.
        float px = x - originX;
        float py = y - originY;
        if (px < 0) px = 0;
        if (px > width) px = width;

        if (py < 0) py = 0;
        if (py > height) py = height;

        return new PointF(px, py);
    }

    public PointF unscalePoint(PointF point) {
        // Divides before adding the origin: scale 2, origin (10,5) and point (40,20) give (30,15).
        float x = point.x / scale + originX;
        float y = point.y / scale + originY;
        return new PointF(x, y);
    }

    public float toPercentX(float x) {
        // Clamping first keeps the result within 0 to 100 for a positive width: with originX 10
        // and width 200, x 110 gives 50 and x 300 gives 100.
        if (x < originX) x = originX;
        if (x > originX + width) x = originX + width;
        return (x - originX) * 100 / width;
    }

    public float toPercentY(float y) {
        if (y < originY) y = originY;
        if (y > originY + height) y = originY + height;
        return (y - originY) * 100 / height;
    }

    //传入绝对位移，输出百分比
    public PointF toPercentDelta(PointF deltaPoint) {
        return new PointF(deltaPoint.x / width * 100, deltaPoint.y / height * 100);
    }

    public float percentToWidth(float percent) {
        return percent / 100 * width;
    }

    public float percentToHeight(float percent) {
        return percent / 100 * height;
    }


}
