/*
 * Runs MainActivity with its home tab against TestBackend and checks what HomeFragment and
 * HomePresenter make of the server's answers. The checks cover the article list, banner, tools,
 * popup and floating ads, the device report after a permission request, and the binding dialogs
 * for an unbound Wuxi user. Most tests sign a seeded user in, start the activity and wait for the
 * list to reach a row count in which the header counts as one row. HomeFragment keeps a static
 * instance and the HTTP client may still have calls in flight, so setUp clears that field and
 * tearDown lets the calls finish before destroying the activity.
 */
package com.ralbedor.fuyou.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prirenia.basictools.db.LocalDao;
import com.prirenia.basictools.manager.UserSession;
import com.prirenia.basictools.utils.PermissionsActivity;
import com.prirenia.basictools.utils.Prefs;
import com.ralbedor.fuyou.App;
import com.ralbedor.fuyou.MainActivity;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.TestBackend;
import com.ralbedor.fuyou.WebUrlActivity;
import com.ralbedor.fuyou.activity.home.ReallyNameActivity;
import com.ralbedor.fuyou.activity.person.MyInfoActivity;
import com.ralbedor.fuyou.activity.person.SettingsActivity;
import com.ralbedor.fuyou.presenter.HomePresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

import backend.BackendServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab in MainActivity, fed by the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Non-null only while a started activity is still alive; tearDown and destroy rely on this to
     * avoid destroying twice.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        // another test's MainActivity may have left its fragment behind
        Field instance = HomeFragment.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            destroy();
        }
    }

    /** Closes the screen once every answer asked for has arrived (none then reaches its unbound views). */
    private void destroy() throws Exception {
        // Handling one answer can post callbacks that start further calls, so waiting for the
        // dispatcher and idling the looper is repeated three fixed times.
        for (int i = 0; i < 3; i++) {
            TestBackend.await(() -> App.httpClient.dispatcher().runningCallsCount() + App.httpClient.dispatcher().queuedCallsCount() == 0);
            shadowOf(getMainLooper()).idle();
        }
        // Nulling the controller lets tearDown skip a second destroy and lets a test start the
        // screen again.
        controller.pause().stop().destroy();
        controller = null;
    }

    /**
     * rows includes the header: 4 is the header plus three articles, 1 is the header alone.
     */
    private void start(int rows) throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        list = activity.findViewById(R.id.home_recycler);
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
    }

    private String rowTitle(int position) {
        // A holder is created and bound by hand instead of reading a laid-out child, so rows that
        // are off screen can still be read.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        return ((TextView) row.itemView.findViewById(R.id.tv_title)).getText().toString();
    }

    private AlertDialog awaitDialog(String message) throws Exception {
        TestBackend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * index picks a row of the city list; the tests use 0 for 无锡市 and 2 for 南京市.
     */
    private void pickCity(int index) throws Exception {
        TestBackend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "请选择您所在的城市".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
    }

    @Test
    public void startShowsTheHomeTabFilledForTheUsersStage() throws Exception {
        TestBackend.signIn("13800000001");
        start(4); // the header and the three articles for a pregnant user in Wuxi
        assertEquals("孕早期饮食指南", rowTitle(1));
        assertEquals("孕晚期如何数胎动", rowTitle(3));
        // The banner's ViewPager is the first child of the banner view; the first user gets two
        // banner ads.
        ViewPager banner = (ViewPager) ((ViewGroup) activity.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
        RecyclerView tools = activity.findViewById(R.id.home_list_header_recyclerview_type);
        // Tools load on their own call; more than one item means at least one tool besides the
        // trailing "more" entry.
        TestBackend.await(() -> tools.getAdapter() != null && tools.getAdapter().getItemCount() > 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.home_topview_bar_middle).getVisibility());
        // the route table the deep links read is loaded with the home data
        TestBackend.await(() -> "com.ralbedor.fuyou.activity.babyrec.BabyRecActivity".equals(
                new LocalDao(activity).queryPushMap("ToBabyRecord").getActivitypath()));

        // Scrolling and idling lays row 1 out, so it has a holder whose view can be clicked.
        list.scrollToPosition(1);
        shadowOf(getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebUrlActivity.class.getName(), article.getComponent().getClassName());
        assertTrue(article.getStringExtra("weburl").contains("article?id=1&"));
    }

    @Test
    public void pullToRefreshReloadsTheArticles() throws Exception {
        TestBackend.signIn("13800000001");
        start(4);
        // The new article is tagged with a stage whose articles the first user's list shows, so
        // the refreshed list grows from 5 rows.
        TestBackend.server.insert("articles", new JsonParser().parse(
                "{\"id\": 7, \"title\": \"孕期睡姿\", \"stages\": [\"2\"]}").getAsJsonObject());
        // Calls the refresh handler directly, as a pull gesture would.
        HomeFragment.getInstance().onRefresh();
        TestBackend.await(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("孕期睡姿", rowTitle(4));
    }

    @Test
    public void anErrorFromTheServerLeavesTheArticleListEmpty() throws Exception {
        TestBackend.server.route("CHome/Summary.action", r -> BackendServer.fail("系统维护中"));
        // try/finally makes sure the overridden route never outlives this test, even when the wait
        // fails.
        try {
            TestBackend.signIn("13800000001");
            start(1); // the header alone
        } finally {
            TestBackend.server.stop();
            TestBackend.server = null; // the next test gets the server's own routes again
        }
    }

    /**
     * Counts AlertDialogs among every dialog shown during the test, across both screen starts.
     */
    private long popups() {
        return ShadowDialog.getShownDialogs().stream().filter(dialog -> dialog instanceof AlertDialog).count();
    }

    @Test
    public void thePopupAdShowsOnceADay() throws Exception {
        TestBackend.signIn("13800000001");
        start(4);
        TestBackend.await(() -> popups() == 1);
        // Showing the popup records today's date as yyyy-MM-dd, and that date keeps it from
        // showing again on the same day.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), Prefs.getPopupDate(activity));

        destroy();
        start(4);
        // The floating ad showing proves the ad answers were handled, so the popup had its chance
        // to appear and did not.
        TestBackend.await(() -> activity.findViewById(R.id.fl_suspend).getVisibility() == View.VISIBLE);
        assertEquals(1, popups());
    }

    @Test
    public void theFloatingAdShowsUntilClosed() throws Exception {
        TestBackend.signIn("13800000001");
        start(4);
        View floating = activity.findViewById(R.id.fl_suspend);
        TestBackend.await(() -> floating.getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.home_adv_close).performClick();
        assertEquals(View.GONE, floating.getVisibility());
    }

    /** Every answer asked for has arrived and been handled. */
    private boolean idle() {
        // Taken before the looper runs, so true means no call was outstanding before the pending
        // callbacks ran. Awaiting it again catches calls those callbacks start.
        boolean answered = App.httpClient.dispatcher().runningCallsCount() + App.httpClient.dispatcher().queuedCallsCount() == 0;
        shadowOf(getMainLooper()).idle();
        return answered;
    }

    @Test
    public void theFloatingAdGoesWhenItsPlaceNoLongerHasOne() throws Exception {
        TestBackend.signIn("13800000001");
        start(4);
        View floating = activity.findViewById(R.id.fl_suspend);
        // Waits until the first ad load is fully handled, so it cannot overwrite the reload below.
        TestBackend.await(() -> floating.getVisibility() == View.VISIBLE && idle());
        // Removes the row at index 3 of the ads table.
        TestBackend.server.table("ads").remove(3); // no floating ad any more
        // A new presenter on the live fragment reloads the ads into the same views.
        new HomePresenter(HomeFragment.getInstance()).loadAdvertisements(activity);
        TestBackend.await(this::idle);
        assertEquals(View.GONE, floating.getVisibility());
    }

    @Test
    public void theGrantedPhonePermissionReportsTheDevice() throws Exception {
        // With the phone-state permission denied and nobody signed in, start-up asks for it
        // through PermissionsActivity.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        start(1); // no articles for nobody's stage
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(PermissionsActivity.class.getName(), request.getComponent().getClassName());
        // Hands the request back with result code 0 and no data; a device row of deviceType "2"
        // must then reach the server.
        shadowOf(activity).receiveResult(request, 0, null);
        TestBackend.await(() -> TestBackend.server.where("devices", row -> "2".equals(row.get("deviceType").getAsString())).size() == 1);
    }

    @Test
    public void aWuxiUserAskedToBindConfirmsOrOpensTheCardLogin() throws Exception {
        TestBackend.signIn("13800000002");
        start(3);
        // The broadcast a refused deep link sends for an unbound user opens the confirm dialog.
        activity.sendBroadcast(new Intent("first_bind"));
        AlertDialog confirm = awaitDialog("您是否已经在无锡妇幼一卡通实名认证 ？");
        // The negative answer opens the card login page in WebUrlActivity.
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebUrlActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("http://www.portal.example:8001/userlogin.do", login.getStringExtra("weburl"));

        activity.sendBroadcast(new Intent("first_bind"));
        // The positive answer leads on to the city picker.
        awaitDialog("您是否已经在无锡妇幼一卡通实名认证 ？").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        pickCity(0);
    }

    @Test
    public void theCityPickedAsksForWhatTheBindingStillNeeds() throws Exception {
        TestBackend.signIn("13800000002");
        start(3);
        activity.sendBroadcast(new Intent("first_bind"));
        awaitDialog("您是否已经在无锡妇幼一卡通实名认证 ？").getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // The second user has no real name yet, so picking 无锡市 asks for real-name registration.
        pickCity(0); // 无锡市 without a real name
        awaitDialog("您尚未完成实名登记，请先前往实名认证").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent realName = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReallyNameActivity.class.getName(), realName.getComponent().getClassName());

        JsonObject user = TestBackend.server.find("users", "id", "2");
        // Giving the user an ID card number on the server makes the next round pass the real-name
        // step.
        user.addProperty("idCard", "11010519491231002X");
        HomeFragment.getInstance().pageActionListener.onResume(); // the bind countdown ran out
        awaitDialog("您是否已经在无锡妇幼一卡通实名认证 ？").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // With a real name, 南京市 offers no hospital and asks to verify the ID instead. Declining
        // keeps the city choice in the session.
        pickCity(2); // 南京市 has no hospital to bind
        awaitDialog("身份证信息未通过认证，是否前往实名认证？").getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals("南京市", UserSession.getInstance(activity).getUserInfo().getCityName());

        pickCity(0); // back in Wuxi, bound to its hospital
        // In Wuxi the dialog names the hospital, and confirming binds the user to it.
        awaitDialog("无锡市妇幼保健院").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The binding finishes asynchronously, so the test waits for the hospital user's orgId
        // before checking the session.
        TestBackend.await(() -> "1".equals(UserSession.getInstance(activity).getHosUserInfo().getOrgId()));
        assertEquals(1, UserSession.getInstance(activity).getUserInfo().getBinding());
        assertFalse(UserSession.getInstance(activity).isUnbound());
        assertTrue(UserSession.getInstance(activity).getHospitalUrl().endsWith("/hos/1"));
    }

    @Test
    public void theMeButtonOpensTheMePageWhoseRowsOpenTheirScreens() throws Exception {
        TestBackend.signIn("13800000001");
        start(4);
        activity.findViewById(R.id.home_topview_middle_bar_image_complete).performClick();
        Intent me = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyInfoActivity.class.getName(), me.getComponent().getClassName());

        MyInfoActivity page = Robolectric.buildActivity(MyInfoActivity.class, me).setup().get();
        // The page's rows are children of the first view inside the content frame, and settings is
        // the last of them.
        ViewGroup rows = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        View settings = rows.getChildAt(rows.getChildCount() - 1);
        assertEquals("设置", ((TextView) settings.findViewById(R.id.persion_main_item_text)).getText().toString());
        settings.findViewById(R.id.layout_parent).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
