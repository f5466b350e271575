/*
 * Checks that the test runtime starts the app as a device would: the application object is App
 * under package com.ralbedor.leyunyouyu, and the manifest's launcher intent names MainActivity.
 * MainActivity built from that intent must reach RESUMED, with main_container inflated and App as
 * its application.
 */
package com.ralbedor.fuyou;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherIntentStartsMainActivityUnderApp() throws Exception {
        // The backend is started before any activity is built, as in the other tests.
        TestBackend.start();
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertEquals("com.ralbedor.leyunyouyu", RuntimeEnvironment.getApplication().getPackageName());

        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.ralbedor.leyunyouyu");
        assertNotNull(launcher);
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        MainActivity activity = controller.get();
        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
        assertNotNull(activity.findViewById(R.id.main_container));
        assertEquals(App.getInstance(), activity.getApplication());
    }
}
