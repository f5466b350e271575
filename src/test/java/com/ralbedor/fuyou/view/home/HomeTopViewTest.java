/*
 * Tests HomeTopView, the bar area above the home page, which holds one bar view per stage and
 * shows only the one for the user's stage. A PageActionListener records pause and resume as 'P'
 * and 'R' in pageActions, so the tests can check how often the automatic-binding wait stops and
 * restarts the page. State is shared through UserSession and through Prefs keys for news times,
 * the bind_auto flag and the wait's start time; the tests set these and read them back.
 * Robolectric's main looper clock is advanced with idleFor so the wait's timers fire without real
 * waiting.
 */
package com.ralbedor.fuyou.view.home;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirenia.basictools.manager.UserSession;
import com.prirenia.basictools.mvp.model.UserInfo;
import com.prirenia.basictools.utils.Prefs;
import com.ralbedor.fuyou.InitialActivity;
import android.support.v7.app.AppCompatActivity;
import com.ralbedor.fuyou.NewsActivity;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.TestBackend;
import com.ralbedor.fuyou.activity.person.MyInfoActivity;
import com.ralbedor.fuyou.activity.settings.HomeBePregnantActivity;
import com.ralbedor.fuyou.activity.welcome.OrgOpenActivity;
import com.ralbedor.fuyou.contract.PageActionListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTopViewTest {
    private AppCompatActivity activity;
    private HomeTopView topView;
    /** What the page was told: P for onPause, R for onResume. */
    private final StringBuilder pageActions = new StringBuilder();

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    /** The top bar in the home tab's place, for the user signed in. */
    private void open(String user) throws Exception {
        TestBackend.signIn(user);
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        topView = new HomeTopView(activity, null);
        activity.setContentView(topView);
        // The second argument of setListeners is null; only the page listener is exercised here.
        topView.setListeners(new PageActionListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onStop() {
            }

            @Override
            public void onPause() {
                pageActions.append('P');
            }

            @Override
            public void onResume() {
                pageActions.append('R');
            }
        }, null);
    }

    private UserInfo user() {
        return UserSession.getInstance(activity).getUserInfo();
    }

    private View bar(int id) {
        return topView.findViewById(id);
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private Intent tap(View parent, int id) {
        parent.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachStageShowsItsOneBar() throws Exception {
        open("13800000003");
        // Indexed by stage 0 to 4: stage 0 shows the unbind bar, 1 the before bar, 2 the middle
        // bar, and stages 3 and 4 share the people bar.
        int[] bars = {R.id.home_topview_bar_unbind, R.id.home_topview_bar_before, R.id.home_topview_bar_middle,
                R.id.home_topview_bar_people, R.id.home_topview_bar_people};
        int[] all = {R.id.home_topview_bar_unbind, R.id.home_topview_bar_before, R.id.home_topview_bar_middle, R.id.home_topview_bar_people};
        // For every stage, exactly one of the four bars is visible and the rest are gone.
        for (int stage = 0; stage <= 4; stage++) {
            user().setPregnantStage(stage);
            topView.refreshStage();
            for (int id : all) {
                assertEquals("stage " + stage, id == bars[stage] ? View.VISIBLE : View.GONE, bar(id).getVisibility());
            }
        }

        // the card's message goes to the bar shown: the date of stage 1, the week of stage 2
        user().setPregnantStage(1);
        topView.refreshStage();
        // setDate writes into whichever bar the last refreshStage showed.
        topView.setDate("排卵期");
        assertEquals("排卵期", text(bar(R.id.home_topview_bar_before), R.id.home_topview_before_bar_text_date));
        user().setPregnantStage(2);
        topView.refreshStage();
        topView.setDate("孕18周+0天");
        assertEquals("孕18周+0天", text(bar(R.id.home_topview_bar_middle), R.id.home_topview_middle_bar_text_week));
        // Stage 2's bar also shows the login layout and the city from the session.
        assertEquals(View.VISIBLE, bar(R.id.home_topview_middle_bar_layout_login).getVisibility());
        assertEquals("南京市", text(bar(R.id.home_topview_bar_middle), R.id.location_text));
    }

    @Test
    public void theNewsDotComesWithNewsAndGoesWithTheTap() throws Exception {
        open("13800000001");
        View before = bar(R.id.home_topview_bar_before);
        assertEquals(View.GONE, before.findViewById(R.id.new_icon_image_point).getVisibility());

        // news received after the last tap shows the dot on every bar made from then on
        Prefs.putLong(activity, "new_icon_time_click", 1000L);
        Prefs.putLong(activity, "new_icon_time_receiver", 2000L);
        HomeTopView next = new HomeTopView(activity, null);
        assertEquals(View.VISIBLE, next.findViewById(R.id.home_topview_bar_middle).findViewById(R.id.new_icon_image_point).getVisibility());

        // news arriving now lights the bars shown, the stage 3 and 4 bar too
        topView.refreshNewIcons();
        for (int id : new int[]{R.id.home_topview_bar_before, R.id.home_topview_bar_middle, R.id.home_topview_bar_people, R.id.home_topview_bar_unbind}) {
            assertEquals(View.VISIBLE, bar(id).findViewById(R.id.new_icon_image_point).getVisibility());
        }

        // Tapping the news image opens the news screen, hides the dot and stores a click time
        // later than the stored receive time.
        Intent news = tap(before, R.id.home_topview_before_bar_image_news);
        assertEquals(NewsActivity.class.getName(), news.getComponent().getClassName());
        assertEquals(View.GONE, before.findViewById(R.id.new_icon_image_point).getVisibility());
        assertTrue(Prefs.getLong(activity, "new_icon_time_click", 0) > 2000L);
        // The complete image on the same bar opens the profile screen.
        assertEquals(MyInfoActivity.class.getName(), tap(before, R.id.home_topview_before_bar_image_complete).getComponent().getClassName());
    }

    @Test
    public void theCityLabelFollowsTheUsersCityAndOpensTheCityChoice() throws Exception {
        open("13800000001");
        View middle = bar(R.id.home_topview_bar_middle);
        assertEquals("无锡市", text(middle, R.id.location_text));

        user().setCityName("武汉市");
        // The bars listen for the update_user_location broadcast and reread the city from the
        // session when it arrives.
        activity.sendBroadcast(new Intent("update_user_location"));
        shadowOf(getMainLooper()).idle();
        assertEquals("武汉市", text(middle, R.id.location_text));

        // Without a location listener, the city tap opens the city choice with from_main set.
        Intent city = tap(middle, R.id.home_topview_middle_bar_location);
        assertEquals(OrgOpenActivity.class.getName(), city.getComponent().getClassName());
        assertTrue(city.getBooleanExtra("from_main", false));

        // a registered location listener is told of the tap instead
        int[] located = {0};
        ((HomeTopInBarView) middle).setLocationListener(() -> located[0]++);
        // With the listener set, the tap starts nothing and calls the listener once.
        assertEquals(null, tap(middle, R.id.home_topview_middle_bar_location));
        assertEquals(1, located[0]);

        // released bars follow the city no more, the stage 3 and 4 bar neither
        topView.resetBars();
        user().setCityName("南京市");
        activity.sendBroadcast(new Intent("update_user_location"));
        shadowOf(getMainLooper()).idle();
        assertEquals("武汉市", text(bar(R.id.home_topview_bar_people), R.id.location_text));

        // the after-birth bar's refresh shows the city, and the bar keeps following it
        HomeTopAfBarView after = new HomeTopAfBarView(activity, null);
        user().setCityName("苏州市");
        after.refreshLocation();
        assertEquals("苏州市", text(after, R.id.location_text));
        user().setCityName("常州市");
        activity.sendBroadcast(new Intent("update_user_location"));
        shadowOf(getMainLooper()).idle();
        assertEquals("常州市", text(after, R.id.location_text));
    }

    /** An unbound Wuxi mother whose account is 3 minutes old waits the rest of the 10 minutes, once. */
    @Test
    public void theAfterBirthBarCountsDownTheAutomaticBinding() throws Exception {
        // Sets the test user's createTime to three minutes ago, formatted with milliseconds and
        // zone offset, so 7 of the 10 minutes remain.
        TestBackend.server.find("users", "id", "2").addProperty("createTime",
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(new Date(System.currentTimeMillis() - 3 * 60000)));
        open("13800000002");
        View people = bar(R.id.home_topview_bar_people);
        // refreshStage is called twice but must pause the page only once, since the wait is
        // already running on the second call.
        topView.refreshStage();
        topView.refreshStage();
        assertEquals("P", pageActions.toString());
        assertEquals("需要5～10钟完成认证，请耐心等待哦～", text(people, R.id.home_topview_unstatus_bar_text_remind));
        // While the wait runs, bind_auto is true, the remind text shows the waiting notice and the
        // complete image is hidden.
        assertTrue(Prefs.getBoolean(activity, "bind_auto"));
        assertEquals(View.GONE, people.findViewById(R.id.home_topview_unstatus_bar_image_complete).getVisibility());

        // Advancing the looper clock by the remaining 7 minutes ends the wait: the page resumes,
        // bind_auto clears, and both the remind text and the complete image switch.
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(7));
        assertEquals("PR", pageActions.toString());
        assertEquals(activity.getString(R.string.home_bind_status), text(people, R.id.home_topview_unstatus_bar_text_remind));
        assertTrue(!Prefs.getBoolean(activity, "bind_auto"));
        assertEquals(View.VISIBLE, people.findViewById(R.id.home_topview_unstatus_bar_image_complete).getVisibility());
    }

    /** Bound during the wait, the no-stage bar and the after-birth bar each end it: the page resumes, the complete image shows. */
    @Test
    public void bindingDuringTheWaitEndsIt() throws Exception {
        TestBackend.server.find("users", "id", "2").addProperty("createTime",
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(new Date(System.currentTimeMillis() - 3 * 60000)));
        open("13800000002");
        // At stage 0 the wait runs on the unbind bar.
        user().setPregnantStage(0);
        topView.refreshStage();
        assertEquals("P", pageActions.toString());
        // With binding set to "1", the next refreshStage ends the wait; the second call must not
        // resume the page again, so only one R follows.
        user().setBinding("1");
        topView.refreshStage();
        topView.refreshStage();
        assertEquals("PR", pageActions.toString());
        assertEquals(View.VISIBLE, bar(R.id.home_topview_bar_unbind).findViewById(R.id.home_topview_unstatus_bar_image_complete).getVisibility());
        assertTrue(!Prefs.getBoolean(activity, "bind_auto"));

        user().setBinding("0");
        // Unbinding again and moving to stage 3 starts a fresh wait on the people bar, adding a
        // second P.
        user().setPregnantStage(3);
        topView.refreshStage();
        assertEquals("PRP", pageActions.toString());
        user().setBinding("1");
        topView.refreshStage();
        topView.refreshStage();
        assertEquals("PRPR", pageActions.toString());
        assertEquals(View.VISIBLE, bar(R.id.home_topview_bar_people).findViewById(R.id.home_topview_unstatus_bar_image_complete).getVisibility());
        assertTrue(!Prefs.getBoolean(activity, "bind_auto"));
    }

    /** Without a stage the wait starts when the bar first sees the user; its prompt leads to the first settings. */
    @Test
    public void theNoStageBarWaitsFromFirstSightThenItsPromptOpensTheSettings() throws Exception {
        open("13800000002");
        user().setPregnantStage(0);
        topView.refreshStage();
        View unbind = bar(R.id.home_topview_bar_unbind);
        assertEquals("P", pageActions.toString());
        // The pref holds the moment the bar first saw this user, and the full 10 minutes count
        // from there.
        assertTrue(Prefs.getLong(activity, "auto_bind_start_time2", 0) > 0);
        // While the wait runs, the status prompt starts nothing.
        assertEquals(null, tap(unbind, R.id.home_topview_unstatus_bar_layout_status));

        // After ten minutes of looper time the page resumes, and the prompt opens the initial
        // setup screen.
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertEquals("PR", pageActions.toString());
        assertEquals(InitialActivity.class.getName(), tap(unbind, R.id.home_topview_unstatus_bar_layout_status).getComponent().getClassName());
        // Once a city and stage 1 are set, the same prompt opens HomeBePregnantActivity with
        // from_home set.
        user().setCityName("武汉市");
        user().setPregnantStage(1);
        Intent before = tap(unbind, R.id.home_topview_unstatus_bar_layout_status);
        assertEquals(HomeBePregnantActivity.class.getName(), before.getComponent().getClassName());
        assertTrue(before.getBooleanExtra("from_home", false));
    }
}
