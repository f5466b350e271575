/*
 * Robolectric tests that drive the hospital map from start to finish. HosMapActivity imports the
 * map points on its first start. pick() runs one round trip through PointListActivity and feeds
 * the chosen point back to the map. navigate() follows the navigate button into MapMainActivity,
 * and assertRoute() compares the line drawn on a floor page with expected floor-image points. The
 * import state lives in the database and in Prefs, which is why the first test can clear the
 * points and start again to see that no second import happens. The last test checks MapGraph on
 * its own, with no screen.
 */
package com.prirenia.hospitalmodule.activity.map;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.hospitalmodule.R;
import com.prirenia.basictools.db.LocalDao;
import com.prirenia.basictools.mvp.model.hospital.Points;
import com.prirenia.basictools.utils.Prefs;
import com.prirenia.hospitalmodule.paint.PaintImageView;
import com.prirenia.hospitalmodule.paint.bean.shape.LineInfo;
import com.prirenia.hospitalmodule.util.MapGraph;
import com.ralbedor.fuyou.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HosMapActivityTest {

    @Before
    public void enableClicks() {
        // Runs before every test, ahead of any activity the test builds.
        TestBackend.enableClicks();
    }

    /**
     * Builds HosMapActivity through create, start and resume, then moves the main looper clock on
     * by 500 ms, so work the screen posts (the import and the closing of its dialog checked in the
     * first test) has run before anything is read.
     */
    private HosMapActivity startMap() {
        HosMapActivity map = Robolectric.buildActivity(HosMapActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        return map;
    }

    /** Taps a row of HosMapActivity, picks the named point in PointListActivity and hands it back. */
    private void pick(HosMapActivity map, int rowId, int floorButtonId, String name) {
        // Tapping the row makes the map start PointListActivity for a result; the recorded request
        // gives both the intent to build the list from and the request to answer later.
        map.findViewById(rowId).performClick();
        ShadowActivity.IntentForResult request = shadowOf(map).getNextStartedActivityForResult();
        PointListActivity list = Robolectric.buildActivity(PointListActivity.class, request.intent).setup().get();
        ((RadioGroup) list.findViewById(R.id.rg_drawer)).check(floorButtonId);
        // Idling after the floor switch lets the list rebind to that floor's points before its
        // rows are read.
        shadowOf(getMainLooper()).idle();
        RecyclerView lv = list.findViewById(R.id.lv);
        // Only rows laid out as children are scanned, so the wanted point must be on the list's
        // first screen; every such row must also not be a 走廊 or 过道 point, which the list must
        // never offer.
        for (int i = 0; i < lv.getChildCount(); i++) {
            String row = ((TextView) lv.getChildAt(i).findViewById(R.id.tv)).getText().toString();
            assertFalse(row.contains("走廊") || row.contains("过道"));
            if (name.equals(row)) {
                lv.getChildAt(i).performClick();
            }
        }
        // The click on the matching row must have set RESULT_OK, so a name the list does not show
        // fails here rather than later.
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // Clearing the queue keeps the later getNextStartedActivity calls in navigate() and in the
        // refusal test from seeing this list request.
        shadowOf(map).clearNextStartedActivities();
        // Handing the list's result intent to the map as the answer to the original request is
        // what fills its start or end field.
        shadowOf(map).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
    }

    /**
     * Presses navigate, checks that the next started intent targets MapMainActivity, and builds
     * that screen from the very same intent so it gets the chosen points' extras.
     */
    private MapMainActivity navigate(HosMapActivity map) {
        map.findViewById(R.id.btn).performClick();
        Intent intent = shadowOf(map).getNextStartedActivity();
        assertEquals(MapMainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MapMainActivity.class, intent).setup().get();
    }

    /** The route drawn on a page, against the given floor-image points as the page shows them. */
    private void assertRoute(MapMainActivity main, int page, float... imagePoints) throws InterruptedException {
        // Pages are found by tag, and each page's tag is its index in the pager.
        PaintImageView view = (PaintImageView) ((ViewPager) main.findViewById(R.id.viewpager)).findViewWithTag(page);
        // the floor image comes through Picasso's threads, whose batches wait on the looper clock
        for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
            // At most 500 rounds of 10 ms of real sleep plus 10 ms of looper time, about 5 s;
            // after that the checks run on whatever has been drawn.
            Thread.sleep(10);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // After finishDrawing the view must hold exactly one line, the route.
        view.finishDrawing();
        ArrayList<LineInfo> lines = new ArrayList<>(view.getDrawInfo());
        assertEquals(1, lines.size());
        // The expected points are floor-image coordinates; mapPoints turns them in place into view
        // coordinates, as the drawn line stores them. A matrix that doubles both axes would turn
        // (150, 200) into (300, 400).
        view.getImageMatrix().mapPoints(imagePoints);
        ArrayList<PointF> drawn = lines.get(0).getPoints();
        // Floats come in x,y pairs, so six numbers mean three drawn points; each coordinate must
        // match within 0.01.
        assertEquals(imagePoints.length / 2, drawn.size());
        for (int i = 0; i < drawn.size(); i++) {
            assertEquals(imagePoints[2 * i], drawn.get(i).x, 0.01);
            assertEquals(imagePoints[2 * i + 1], drawn.get(i).y, 0.01);
        }
    }

    /**
     * A first start imports 12 points, 18 connections on floor 1 and 10 on floor 2, sets
     * had_savepoint and closes its dialog. With the points then wiped but the flag kept, a second
     * start leaves the table empty, which shows that the flag, not an empty table, decides whether
     * to import.
     */
    @Test
    public void firstRunImportsTheMapAndLaterRunsDoNot() {
        HosMapActivity map = startMap();
        LocalDao dao = new LocalDao(map);
        assertEquals(12, dao.queryAllPoints().size());
        assertEquals(18, dao.queryConnectPointsByFloor("1").size());
        assertEquals(10, dao.queryConnectPointsByFloor("2").size());
        assertTrue(Prefs.getBoolean(map, "had_savepoint"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        dao.clearPointData();
        startMap();
        assertTrue(dao.queryAllPoints().isEmpty());
    }

    @Test
    public void oneFloorShowsOnePageWithTheShortestRoute() throws Exception {
        HosMapActivity map = startMap();
        pick(map, R.id.ll_start, R.id.rb_floor_1, "挂号处");
        pick(map, R.id.ll_end, R.id.rb_floor_1, "药房");
        // The end field shows the point's name followed by its floor in brackets.
        assertEquals("药房 [一楼]", ((TextView) map.findViewById(R.id.et_end)).getText().toString());

        MapMainActivity main = navigate(map);
        // Start and end on one floor give a single pager page, and the floor switch row is hidden.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals(View.GONE, main.findViewById(R.id.ll_change_floor).getVisibility());
        // through 走廊1 (300 long), not round by 过道1 (424)
        assertRoute(main, 0, 150, 200, 300, 200, 450, 200);
    }

    /**
     * From floor 1 to floor 2 the route goes through the elevator named in the dt extra. Each
     * floor page draws its own part, and (100, 350) is the elevator point where page 0 ends and
     * page 1 begins.
     */
    @Test
    public void twoFloorsGoThroughTheNearerElevator() throws Exception {
        HosMapActivity map = startMap();
        pick(map, R.id.ll_start, R.id.rb_floor_1, "挂号处");
        pick(map, R.id.ll_end, R.id.rb_floor_2, "儿科");

        MapMainActivity main = navigate(map);
        assertEquals("西南电梯5", main.getIntent().getStringExtra("dt"));
        assertEquals(2, ((ViewPager) main.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals("1楼", ((TextView) main.findViewById(R.id.tv_floor)).getText().toString());
        assertRoute(main, 0, 150, 200, 100, 350);
        assertRoute(main, 1, 100, 350, 150, 100);

        // btn_down moves the pager to page 1, and the floor label follows to 2楼.
        main.findViewById(R.id.btn_down).performClick();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals("2楼", ((TextView) main.findViewById(R.id.tv_floor)).getText().toString());
    }

    @Test
    public void samePointOrMissingPointIsRefused() {
        HosMapActivity map = startMap();
        // With no point chosen, navigate only shows the 请选择地点 toast.
        map.findViewById(R.id.btn).performClick();
        assertEquals("请选择地点", ShadowToast.getTextOfLatestToast());

        pick(map, R.id.ll_start, R.id.rb_floor_1, "挂号处");
        pick(map, R.id.ll_end, R.id.rb_floor_1, "挂号处");
        map.findViewById(R.id.btn).performClick();
        assertEquals("起点和终点不能相同！", ShadowToast.getTextOfLatestToast());
        // pick() cleared the queue of started activities, so any intent here could only come from
        // the last navigate click.
        assertNull(shadowOf(map).getNextStartedActivity());
    }

    @Test
    public void aPointWithNoWayOnHasNoRoute() {
        List<Points> floor = new ArrayList<>();
        for (String name : new String[]{"大厅", "药房", "儿科"}) {
            Points point = new Points();
            point.setName(name);
            floor.add(point);
        }
        // setEdge and findShortestPath take point names, so a name is all each point needs here.
        MapGraph graph = new MapGraph(floor);
        graph.setEdge("大厅", "儿科", 100);
        // 药房 leads nowhere: 儿科 is reached only from 大厅
        assertTrue(graph.findShortestPath("药房", "儿科").isEmpty());
    }
}
