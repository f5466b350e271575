/*
 * Drives four tool screens from their list rows to what a tap on a row does, with account 1 signed
 * in before each test. rows() waits until a RecyclerView has exactly the expected number of
 * children, which serves both as the sign that loading finished and as a check on the row count.
 * Report rows hand the whole report list and a position to PregnantCheckActivity. Rumour rows
 * start WebUrlActivity with an article link, payment rows record a payWayCode, and the tool grid
 * routes a cell to its screen.
 */
package com.ralbedor.fuyou.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirenia.basictools.mvp.model.home.ReportModule;
import com.prirenia.hospitalmodule.activity.consult.ConsultActivity;
import com.ralbedor.fuyou.PregnantCheckActivity;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.TestBackend;
import com.ralbedor.fuyou.WebUrlActivity;
import com.ralbedor.fuyou.activity.preuniversity.PayForLiveActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ToolScreensTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.signIn("13800000001");
    }

    /**
     * Waits for an exact child count, not a minimum. Callers then use getChildAt(i) as adapter
     * position i, which holds only while every row is laid out from position 0.
     */
    private static RecyclerView rows(Activity activity, int id, int count) throws Exception {
        RecyclerView list = activity.findViewById(id);
        TestBackend.await(() -> list.getChildCount() == count);
        return list;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void reportRowOpensThatReportAndItsMenuSwitchesReports() throws Exception {
        ReportActivity reports = Robolectric.buildActivity(ReportActivity.class).setup().get();
        RecyclerView list = rows(reports, R.id.list_recycler, 2);
        assertEquals("B超", ((TextView) list.getChildAt(1).findViewById(R.id.report_item_text_title)).getText().toString());

        list.getChildAt(1).performClick();
        Intent intent = shadowOf(reports).getNextStartedActivity();
        // The intent carries the tapped position as "index" and the full report list, here 2
        // entries, as "object". This lets the next screen switch reports without loading again.
        assertEquals(1, intent.getIntExtra("index", -1));
        assertEquals(2, ((ReportModule) intent.getSerializableExtra("object")).getEntity().size());
        // Builds the check screen from that same intent, which shows that its extras alone are
        // enough to display the chosen report.
        PregnantCheckActivity check = Robolectric.buildActivity(PregnantCheckActivity.class, intent).setup().get();
        assertEquals("B超", text(check, R.id.pregnant_check_title));
        assertEquals("2026-11-12 胎儿发育正常", text(check, R.id.pregnant_check_text));

        // The check screen's own menu lists the same 2 reports. Tapping entry 0 switches the title
        // in place, with no new activity.
        rows(check, R.id.pregnant_check_menu, 2).getChildAt(0).performClick();
        assertEquals("血常规", text(check, R.id.pregnant_check_title));
    }

    @Test
    public void pastRumourRowsShowTheVerdictAndRouteTheirLinks() throws Exception {
        PastRumourActivity rumours = Robolectric.buildActivity(PastRumourActivity.class).setup().get();
        RecyclerView list = rows(rumours, R.id.list_recycler, 2);
        ImageView fake = list.getChildAt(0).findViewById(R.id.iv_status);
        // getCreatedFromResId gives the drawable resource the image came from, so the verdict icon
        // is compared by resource id.
        assertEquals(R.drawable.ic_home_rumor_fake, shadowOf(fake.getDrawable()).getCreatedFromResId());

        // Rows 0 and 1 must link to article ids 3 and 4. The match stops at "&", so any later
        // query parameters are not checked.
        for (int i = 0; i < 2; i++) {
            list.getChildAt(i).performClick();
            Intent article = shadowOf(rumours).getNextStartedActivity();
            assertEquals(WebUrlActivity.class.getName(), article.getComponent().getClassName());
            assertTrue(article.getStringExtra("weburl").startsWith("http://health.portal.example/art/article?id=" + (3 + i) + "&"));
        }
    }

    @Test
    public void payScreensKeepTheChosenWay() throws Exception {
        PayForHosActivity hos = Robolectric.buildActivity(PayForHosActivity.class).setup().get();
        RecyclerView list = rows(hos, R.id.list_recycler, 2);
        list.getChildAt(1).performClick();
        // payWayCode is set during the click itself, so it is asserted before idling. Redrawing
        // the check icon is posted work, which is why the looper is idled before that drawable is
        // read.
        assertEquals("alipay", hos.payWayCode);
        shadowOf(getMainLooper()).idle();
        ImageView check = list.getChildAt(1).findViewById(R.id.iv_check);
        assertEquals(R.drawable.consult_pay, shadowOf(check.getDrawable()).getCreatedFromResId());

        PayForLiveActivity live = Robolectric.buildActivity(PayForLiveActivity.class).setup().get();
        // On the live payment screen, row 0 maps to "wechat", just as row 1 maps to "alipay" on
        // the hospital screen.
        rows(live, R.id.list_recycler, 2).getChildAt(0).performClick();
        assertEquals("wechat", live.payWayCode);
    }

    @Test
    public void theToolListShowsEveryGroupAndATapRoutesTheTool() throws Exception {
        ToolsActivity tools = Robolectric.buildActivity(ToolsActivity.class).setup().get();
        RecyclerView grid = rows(tools, R.id.tools_recycler, 12); // five home tools, five services, two more
        // Index 5 is the sixth cell, the first one after the five home tools.
        View consult = grid.getChildAt(5);
        assertEquals("远程会诊", ((TextView) consult.findViewById(R.id.home_tool_item_name)).getText().toString());
        consult.performClick();
        assertEquals(ConsultActivity.class.getName(), shadowOf(tools).getNextStartedActivity().getComponent().getClassName());
    }
}
