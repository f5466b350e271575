/*
 * Drives LoginActivity by typing into its user-code and password fields and clicking the login
 * button, then checks one of three outcomes. A good password gives a logged-in session, a stored
 * user name and a final login broadcast. A wrong one leaves the server's message on screen. An
 * empty field is refused locally. Each test starts TestBackend before building a fresh activity,
 * so the activity's login call reaches that backend.
 */
package com.ralbedor.fuyou.activity.welcome;

import android.content.Intent;
import android.widget.EditText;

import com.prirenia.basictools.manager.UserSession;
import com.prirenia.basictools.utils.Prefs;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Sets both fields before the click so the activity reads the pair together; the tests pass an
     * empty password here to reach the local check.
     */
    private void login(String userCode, String password) {
        ((EditText) activity.findViewById(R.id.et_user_code)).setText(userCode);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void seededUserSignsIn() throws Exception {
        login("13800000001", "123456");
        // The login answer arrives asynchronously, so the session is read only once the activity
        // has begun finishing, which a successful login causes.
        TestBackend.await(() -> activity.isFinishing());

        UserSession session = UserSession.getInstance(activity);
        assertTrue(session.isLoggedIn());
        assertEquals(1, session.getUserInfo().getId());
        assertEquals("无锡市", session.getUserInfo().getCityName());
        assertEquals("13800000001", Prefs.get(activity, "user_name", null));
        // Only the most recent broadcast is compared, so earlier broadcasts from startup do not
        // matter.
        List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
        assertEquals("leyun_login_success", sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        login("13800000001", "wrong");
        // A failed login leaves the activity open, so the test waits for the server's message as a
        // toast instead of waiting for the activity to finish.
        TestBackend.await(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserSession.getInstance(activity).isLoggedIn());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void emptyFieldIsRefusedBeforeAnyCall() {
        login("13800000001", "");
        // Read straight after the click with no wait, so the refusal must happen synchronously on
        // the click.
        assertEquals("请输入手机号和密码", ShadowToast.getTextOfLatestToast());
        // No dialog at all having been shown is how the test checks that no request was started.
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());
    }
}
