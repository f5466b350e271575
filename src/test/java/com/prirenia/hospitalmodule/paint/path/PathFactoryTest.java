/*
 * Checks the paths PathFactory builds, read back as the points Robolectric records for a Path. A
 * polyline is a move to the first point followed by a line to each later point. An arrow is drawn
 * as shaft plus head when the segment is longer than the head, and as a closed head alone when it
 * is shorter.
 */
package com.prirenia.hospitalmodule.paint.path;

import android.graphics.Path;
import android.graphics.PointF;

import com.prirenia.hospitalmodule.paint.bean.shape.LineInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPath.Point;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowPath.Point.Type.LINE_TO;
import static org.robolectric.shadows.ShadowPath.Point.Type.MOVE_TO;

@RunWith(RobolectricTestRunner.class)
public class PathFactoryTest {

    @Test
    public void polylineAndItsArrows() {
        // A three-point line, an L of 30 across then 40 down; createPolyline is given null as its
        // second argument.
        LineInfo line = new LineInfo();
        line.getPoints().addAll(Arrays.asList(new PointF(0, 0), new PointF(30, 0), new PointF(30, 40)));
        assertEquals(Arrays.asList(new Point(0, 0, MOVE_TO), new Point(30, 0, LINE_TO), new Point(30, 40, LINE_TO)),
                shadowOf(PathFactory.createPolyline(line, null)).getPoints());

        // A segment longer than the head: shaft and head, from the start back to the start.
        List<Point> arrow = shadowOf(PathFactory.createArrow(new PointF(30, 0), new PointF(30, 40))).getPoints();
        // Index 3 is the tip and indices 2 and 4 are the barbs. Their x values adding up to 60
        // puts them symmetrically about the shaft at x = 30.
        assertEquals(7, arrow.size());
        assertEquals(new Point(30, 0, MOVE_TO), arrow.get(0));
        assertEquals(new Point(30, 40, LINE_TO), arrow.get(3));
        assertEquals(new Point(30, 0, LINE_TO), arrow.get(6));
        // the barbs lie either side of the shaft, 30·cos(0.349) above the tip
        assertEquals(60, arrow.get(2).getX() + arrow.get(4).getX(), 0.01);
        // With the tip at y = 40, the barbs sit at y ≈ 11.81.
        assertEquals(40 - 28.19, arrow.get(2).getY(), 0.01);
        assertEquals(arrow.get(2).getY(), arrow.get(4).getY(), 0.01);

        // A segment shorter than the head: the closed head only.
        List<Point> head = shadowOf(PathFactory.createArrow(new PointF(30, 30), new PointF(30, 40))).getPoints();
        // The segment is 10 long, shorter than the 30-long barbs, so only four points are
        // recorded; index 1 is the tip, and the outline closes on the x where it began.
        assertEquals(4, head.size());
        assertEquals(new Point(30, 40, LINE_TO), head.get(1));
        assertEquals(head.get(0).getX(), head.get(3).getX(), 0.0);
    }
}
