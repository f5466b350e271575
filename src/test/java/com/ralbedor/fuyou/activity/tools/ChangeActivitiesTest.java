/*
 * Tests the baby, fetus and mother change screens, which list one row per day. pagesBothWays
 * checks the shared pattern. The header names the start day and the first page holds 11 rows.
 * Scrolling to the end loads ten later days, for 21 rows. Pulling down at the top loads ten
 * earlier days, for 31 rows, and moves the header back ten days. Account 2 has a birth date, so
 * the baby and mother expectations are computed from today. The fetus screen takes its days from
 * the index and id extras. Other tests point the API at an unreachable address and back, and
 * request a day beyond the data.
 */
package com.ralbedor.fuyou.activity.tools;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirenia.basictools.manager.UserSession;
import com.prirenia.basictools.utils.DateUtils;
import com.ralbedor.fuyou.App;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.Period;
import java.time.temporal.ChronoUnit;
import java.util.function.IntFunction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The baby's, the fetus's and the mother's changes, day by day from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeActivitiesTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    @Test
    public void babyChangesStartAtTheBabysAgeAndPageBothWays() throws Exception {
        TestBackend.signIn("13800000002");
        LocalDate birth = LocalDate.parse("2026-06-01");
        // The expected texts depend on today's date, so they are computed here rather than fixed.
        int age = (int) ChronoUnit.DAYS.between(birth, LocalDate.now());
        // Period splits a day offset into months and days. For example, 14 months and 3 days fills
        // the year, month and day slots with 1, 2 and 3, and the year part is left out below 12
        // months.
        IntFunction<String> ageOn = day -> {
            Period period = Period.between(birth, birth.plusDays(day));
            long months = period.toTotalMonths();
            return (months >= 12 ? months / 12 + "岁" : "") + months % 12 + "个月" + period.getDays() + "天";
        };
        // the first day is the age the home shows
        pagesBothWays(start(BabyChangeActivity.class, new Intent()), "baby",
                DateUtils.getAgeText("2026-06-01").toString(), ageOn.apply(age + 10), ageOn.apply(age - 10));
    }

    @Test
    public void fetusChangesStartAtTheGivenDayAndScrollToTheAskedOne() throws Exception {
        // The header shows the id, 75 = 10 weeks 5 days, while the rows count from index 70. So
        // row 10 is 80 = 11 weeks 3 days, and after the pull the header is 60 = 8 weeks 4 days.
        Intent intent = new Intent().putExtra("index", 70).putExtra("id", 75);
        pagesBothWays(start(FetusChangeActivity.class, intent), "fetus", "孕10周5天", "孕11周3天", "孕8周4天");
    }

    @Test
    public void motherChangesStartAtHerDayAfterTheDeliveryAndPageBothWays() throws Exception {
        TestBackend.signIn("13800000002");
        // Weeks and days are the day count divided and taken modulo 7. For example, day 24 gives 3
        // weeks 3 days.
        int day = (int) ChronoUnit.DAYS.between(LocalDate.parse("2026-06-01"), LocalDate.now());
        pagesBothWays(start(MotherChangeActivity.class, new Intent()), "mother",
                "产后" + day / 7 + "周" + day % 7 + "天", "产后" + (day + 10) / 7 + "周" + (day + 10) % 7 + "天",
                "产后" + (day - 10) / 7 + "周" + (day - 10) % 7 + "天");
    }

    @Test
    public void errorViewRetries() throws Exception {
        for (Class<? extends Activity> screen : new Class[]{BabyChangeActivity.class, FetusChangeActivity.class, MotherChangeActivity.class}) {
            // initApi rebuilds the client so the changed service URL takes effect. Port 1 on the
            // local host makes the first load fail.
            UserSession.getInstance(RuntimeEnvironment.getApplication()).setServiceUrl("http://127.0.0.1:1/");
            App.getInstance().initApi();
            Activity activity = start(screen, new Intent().putExtra("index", 3));
            View noResult = activity.findViewById(R.id.no_result_layout_main);
            TestBackend.await(() -> noResult.getVisibility() == View.VISIBLE);
            assertEquals(activity.getString(R.string.result_no_wifi), text(activity, R.id.no_result_text));

            // The real server is restored before the tap, so the retry can succeed.
            UserSession.getInstance(activity).setServiceUrl(TestBackend.server.url());
            App.getInstance().initApi();
            noResult.performClick();
            // For example, BabyChangeActivity gives "baby", the prefix of that screen's view id
            // names.
            String prefix = screen.getSimpleName().replace("ChangeActivity", "").toLowerCase();
            RecyclerView list = (RecyclerView) activity.findViewById(id(activity, prefix + "_change_recycler"));
            // 11 rows is one first page: the start day plus ten more.
            TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 11);
            assertEquals(View.GONE, noResult.getVisibility());
        }
    }

    @Test
    public void anEmptyAnswerNeitherCrashesAScrollNorKeepsAPullSpinning() throws Exception {
        // Index 5000 is beyond the data, so the answer is empty. The closed loading dialog marks
        // the end of that load.
        BabyChangeActivity activity = start(BabyChangeActivity.class, new Intent().putExtra("index", 5000));
        TestBackend.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.baby_change_recycler);
        // With an empty answer, no adapter is set.
        assertNull(list.getAdapter());
        ViewGroup pull = (ViewGroup) activity.findViewById(R.id.baby_change_swipeLayout);
        pull(pull);
        // The swipe layout's last child must be gone after the pull.
        assertEquals(View.GONE, pull.getChildAt(pull.getChildCount() - 1).getVisibility());
        // Passes as long as scrolling with no adapter does not throw.
        list.smoothScrollBy(0, 100);
    }

    /** The first page with the header at the asked day, the next ten days below, ten earlier days pulled in above. */
    private static void pagesBothWays(Activity activity, String prefix, String header, String eleventh, String pulledHeader)
            throws InterruptedException {
        RecyclerView list = (RecyclerView) activity.findViewById(id(activity, prefix + "_change_recycler"));
        // The header may be set after the adapter, so the test waits for each on its own.
        TestBackend.await(() -> list.getAdapter() != null);
        TestBackend.await(() -> header.equals(text(activity, id(activity, prefix + "_change_text_time"))));

        // Scrolling onto the last of the 11 rows requests ten later days, for 21 in all.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestBackend.await(() -> list.getAdapter().getItemCount() == 21);
        list.scrollToPosition(10);
        TestBackend.await(() -> list.findViewHolderForAdapterPosition(10) != null);
        assertEquals(eleventh, ((TextView) list.findViewHolderForAdapterPosition(10).itemView.findViewById(R.id.tv_day)).getText().toString());

        list.scrollToPosition(0);
        // The pull only counts while the list cannot scroll further up.
        TestBackend.await(() -> !list.canScrollVertically(-1));
        pull((ViewGroup) activity.findViewById(id(activity, prefix + "_change_swipeLayout")));
        // The 21 rows plus ten earlier days make 31.
        TestBackend.await(() -> list.getAdapter().getItemCount() == 31);
        assertEquals(pulledHeader, text(activity, id(activity, prefix + "_change_text_time")));
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** A pull down from the top of the list, past the refresh distance. */
    private static void pull(ViewGroup layout) {
        // Down at y 10, a move to y 400 and up there, all with one timestamp, make a 390 px drag.
        long now = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 50, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 50, 400, 0));
    }

    /**
     * getIdentifier returns 0 when no view id has that name.
     */
    private static int id(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
