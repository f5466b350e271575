package com.ralbedor.fuyou.controller;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.prirenia.basictools.db.LocalDao;
import com.prirenia.basictools.manager.UserSession;
import com.prirenia.basictools.mvp.model.appointment.AppointmentHospitalData;
import com.prirenia.basictools.mvp.model.db.PushMap;
import com.prirenia.basictools.mvp.model.home.UrlSchemeData;
import com.ralbedor.fuyou.App;
import com.ralbedor.fuyou.TestBackend;
import com.ralbedor.fuyou.WebUrlActivity;
import com.ralbedor.fuyou.activity.appointment.AppointmentDepartmentActivity;
import com.ralbedor.fuyou.activity.service.ScoreDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkRouterTest {
    private Application app;
    private Activity activity;
    private ShadowActivity shadow;
    /**
     * The backend's base URL; expected values append "hos/1" to it, so it ends with a slash.
     */
    private String server;

    @Before
    public void setUp() throws Exception {
        // TestBackend.start returns the running server, whose URL is kept so the tests can build
        // links and expected values that point at it.
        server = TestBackend.start().url();
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadow = shadowOf(activity);
    }

    /** Fills the route table from the server as HomePresenter.loadUrlSchemes does. */
    private void syncUrlSchemes() throws Exception {
        LocalDao dao = new LocalDao(app);
        // Clearing first makes the sync replace the table instead of adding to it; the
        // score-detail test runs it twice and still expects a single working route.
        dao.clearUrlSchemes();
        // Each scheme yields one PushMap row, mapping the link key to an activity class name, plus
        // one parameter row per entry of every map in its aParams list.
        for (UrlSchemeData item : App.apiService.getUrlSchemes("").execute().body().getList()) {
            PushMap pushMap = new PushMap();
            pushMap.setKey(item.getName());
            pushMap.setActivitypath(item.getActivitypath());
            dao.insertPushMap(pushMap);
            for (Map<String, String> param : item.getaParams()) {
                for (Map.Entry<String, String> entry : param.entrySet()) {
                    // These rows rename link parameters into intent extras; the score-detail test
                    // shows a link's name arriving as the title extra.
                    dao.insertParam(item.getName(), entry.getKey(), entry.getValue());
                }
            }
        }
    }

    @Test
    public void appointmentLinkOpensTheDepartmentsOfItsHospital() throws Exception {
        TestBackend.signIn("13800000001");
        // The scheme is written in mixed case here, so matching must not depend on case. The
        // hospital's medical URL points back at the backend.
        DeepLinkRouter.route(activity, "leyunUser://ToAppoint?hospitalId=7&orgName=无锡市妇幼保健院&medicalUrl=" + server + "hos/1", "预约挂号", "");

        Intent intent = shadow.getNextStartedActivity();
        assertEquals(AppointmentDepartmentActivity.class.getName(), intent.getComponent().getClassName());
        AppointmentHospitalData hospital = (AppointmentHospitalData) intent.getSerializableExtra("appointment_hospitial");
        assertEquals("7", hospital.getAptId());
        assertEquals(server + "hos/1", hospital.getMedicalUrl());
        assertEquals(server.replace("http://", "") + "hos/1", UserSession.getInstance(app).getHost());
    }

    @Test
    public void screensNeedingLoginOrBindingAreRefused() throws Exception {
        // Nobody is signed in yet, so the report screen is refused with a login toast.
        DeepLinkRouter.route(activity, "leyunuser://ToMyReport", "我的报告", "");
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        // The second seeded user is signed in but unbound, so the same links now send binding
        // broadcasts instead.
        TestBackend.signIn("13800000002");
        // Drops anything the refused call may have started, so the final null check covers only
        // the signed-in calls.
        shadow.clearNextStartedActivities();
        DeepLinkRouter.route(activity, "leyunuser://ToMyReport", "我的报告", "");
        // The report link asks for a first binding, while recharge sends pay_bind and also toasts
        // a request to bind.
        assertEquals("first_bind", lastBroadcast());
        DeepLinkRouter.route(activity, "leyunuser://ToRecharge", "自主充值", "");
        assertEquals("pay_bind", lastBroadcast());
        assertEquals("请先绑定", ShadowToast.getTextOfLatestToast());
        assertNull(shadow.getNextStartedActivity());
    }

    /**
     * Action of the newest broadcast the application has sent.
     */
    private String lastBroadcast() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        return sent.get(sent.size() - 1).getAction();
    }

    @Test
    public void storedKeyOpensItsClassWithTheParametersRenamed() throws Exception {
        // A second sync must not leave duplicate routes or parameter rows behind.
        syncUrlSchemes();
        syncUrlSchemes();
        // name is renamed to title by the stored parameter rows, while from, which has no such
        // row, keeps its own name.
        DeepLinkRouter.routeWithParams(activity, "leyunuser://ToScoreDetail?name=乐币明细&from=push", "");

        Intent intent = shadow.getNextStartedActivity();
        assertEquals(ScoreDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("乐币明细", intent.getStringExtra("title"));
        assertEquals("push", intent.getStringExtra("from"));
    }

    @Test
    public void linksThisVersionCannotOpenAreRefused() throws Exception {
        TestBackend.signIn("13800000001");
        // A stored route whose class does not exist in the app, so that a route that is present
        // but cannot open is covered.
        PushMap gone = new PushMap();
        gone.setKey("ToGone");
        gone.setActivitypath("com.ralbedor.fuyou.GoneActivity");
        new LocalDao(app).insertPushMap(gone);
        // An unknown key, a stored key with no class behind it, and ToVaccine with and without
        // parameters must all give the upgrade toast.
        String[] links = {"leyunuser://ToNowhere", "leyunuser://ToGone?id=1", "leyunuser://ToVaccine", "leyunuser://ToVaccine?id=1"};
        for (String link : links) {
            // Resetting before each link stops the previous link's toast from satisfying the next
            // assertion; the link itself is the failure message.
            ShadowToast.reset();
            DeepLinkRouter.routeWithParams(activity, link, "");
            assertEquals(link, "当前版本不支持，请升级版本", ShadowToast.getTextOfLatestToast());
        }
        // None of the refused links started anything.
        assertNull(shadow.getNextStartedActivity());
    }
}
