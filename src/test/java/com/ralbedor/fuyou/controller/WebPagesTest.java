/*
 * Checks the paths that end in web pages. The appointment rules page has an agree button that
 * leads on to a hospital's departments, and a health-service link opens the mall page. The
 * handbook shows its guide only the first time, and ads opened through AdRouter reach their page
 * or article. Pages are built with Robolectric from the intents that WebUrls, DeepLinkRouter or
 * AdRouter produce, and the URL each WebView loaded is read from its shadow.
 */
package com.ralbedor.fuyou.controller;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.prirenia.basictools.mvp.model.AdvertisementModule;
import com.prirenia.basictools.mvp.model.appointment.AppointmentHospitalData;
import com.prirenia.basictools.utils.Prefs;
import com.ralbedor.fuyou.App;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.TestBackend;
import com.ralbedor.fuyou.WebUrlActivity;
import com.ralbedor.fuyou.activity.NormalWebUrlActivity;
import com.ralbedor.fuyou.activity.appointment.AppointmentDepartmentActivity;
import com.ralbedor.fuyou.activity.shop.ShopWebActivity;
import com.ralbedor.fuyou.widget.TipGuidePopup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    private Activity activity;
    private ShadowActivity shadow;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadow = shadowOf(activity);
    }

    @Test
    public void agreeingToTheAppointmentRulesOpensTheHospitalsDepartments() {
        AppointmentHospitalData hospital = new AppointmentHospitalData();
        hospital.setAptId("7");
        // WebUrls.appointmentHospitalIntent carries the hospital into the rules page, which needs
        // it once the user agrees.
        NormalWebUrlActivity rules = Robolectric.buildActivity(NormalWebUrlActivity.class,
                WebUrls.appointmentHospitalIntent(activity, hospital)).setup().get();
        View agree = rules.findViewById(R.id.btn_agree);
        assertEquals(View.VISIBLE, agree.getVisibility());
        // The rules URL ends with the hospital's aptId, "&hospitalId=7" here.
        assertTrue(shadowOf((WebView) rules.findViewById(R.id.weburl_webview)).getLastLoadedUrl().endsWith("&hospitalId=7"));

        agree.performClick();
        // Runs the work posted by the click before the test reads which activity was started.
        shadowOf(getMainLooper()).idle();
        Intent departments = shadowOf(rules).getNextStartedActivity();
        assertEquals(AppointmentDepartmentActivity.class.getName(), departments.getComponent().getClassName());
        assertEquals("7", ((AppointmentHospitalData) departments.getSerializableExtra("appointment_hospitial")).getAptId());
        // Agreeing also sets the bind_auto preference and closes the rules page.
        assertTrue(Prefs.getBoolean(rules, "bind_auto"));
        assertTrue(rules.isFinishing());
    }

    @Test
    public void healthServiceDetailOpensItsMallPage() {
        DeepLinkRouter.routeWithParams(activity, "leyunuser://ToHealthServe/detail?code=A1", "");
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(ShopWebActivity.class.getName(), intent.getComponent().getClassName());
        // The mall activity is built from the routed intent so the URL it actually loads can be
        // read.
        ShopWebActivity mall = Robolectric.buildActivity(ShopWebActivity.class, intent).setup().get();
        assertEquals("http://mall.example/detail?code=A1", shadowOf((WebView) mall.findViewById(R.id.weburl_webview)).getLastLoadedUrl());
    }

    @Test
    public void handbookShowsItsGuideTheFirstTimeOnly() throws Exception {
        TestBackend.signIn("13800000001");
        DeepLinkRouter.route(activity, "leyunuser://ToHealthmanual", "健康手册", "");
        // The first visit shows the TipGuidePopup instead of opening the handbook.
        assertTrue(ShadowDialog.getLatestDialog() instanceof TipGuidePopup);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_tip_ok).performClick();
        // The OK button dismisses the guide at once, with no looper idling needed.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());

        // The second visit skips the guide and opens the handbook screen.
        DeepLinkRouter.route(activity, "leyunuser://ToHealthmanual", "健康手册", "");
        assertEquals("com.ralbedor.fuyou.activity.healthbook.HealthBookActivity", shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adsOpenTheirWebPageOrLink() throws Exception {
        // Fetches the ads list with the same API the app uses. In that answer the second ad
        // carries a web address and the first an article.
        List<AdvertisementModule.AdvertisementData> ads = App.apiService.getAdvertisements(1, 2, "", "无锡市").execute().body().getList();

        // An ad with a web address opens WebUrlActivity with that address unchanged.
        AdRouter.openAdvertisement(activity, ads.get(1));
        Intent web = shadow.getNextStartedActivity();
        assertEquals(WebUrlActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://health.portal.example/art/article?id=2", web.getStringExtra("weburl"));
        // The article ad gets "&ver=" and more appended to its article URL, and its title is
        // passed as an extra.
        AdRouter.openAdvertisement(activity, ads.get(0));
        Intent article = shadow.getNextStartedActivity();
        assertTrue(article.getStringExtra("weburl").startsWith("http://health.portal.example/art/article?id=1&ver="));
        assertEquals("孕期营养讲座", article.getStringExtra("title"));
    }
}
