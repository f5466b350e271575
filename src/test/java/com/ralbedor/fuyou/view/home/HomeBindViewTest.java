/*
 * Tests HomeBindView for two signed-in test accounts, one without a hospital binding and one with.
 * Each test signs in, builds the card in a bare activity and counts calls to its bind listener in
 * bindAsked. refreshBindState(null) then decides which half of the card shows. Taps go through
 * tap(), which idles the main looper and returns the next started activity, or null when none
 * started.
 */
package com.ralbedor.fuyou.view.home;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirenia.basictools.manager.UserSession;
import com.prirenia.basictools.mvp.model.UserInfo;
import android.support.v7.app.AppCompatActivity;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.TestBackend;
import com.ralbedor.fuyou.activity.hospital.HospitalWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The hospital-binding card in the home header. */
@RunWith(RobolectricTestRunner.class)
public class HomeBindViewTest {
    private AppCompatActivity activity;
    private HomeBindView card;
    /**
     * Incremented by the card's bind listener, so it stays 0 unless the card asks for a binding.
     */
    private int bindAsked;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    private void open(String user) throws Exception {
        TestBackend.signIn(user);
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        card = new HomeBindView(activity, null);
        activity.setContentView(card);
        card.setBindListener(() -> bindAsked++);
    }

    private UserInfo user() {
        return UserSession.getInstance(activity).getUserInfo();
    }

    private Intent tap(int id) {
        card.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void anUnboundUserIsAskedToBindTheWayTheCityBinds() throws Exception {
        open("13800000002");
        // refreshBindState is passed null here, so the card works from the signed-in session
        // alone.
        card.refreshBindState(null);
        assertEquals(View.GONE, card.findViewById(R.id.ll_home_bind_hos_people).getVisibility());
        assertEquals("请设置您的医院", ((TextView) card.findViewById(R.id.tv_unBind)).getText().toString());
        // The unbound prompt starts no activity; it only calls the bind listener, once per tap.
        assertNull(tap(R.id.home_service_bind_layout_unbind));
        assertEquals(1, bindAsked);

        // Changing the city on the session's UserInfo and calling showUnbindView again changes the
        // prompt, so the text is chosen from the user's city on each call.
        user().setCityName("武汉市");
        card.showUnbindView();
        assertEquals("请点击获取机构绑定码进行绑定", ((TextView) card.findViewById(R.id.tv_unBind)).getText().toString());
    }

    @Test
    public void aBoundUserSeesTheHospitalAndItsPage() throws Exception {
        open("13800000001");
        card.refreshBindState(null);
        assertEquals(View.GONE, card.findViewById(R.id.home_service_bind_layout_unbind).getVisibility());
        assertEquals("无锡市妇幼保健院", ((TextView) card.findViewById(R.id.home_service_bind_pe_bind_hos)).getText().toString());
        // the card brings the session's hospital up to date
        TestBackend.await(() -> (TestBackend.server.url() + "hos/1").equals(UserSession.getInstance(activity).getHospitalUrl()));

        Intent hospital = tap(R.id.ll_home_bind_hos_people);
        assertEquals(HospitalWebActivity.class.getName(), hospital.getComponent().getClassName());
        // The hospital page opens with a weburl built on the portal's hospital page address plus
        // an id.
        assertTrue(hospital.getStringExtra("weburl").startsWith("http://health.portal.example/myHosp/index?id="));
        // At stage 4 the same tap starts nothing and still does not call the bind listener, as the
        // zero count below confirms.
        user().setPregnantStage(4);
        assertNull(tap(R.id.ll_home_bind_hos_people));
        assertEquals(0, bindAsked);
    }
}
