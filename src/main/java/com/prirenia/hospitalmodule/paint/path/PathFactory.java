/*
 * Builds android Path shapes for drawing: grids over a rectangle, an arrow between two points, a
 * smoothed curve or polyline from a LineInfo's point list, and a rectangle normalized from two
 * drag corners. All methods are static and return new objects. The arrow uses the fixed barb
 * length and angle constants, and only the smoothed curve uses the optional CoordinateMapper.
 */
package com.prirenia.hospitalmodule.paint.path;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.prirenia.hospitalmodule.paint.bean.shape.LineInfo;

import java.util.ArrayList;

/**
 * desc:画笔图形工厂，生成各种路径
 */

public class PathFactory {
    private static final String TAG = "PathFactory";
    /**
     * Length of each barb, in path units, measured back from the tip.
     */
    private static final int ARROW_LENGTH = 30;//箭头长度
    /**
     * About 20 degrees, the offset of each barb from the shaft direction.
     */
    private static float ARROW_ANGLE = 0.34888887f;//箭头夹角（弧度）

    public static Path createHorizontalLines(float left, float top, float right, float bottom) {
        // Spacing of the inner lines: top 0 and bottom 90 give lines at 0, 30, 60 and 90, the
        // outer two lying on the rectangle edges.
        float horizontalHeight = (bottom - top) / 3;
        RectF rectF = new RectF(left, top, right, bottom);
        Path path = new Path();
        path.addRect(rectF, Path.Direction.CCW);

        //横线
        path.moveTo(left, top);
        path.lineTo(right, top);

        path.moveTo(left, top + horizontalHeight);
        path.lineTo(right, top + horizontalHeight);

        path.moveTo(left, top + horizontalHeight * 2);
        path.lineTo(right, top + horizontalHeight * 2);

        path.moveTo(left, bottom);
        path.lineTo(right, bottom);

        return path;
    }

    /**
     * Rectangle outline plus a center cross and both diagonals; createCenterCross below is the
     * same without the diagonals.
     */
    public static Path createCrossWithDiagonals(float left, float top, float right, float bottom) {
        Path path = new Path();
        RectF rectF = new RectF(left, top, right, bottom);
        path.addRect(rectF, Path.Direction.CCW);
        //十字
        path.moveTo(left, top + (bottom - top) / 2);
        path.lineTo(right, top + (bottom - top) / 2);

        path.moveTo(left + (right - left) / 2, top);
        path.lineTo(left + (right - left) / 2, bottom);
        //对角线
        path.moveTo(left, top);
        path.lineTo(right, bottom);

        path.moveTo(left, bottom);
        path.lineTo(right, top);

        return path;
    }

    public static Path createCenterCross(float left, float top, float right, float bottom) {
        Path path = new Path();

        RectF rectF = new RectF(left, top, right, bottom);
        path.addRect(rectF, Path.Direction.CCW);

        //十字
        path.moveTo(left, top + (bottom - top) / 2);
        path.lineTo(right, top + (bottom - top) / 2);

        path.moveTo(left + (right - left) / 2, top);
        path.lineTo(left + (right - left) / 2, bottom);

        return path;
    }

    public static Path createArrow(PointF oldPoint, PointF newPoint) {
        // atan only yields angles between -90 and 90 degrees, so the direction is settled by the x
        // comparison below; a vertical drag gives an infinite quotient and thus plus or minus 90
        // degrees.
        float radian = (float) Math.atan((newPoint.y - oldPoint.y) / (newPoint.x - oldPoint.x));//弧度
        float angle1 = radian - ARROW_ANGLE;//箭头角度1
        float angle2 = radian + ARROW_ANGLE;//箭头角度2
        /*
         *箭头两边线段及箭头顶角一共确定一个菱形,计算菱形2个锐角顶点
         */
        PointF leftP = new PointF();//箭头的左侧点
        //leftP
        float tmpX = newPoint.x >= oldPoint.x ? (float) (newPoint.x - ARROW_LENGTH * Math.cos(angle1)) : (float) (newPoint.x + ARROW_LENGTH * Math.cos(angle1));
        float tmpY = newPoint.x >= oldPoint.x ? (float) (newPoint.y - ARROW_LENGTH * Math.sin(angle1)) : (float) (newPoint.y + ARROW_LENGTH * Math.sin(angle1));
        leftP.x = tmpX;
        leftP.y = tmpY;

        PointF rightP = new PointF();//菱形的右侧点
        tmpX = newPoint.x >= oldPoint.x ? (float) (newPoint.x - ARROW_LENGTH * Math.cos(angle2)) : (float) (newPoint.x + ARROW_LENGTH * Math.cos(angle2));
        tmpY = newPoint.x >= oldPoint.x ? (float) (newPoint.y - ARROW_LENGTH * Math.sin(angle2)) : (float) (newPoint.y + ARROW_LENGTH * Math.sin(angle2));
        rightP.x = tmpX;
        rightP.y = tmpY;

        // t1 and t2 split the segment between the barb ends into thirds, giving the two shaft
        // edges, one third of the head's width apart.
        float t1X = leftP.x + (rightP.x - leftP.x) / 3;
        float t1Y = leftP.y + (rightP.y - leftP.y) / 3;

        float t2X = leftP.x + 2 * (rightP.x - leftP.x) / 3;
        float t2Y = leftP.y + 2 * (rightP.y - leftP.y) / 3;

        PointF t1 = new PointF(t1X, t1Y);
        PointF t2 = new PointF(t2X, t2Y);
        PointF endP = new PointF(newPoint.x, newPoint.y);

        // About 28.2 units: 30 times the cosine of the barb angle, the distance from the tip back
        // to the line joining the barb ends.
        double alternativeLength = ARROW_LENGTH * Math.cos(ARROW_ANGLE);

        PointF[] points;
        // Longer arrows become one closed outline: tail, t1, left barb, tip, right barb, t2, back
        // to tail, that is a narrow shaft plus the head; shorter ones get only the closed head
        // triangle.
        if (distance(oldPoint, newPoint) > alternativeLength) {
            points = new PointF[]{oldPoint, t1, leftP, endP, rightP, t2, oldPoint};
        } else {
            points = new PointF[]{leftP, endP, rightP, leftP};
        }

        Path path = new Path();
        // The first point starts the contour, and each later point adds a straight edge.
        for (int i = 0; i < points.length; i++) {
            if (i == 0) {
                path.moveTo(points[0].x, points[0].y);
            } else {
                path.lineTo(points[i].x, points[i].y);
            }
        }

        return path;
    }


    private static double distance(PointF oldPoint, PointF newPoint) {
        double dist;
        double a2, b2;
        a2 = Math.pow(Math.abs(oldPoint.x - newPoint.x), 2);
        b2 = Math.pow(Math.abs(oldPoint.y - newPoint.y), 2);
        dist = Math.sqrt(a2 + b2);
        return dist;
    }


    public static Path createSmoothPath(LineInfo line, CoordinateMapper mapper) {
        Path path = new Path();
        ArrayList<PointF> points = line.getPoints();
        // Points are read in steps of three: index 0 only starts the path, and for each later
        // index i, point i+1 is the control point and point i+2 the end of a quadratic curve.
        for (int i = 0; i < points.size(); i = i + 3) {
            PointF oldPoint, midPoint, newPoint;
            // Without a mapper, points are used as stored; with one, each is divided by its scale
            // and shifted by its origin.
            oldPoint = (mapper == null) ? points.get(i) : mapper.unscalePoint(points.get(i));
            if (i == 0) {
                path.moveTo(oldPoint.x, oldPoint.y);
            } else if ((i + 2) < points.size() && (points.get(i + 1) != null) && (points.get(i + 2) != null)) {
                midPoint = (mapper == null) ? points.get(i + 1) : mapper.unscalePoint(points.get(i + 1));
                newPoint = (mapper == null) ? points.get(i + 2) : mapper.unscalePoint(points.get(i + 2));
                path.quadTo(midPoint.x, midPoint.y, newPoint.x, newPoint.y);
            }
        }

        return path;
    }

    /**
     * Orders two drag corners so that left ≤ right and top ≤ bottom: old (50,80) and new (10,20)
     * give left 10, top 20, right 50, bottom 80. Equal coordinates fall to the else branches,
     * which give the same bounds.
     */
    public static RectF toRect(PointF oldPoint, PointF newPoint) {
        float left, top, right, bottom;
        if (newPoint.x > oldPoint.x) {
            if (newPoint.y > oldPoint.y) {
                left = oldPoint.x;
                top = oldPoint.y;
                right = newPoint.x;
                bottom = newPoint.y;
            } else {
                left = oldPoint.x;
                top = newPoint.y;
                right = newPoint.x;
                bottom = oldPoint.y;
            }
        } else {
            if (newPoint.y > oldPoint.y) {
                left = newPoint.x;
                top = oldPoint.y;
                right = oldPoint.x;
                bottom = newPoint.y;
            } else {
                left = newPoint.x;
                top = newPoint.y;
                right = oldPoint.x;
                bottom = oldPoint.y;
            }
        }
        return new RectF(left, top, right, bottom);
    }

    /**
     * Only the center cross, without the outline that createCenterCross adds.
     */
    public static Path createRectCenterCross(RectF rectF) {
        Path path = new Path();
        path.moveTo(rectF.left, rectF.top + (rectF.bottom - rectF.top) / 2);
        path.lineTo(rectF.right, rectF.top + (rectF.bottom - rectF.top) / 2);

        path.moveTo(rectF.left + (rectF.right - rectF.left) / 2, rectF.top);
        path.lineTo(rectF.left + (rectF.right - rectF.left) / 2, rectF.bottom);
        return path;
    }

    public static Path createPolyline(LineInfo line, CoordinateMapper mapper) {
        Path path = new Path();
        ArrayList<PointF> points = line.getPoints();

        for (int i = 0; i < points.size(); i++) {
            //坐标转换未启用，始终使用原始点
            PointF newPoint = true ? points.get(i) : mapper.toAbsolute(points.get(i));
            // An empty list yields an empty path; a single point only sets the start.
            if (i == 0) {
                path.moveTo(newPoint.x, newPoint.y);
            } else {
                path.lineTo(newPoint.x, newPoint.y);
            }
        }

        return path;
    }

    /**
     * Cross and diagonals without the rectangle outline.
     */
    public static Path createRectCrossWithDiagonals(RectF rectF) {
        Path path = new Path();
        //十字
        path.moveTo(rectF.left, rectF.top + (rectF.bottom - rectF.top) / 2);
        path.lineTo(rectF.right, rectF.top + (rectF.bottom - rectF.top) / 2);

        path.moveTo(rectF.left + (rectF.right - rectF.left) / 2, rectF.top);
        path.lineTo(rectF.left + (rectF.right - rectF.left) / 2, rectF.bottom);
        //对角线
        path.moveTo(rectF.left, rectF.top);
        path.lineTo(rectF.right, rectF.bottom);

        path.moveTo(rectF.left, rectF.bottom);
        path.lineTo(rectF.right, rectF.top);
        return path;
    }
}
