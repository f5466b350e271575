/*
 * Tests two settings actions. Clearing the cache resets the size shown to zero and deletes the
 * files. Logging out finishes the screen, starts LoginActivity, clears the local session and
 * broadcasts an exit action. The logout test also keeps the ApiService from before logout and
 * makes one more call with it, to show that the server ended the session as well.
 */
package com.ralbedor.fuyou.activity.person;

import android.content.Intent;
import android.widget.TextView;

import com.prirenia.basictools.manager.UserSession;
import com.prirenia.basictools.mvp.model.person.UpdateModule;
import com.prirenia.basictools.retrofit.ApiCallback;
import com.prirenia.basictools.retrofit.ApiService;
import com.prirenia.basictools.utils.Prefs;
import com.ralbedor.fuyou.App;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.TestBackend;
import com.ralbedor.fuyou.activity.welcome.LoginActivity;
import com.ralbedor.fuyou.view.SettingsItemView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    @Test
    public void cacheIsShownAndClearedToZero() throws Exception {
        // The 2048 zero bytes are written before the activity is built, so the size computed when
        // the screen starts includes them: 2048 / 1024 is shown as "2.00KB".
        File cached = new File(App.getInstance().getCacheDir(), "images/a.png");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsItemView clearCache = activity.findViewById(R.id.settings_itemview_clear_cache);
        // Child 1 of the SettingsItemView is its value text.
        assertEquals("2.00KB", ((TextView) clearCache.getChildAt(1)).getText());

        clearCache.performClick();
        shadowOf(getMainLooper()).idle(); // lets ButterKnife's click debounce end
        assertEquals("0B", ((TextView) clearCache.getChildAt(1)).getText());
        // Checks that the file itself is gone, not just that the size shown was reset.
        assertFalse(cached.exists());
    }

    @Test
    public void logoutEndsTheSessionAndOpensLogin() throws Exception {
        TestBackend.signIn("13800000001");
        // Captured before logout, so the later request still uses the old client.
        ApiService signedIn = App.apiService;
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        activity.findViewById(R.id.exit_login).performClick();
        // Logout completes asynchronously, and the screen finishing marks its end.
        TestBackend.await(activity::isFinishing);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("from_info", false));
        assertFalse(UserSession.getInstance(activity).isLoggedIn());
        // user_name is overwritten with an empty string, not removed. If it were removed, this
        // call would return the null default.
        assertEquals("", Prefs.get(activity, "user_name", null));
        List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
        assertEquals("exit_login_success", sent.get(sent.size() - 1).getAction());

        // A one-element array lets the anonymous callback store its result, because captured
        // locals must be effectively final.
        String[] answer = new String[1];
        signedIn.getPregnancyInfo().enqueue(new ApiCallback<UpdateModule>() {
            @Override
            public void onData(UpdateModule data) {
                answer[0] = "still signed in";
            }

            @Override
            public void onError(String msg) {
                answer[0] = msg;
            }
        });
        TestBackend.await(() -> answer[0] != null);
        assertEquals("请先登录", answer[0]); // the server ended the session too
    }
}
