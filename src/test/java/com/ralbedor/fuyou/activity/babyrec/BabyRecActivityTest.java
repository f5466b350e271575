/*
 * Exercises the baby-record hub and the feed, diaper and sleep screens it opens, against the
 * shared backend with a seeded user signed in. The hub runs in an ActivityController so tests can
 * pause and resume it, which makes it reload. Each record screen is built from the Intent the hub
 * starts, filled in through its pager fragments or time-picker dialogs, and committed. The hub
 * rows and the BabyCountFragment day statistics are then awaited. Other tests cover sleep-time
 * checks, server refusals, a failed day count, the forms' shared instances and reloads with fewer
 * children.
 */
package com.ralbedor.fuyou.activity.babyrec;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prirenia.basictools.LoadingDialog;
import com.prirenia.basictools.manager.UserSession;
import com.ralbedor.fuyou.App;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.TestBackend;
import com.ralbedor.fuyou.fragment.home.BabyBottleFeedFragment;
import com.ralbedor.fuyou.fragment.home.BabyBreastFeedFragment;
import com.ralbedor.fuyou.fragment.home.BabyCountFragment;
import com.ralbedor.fuyou.fragment.home.BabyPeeFragment;
import com.ralbedor.fuyou.fragment.home.BabyShitFragment;
import com.ralbedor.fuyou.fragment.home.BabyShitPeeFragment;
import com.wx.wheelview.widget.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

@RunWith(RobolectricTestRunner.class)
public class BabyRecActivityTest {
    /**
     * Kept so the helpers can reach the hub activity and pause and resume it; only the tests that
     * use the hub set it.
     */
    private ActivityController<BabyRecActivity> hub;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        // Every test starts from a fresh store with this seeded user signed in.
        TestBackend.signIn("13800000002");
    }

    @Test
    public void eachRecordShowsInTheHubAndInTheDaysStatistics() throws Exception {
        hub = Robolectric.buildActivity(BabyRecActivity.class).setup();
        // The child name shows only once the hub's first load has answered, so later taps act on a
        // loaded child.
        TestBackend.await(() -> "小宝".equals(text(R.id.health_book_child_babyname)));

        // Breast-feed tab: left wheel index 2 and right index 3 are shown in the statistics as
        // 左10分 右15分 and in the hub as their 25-minute sum.
        Activity feed = open(R.id.rl_feed);
        ((WheelView) feed.findViewById(R.id.wv_left)).setSelection(2);
        ((WheelView) feed.findViewById(R.id.wv_right)).setSelection(3);
        click(page(feed, 0).findViewById(R.id.btn_commit));
        backToHub(feed, R.id.tv_rec_feedtype, "母乳亲喂");
        assertEquals("25分", text(R.id.tv_rec_feedtime));

        // Bottle tab: rb2 selects formula (奶粉) and wheel index 19 gives 200ml.
        feed = open(R.id.rl_feed);
        View bottle = page(feed, 1);
        click(bottle.findViewById(R.id.rb2));
        ((WheelView) bottle.findViewById(R.id.wv)).setSelection(19);
        click(bottle.findViewById(R.id.btn_commit));
        backToHub(feed, R.id.tv_rec_feedtype, "奶粉");
        assertEquals("200ml", text(R.id.tv_rec_feedtime));

        // Stool tab: status2 and color4 read 稀便 绿色, and the hub row is labelled 臭臭.
        Activity diaper = open(R.id.rl_diaper);
        click(diaper.findViewById(R.id.shit_status2));
        click(diaper.findViewById(R.id.shit_color4));
        click(page(diaper, 0).findViewById(R.id.btn_commit));
        backToHub(diaper, R.id.tv_rec_diaperstatus, "稀便 绿色");
        assertEquals("臭臭", text(R.id.tv_rec_diaper));

        // Pee tab: pee_rb4 reads 黄色, labelled 嘘嘘.
        diaper = open(R.id.rl_diaper);
        click(diaper.findViewById(R.id.pee_rb4));
        click(page(diaper, 1).findViewById(R.id.btn_commit));
        backToHub(diaper, R.id.tv_rec_diaperstatus, "黄色");
        assertEquals("嘘嘘", text(R.id.tv_rec_diaper));

        diaper = open(R.id.rl_diaper);
        // The combined tab committed with its defaults; the expected hub text must match its
        // commas and spaces exactly.
        click(page(diaper, 2).findViewById(R.id.btn_commit));
        backToHub(diaper, R.id.tv_rec_diaperstatus, "正常,黄色   嘘嘘  正常");

        // The first pick keeps the wheels' current values and returns them; the wake time is set
        // 90 minutes later, which shows as 1小时30分钟.
        Activity sleep = open(R.id.rl_sleep);
        click(sleep.findViewById(R.id.ll_sleep));
        Calendar in = pick(null);
        click(sleep.findViewById(R.id.ll_wake));
        in.add(Calendar.MINUTE, 90);
        pick(in);
        click(sleep.findViewById(R.id.btn_commit));
        backToHub(sleep, R.id.tv_rec_sleeptime, "1小时30分钟");
        assertEquals("睡眠", text(R.id.tv_rec_sleepstatus));

        // rv1 holds the per-type counts: 2 feeds, 3 diaper records and 1 sleep, matching the six
        // commits above.
        View count = fragmentView(hub.get(), BabyCountFragment.class);
        // The day's counts are asked for on each return to the hub; the last answer holds them all.
        TestBackend.await(() -> count.findViewById(R.id.ll_rv).getVisibility() == View.VISIBLE
                && "喂奶|2次|换尿布|3次|睡眠|1次|".equals(texts(count.findViewById(R.id.rv1))));
        // Each committed record must appear as a detail row; contains() leaves the row order open.
        String detail = texts(count.findViewById(R.id.rv2));
        for (String row : new String[]{"母乳亲喂|左10分 右15分", "奶粉|200ml", "臭臭|稀便 绿色", "嘘嘘|黄色",
                "臭臭嘘嘘|正常 黄色 正常", "睡眠|1小时30分钟"}) {
            assertTrue(detail, detail.contains(row));
        }

        Calendar day = Calendar.getInstance();
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so (dow+5)%7 is today's Monday-based index
        // and the outer +1 %7 gives tomorrow's, wrapping Sunday to Monday; a Wednesday (4) gives
        // 3, the Thursday.
        int other = ((day.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1) % 7;
        // With Monday first, setting DAY_OF_WEEK lands on this week's Monday, and adding other
        // gives the date of the calendar cell clicked below.
        day.setFirstDayOfWeek(Calendar.MONDAY);
        day.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        day.add(Calendar.DATE, other);
        // today's answers still on their way would cover the other day's
        TestBackend.await(() -> App.httpClient.dispatcher().runningCallsCount() == 0);
        // Runs answers already delivered before the click, so they cannot overwrite the other
        // day's view.
        shadowOf(getMainLooper()).idle();
        click(((ViewGroup) count.findViewById(R.id.wcvCalendar)).getChildAt(other));
        // ll_no shows that the other day has no records, and tv_time must show that day's date.
        TestBackend.await(() -> count.findViewById(R.id.ll_no).getVisibility() == View.VISIBLE);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()),
                ((TextView) count.findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    public void aFailedDayCountSaysSoAndHidesTheDayShownBefore() throws Exception {
        hub = Robolectric.buildActivity(BabyRecActivity.class).setup();
        TestBackend.await(() -> "小宝".equals(text(R.id.health_book_child_babyname)));
        Activity feed = open(R.id.rl_feed);
        // Commits the bottle tab with its defaults, so the day has a record and the count rows
        // become visible.
        click(page(feed, 1).findViewById(R.id.btn_commit));
        TestBackend.await(feed::isFinishing);
        View count = fragmentView(hub.get(), BabyCountFragment.class);
        // Resuming the hub asks for the day's counts again.
        hub.pause().resume();
        TestBackend.await(() -> count.findViewById(R.id.ll_rv).getVisibility() == View.VISIBLE);
        TestBackend.await(() -> App.httpClient.dispatcher().runningCallsCount() == 0);
        shadowOf(getMainLooper()).idle();

        // Points the API at port 1 on localhost and rebuilds it, so the next count request fails
        // to connect, as the expected toast shows.
        UserSession.getInstance(hub.get()).setServiceUrl("http://127.0.0.1:1/");
        App.getInstance().initApi();
        click(((ViewGroup) count.findViewById(R.id.wcvCalendar)).getChildAt(0));
        TestBackend.await(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()));
        // The rows of the day shown before must be hidden, not left on screen.
        assertEquals(View.GONE, count.findViewById(R.id.ll_rv).getVisibility());
    }

    @Test
    public void eachFormsSharedInstanceShowsThatFormAndIsNewOnceItsScreenIsGone() throws Exception {
        List<Supplier<Fragment>> factories = Arrays.asList(BabyBreastFeedFragment::getInstance,
                BabyBottleFeedFragment::getInstance, BabyShitFragment::getInstance, BabyPeeFragment::getInstance,
                BabyShitPeeFragment::getInstance, BabyCountFragment::getInstance);
        // For each form, in the order of the factories, a view id its layout is expected to
        // contain.
        int[] shows = {R.id.wv_left, R.id.tv_volume, R.id.shit_status1, R.id.pee_rb1, R.id.shitpee_status1, R.id.wcvCalendar};
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        Fragment[] forms = new Fragment[shows.length];
        for (int i = 0; i < shows.length; i++) {
            forms[i] = factories.get(i).get();
            // commitNow adds the fragment and creates its view synchronously, so getView() is
            // non-null right away.
            screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, forms[i]).commitNow();
            assertNotNull(forms[i].getClass().getSimpleName(), forms[i].getView().findViewById(shows[i]));
        }
        // Destroying the host destroys every form; after that each getInstance must give out a new
        // object rather than the destroyed one.
        screen.pause().stop().destroy();
        for (int i = 0; i < shows.length; i++) {
            assertNotSame(forms[i], factories.get(i).get());
        }
    }

    @Test
    public void sleepNeedsTheSleepTimeFirstAndAWakeAfterIt() throws Exception {
        Activity sleep = Robolectric.buildActivity(BabySleepActivity.class,
                new Intent().putExtra("id", "1")).setup().get();
        // Choosing a wake time before any sleep time is refused with a toast.
        click(sleep.findViewById(R.id.ll_wake));
        assertEquals("请先选择入睡时间", ShadowToast.getTextOfLatestToast());

        // Sleep at now-5h and wake at now-4h are set, then sleep is moved to now-2h, after the
        // wake; the commit must then send nothing, so no loading dialog shows and the screen stays
        // open.
        Calendar time = Calendar.getInstance();
        time.add(Calendar.HOUR_OF_DAY, -5);
        click(sleep.findViewById(R.id.ll_sleep));
        pick(time);
        click(sleep.findViewById(R.id.ll_wake));
        time.add(Calendar.HOUR_OF_DAY, 1);
        pick(time);
        time.add(Calendar.HOUR_OF_DAY, 2);
        click(sleep.findViewById(R.id.ll_sleep));
        pick(time);
        click(sleep.findViewById(R.id.btn_commit));

        assertFalse(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        assertFalse(sleep.isFinishing());
    }

    @Test
    public void aRefusedSaveShowsTheServersMessage() throws Exception {
        // The id 9 names a child the server does not have; its refusal message is toasted as-is
        // and the screen stays open.
        Activity feed = Robolectric.buildActivity(BabyFeedActivity.class,
                new Intent().putExtra("id", "9")).setup().get();
        View bottle = fragmentView((FragmentActivity) feed, BabyBottleFeedFragment.class);
        click(bottle.findViewById(R.id.btn_commit));
        TestBackend.await(() -> "宝宝不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(feed.isFinishing());
    }

    @Test
    public void editDoesNothingWhileNoChildHasLoaded() throws Exception {
        // With the user data cleared the hub loads no child; the wait is for its loading dialog to
        // close.
        App.getInstance().clearUserData();
        hub = Robolectric.buildActivity(BabyRecActivity.class).setup();
        TestBackend.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        hub.get().findViewById(R.id.health_book_child_headedit).performClick();
        assertNull(shadowOf(hub.get()).getNextStartedActivity());
    }

    @Test
    public void aReloadWithFewerChildrenShowsTheLastOne() throws Exception {
        // A second child for user 2 gives the hub's pager two pages.
        JsonObject second = new JsonObject();
        second.addProperty("userId", 2);
        second.addProperty("name", "二宝");
        second.addProperty("sex", "女");
        second.addProperty("birthDay", "2026-07-01");
        TestBackend.server.insert("children", second);
        hub = Robolectric.buildActivity(BabyRecActivity.class).setup();
        TestBackend.await(() -> "小宝".equals(text(R.id.health_book_child_babyname)));

        ((ViewPager) hub.get().findViewById(R.id.health_book_child_viewpager)).setCurrentItem(1);
        // Paging alone switches the shown name, with no server call.
        assertEquals("二宝", text(R.id.health_book_child_babyname));
        // Removes the row at index 1 while the pager is on it; after the reload the hub must fall
        // back to the last child left, 小宝.
        TestBackend.server.table("children").remove(1);
        hub.pause().resume();
        TestBackend.await(() -> "小宝".equals(text(R.id.health_book_child_babyname)));
    }

    /** Taps the hub's row and starts the screen it asks for, with the Intent it sends. */
    private Activity open(int rowId) throws Exception {
        click(hub.get().findViewById(rowId));
        Intent intent = shadowOf(hub.get()).getNextStartedActivity();
        // The screen class is read from the Intent, so one helper serves every row, and the Intent
        // keeps whatever extras the hub put in.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits for the record screen to close after its save, then returns to the hub. */
    private void backToHub(Activity screen, int id, String expected) throws InterruptedException {
        // A record screen finishes only after its save is accepted; resuming the hub then makes it
        // reload its rows.
        TestBackend.await(screen::isFinishing);
        hub.pause().resume();
        TestBackend.await(() -> expected.equals(text(id)));
    }

    private String text(int id) {
        return ((TextView) hub.get().findViewById(id)).getText().toString();
    }

    /** The view of the tab at this index of a record screen's pager. */
    private static View page(Activity activity, int index) {
        // Indexes follow the order in which fragments joined the manager, which the tests take to
        // be the tab order.
        return ((FragmentActivity) activity).getSupportFragmentManager().getFragments().get(index).getView();
    }

    private static View fragmentView(FragmentActivity activity, Class<? extends Fragment> type) {
        // Returns the first fragment of that type, and fails the test if none is attached.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type + " not shown");
    }

    private static void click(View view) {
        view.performClick();
        // Idling runs the work the tap posted, so dialogs and started activities exist when click
        // returns.
        shadowOf(getMainLooper()).idle();
    }

    /** Sets the open time picker's wheels to the time (null keeps them) and confirms; gives what they show. */
    private static Calendar pick(Calendar time) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The wheels are the even children (0, 2, …, 8) of the dialog's first custom row, one per
        // field.
        ViewGroup row = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        int[] fields = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};
        Calendar shown = Calendar.getInstance();
        // clear() zeroes the fields the picker lacks, such as seconds, so only the five picked
        // fields are set.
        shown.clear();
        for (int i = 0; i < fields.length; i++) {
            NumberPicker wheel = (NumberPicker) row.getChildAt(2 * i);
            // The month wheel shows 1 to 12, while Calendar.MONTH counts from 0: March is Calendar
            // value 2 and wheel value 3.
            int offset = fields[i] == Calendar.MONTH ? 1 : 0;
            if (time != null) {
                wheel.setValue(time.get(fields[i]) + offset);
            }
            shown.set(fields[i], wheel.getValue() - offset);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        return shown;
    }

    /** The texts the view shows, each followed by "|". */
    private static String texts(View view) {
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty labels add nothing, so blank views don't shift the joined string; a row with
            // 喂奶 and 2次 gives "喂奶|2次|".
            return text.length() > 0 ? text + "|" : "";
        }
        StringBuilder texts = new StringBuilder();
        // Views that are neither text nor groups add nothing.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }
}
