/*
 * Draws a red, six-pixel stroked polyline with an arrowhead over a floor image. init() asks
 * MapGraph for a route of points in image pixels. On each draw, finishDrawing() turns that route
 * into one LineInfo in view coordinates, but only while no lines exist yet. setDrawInfo() replaces
 * the lines wholesale, which then keeps the route from being added.
 */
package com.prirenia.hospitalmodule.paint;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.prirenia.basictools.mvp.model.hospital.Points;
import com.prirenia.hospitalmodule.paint.bean.PageInfo;
import com.prirenia.hospitalmodule.paint.bean.shape.LineInfo;
import com.prirenia.hospitalmodule.paint.path.CoordinateMapper;
import com.prirenia.hospitalmodule.paint.path.PathFactory;
import com.prirenia.hospitalmodule.util.MapGraph;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 楼层地图，在图上画出起点到终点的最短路线. The route's points are in the floor image's pixels; once
 * the image is shown they become one line in view coordinates, ending in an arrow.
 */
public class PaintImageView extends ImageView {
    private List<Points> route = new ArrayList<>();
    private ArrayList<LineInfo> lines = new ArrayList<>();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PaintImageView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        paint.setColor(Color.RED);
    }

    public void init(Context context, String fromName, String toName, String floor) {
        route = MapGraph.planRoute(context, fromName, toName, floor);
    }

    public void setDrawInfo(PageInfo pageInfo) {
        lines.clear();
        lines.addAll(pageInfo.getLines());
        invalidate();
    }

    /**
     * Turns the planned route into a line over the image as it is shown, once the image is in
     * place; lines already there (drawn or restored) are kept.
     */
    public void finishDrawing() {
        Drawable image = getDrawable();
        // A width of 0 means the view is not laid out yet, and a missing drawable leaves nothing
        // to map onto. Both cases return, so a later onDraw tries again.
        if (!lines.isEmpty() || route.isEmpty() || image == null || getWidth() == 0) {
            return;
        }
        RectF shown = new RectF(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
        // The image matrix carries the scale type's scaling and offset. For example, an 800x400
        // image centred to fit a 400x400 view is scaled by 0.5 to 400x200, so it maps to a rect at
        // (0,100).
        getImageMatrix().mapRect(shown);
        CoordinateMapper imageMapper = new CoordinateMapper(image.getIntrinsicWidth(), image.getIntrinsicHeight(), 0, 0, 1, 0);
        CoordinateMapper viewMapper = new CoordinateMapper(shown.width(), shown.height(), shown.left, shown.top, 1, 0);
        LineInfo line = new LineInfo();
        for (Points point : route) {
            line.getPoints().add(viewMapper.toAbsolute(imageMapper.toPercentCoords(point.getX(), point.getY())));
        }
        lines.add(line);
    }

    /**
     * Returns the live list, not a copy, so the line that finishDrawing() adds shows up here too.
     */
    public Collection<LineInfo> getDrawInfo() {
        return lines;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        finishDrawing();
        for (LineInfo line : lines) {
            ArrayList<PointF> points = line.getPoints();
            canvas.drawPath(PathFactory.createPolyline(line, null), paint);
            if (points.size() > 1) {
                // The arrow follows the last segment, so a line of fewer than two points gets no
                // arrow.
                canvas.drawPath(PathFactory.createArrow(points.get(points.size() - 2), points.get(points.size() - 1)), paint);
            }
        }
    }
}
