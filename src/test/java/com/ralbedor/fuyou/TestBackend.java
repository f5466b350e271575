package com.ralbedor.fuyou;

import android.Manifest;
import android.app.Application;

import android.widget.EditText;

import com.prirenia.basictools.manager.UserSession;
import com.ralbedor.fuyou.activity.welcome.LoginActivity;

import org.robolectric.Robolectric;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import okhttp3.OkHttpClient;
import butterknife.internal.DebouncingOnClickListener;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The backend stand-in for tests: one server per test JVM on a free port, its store reset and the
 * app pointed at it for each test.
 */
public class TestBackend {
    public static BackendServer server;
    private static OkHttpClient lastClient;

    /**
     * Resets the store and the session, points the app's service URL setting at the server, and has
     * the phone permission granted.
     */
    public static BackendServer start() throws IOException, InterruptedException {
        if (server == null) {
            server = new BackendServer();
            server.start(0);
        }
        server.reset();
        enableClicks();
        // Answers to calls an earlier test left in flight must not reach this test's main looper.
        long deadline = System.currentTimeMillis() + 5000;
        while (lastClient != null && lastClient.dispatcher().runningCallsCount() > 0
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(5);
        }
        shadowOf(getMainLooper().getQueue()).reset();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE); // as the home tab asks at its first start
        UserSession.getInstance(app).release();
        UserSession.getInstance(app).setServiceUrl(server.url());
        App.getInstance().initApi();
        lastClient = App.httpClient;
        return server;
    }

    /**
     * ButterKnife ignores clicks until a click posted before has re-enabled them; a test that ended
     * before that post ran would leave the next test's clicks ignored.
     */
    public static void enableClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Does the device's part for media: every stream the server hands out plays for the given time. */
    public static void mediaLasts(int millis) {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(millis, 0));
    }

    /** Signs the seeded user in through the login screen (password 123456). */
    public static void signIn(String userCode) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user_code)).setText(userCode);
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        await(login::isFinishing);
    }

    /** Runs the main looper until the condition holds (answers arrive on it), at most 15 s. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(5);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
