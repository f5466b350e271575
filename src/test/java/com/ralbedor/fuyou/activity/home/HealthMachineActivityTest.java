/*
 * Checks the health-machine screen against TestBackend's server under Robolectric. Each test signs
 * in an account before building the activity, so the first load runs for that account, and then
 * uses TestBackend.await to poll until the asynchronous result reaches the views. The first test
 * reads the four reading rows and follows a tap on one row to the detail screen it starts. The
 * second test covers the empty state, then adds rows to the server's machineData table and checks
 * that a refresh picks them up.
 */
package com.ralbedor.fuyou.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prirenia.basictools.mvp.model.HealthCheckMachineModule;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HealthMachineActivityTest {
    /**
     * Each test assigns this before calling row(), which reads from it.
     */
    private HealthMachineActivity activity;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    /** A reading's value, high and low, as its row shows them. */
    private String row(int id) {
        // Each row reuses one item layout, so the three child ids are searched inside the row
        // container rather than in the whole activity. For example, the blood-pressure row joins
        // its value, high and low texts into "118/76 139-90 89-60".
        View row = activity.findViewById(id);
        return ((TextView) row.findViewById(R.id.health_check_machine_item_value)).getText() + " "
                + ((TextView) row.findViewById(R.id.health_check_machine_item_high)).getText() + " "
                + ((TextView) row.findViewById(R.id.health_check_machine_item_low)).getText();
    }

    @Test
    public void theCardShowsTheLatestReadingsAndEachOpensItsDetail() throws Exception {
        TestBackend.signIn("13800000001");
        activity = Robolectric.buildActivity(HealthMachineActivity.class).setup().get();
        // Waits only on the first row's prefix. The assertions that follow read the other rows
        // without waiting again, so they rely on those rows being filled by then.
        TestBackend.await(() -> row(R.id.health_check_machine_data_item_xueya).startsWith("118/76"));
        assertEquals("118/76 139-90 89-60", row(R.id.health_check_machine_data_item_xueya));
        assertEquals("98 100% 95%", row(R.id.health_check_machine_data_item_xueyang));
        assertEquals("62.5 70kg 50kg", row(R.id.health_check_machine_data_item_weight));
        assertEquals("36.6 37.3°C 36.0°C", row(R.id.health_check_machine_data_item_temp));
        // When readings are present, the scan icon is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.check_machine_image_icon).getVisibility());

        activity.findViewById(R.id.health_check_machine_data_item_xueyang).performClick();
        // Runs the work the click posted, so that the started intent has been recorded before it
        // is read.
        shadowOf(getMainLooper()).idle();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(HealthCheckMachineDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The oxygen row sends type 2 and its display name, along with the reading itself as a
        // serializable extra, so its oxygen value matches the "98" shown in the row.
        assertEquals(2, detail.getIntExtra("type", 0));
        assertEquals("血氧", detail.getStringExtra("name"));
        assertEquals("98", ((HealthCheckMachineModule.HealthCheckMachineData) detail.getSerializableExtra("health_check_machine_data")).getnOxygen());
    }

    @Test
    public void withoutReadingsTheScanIconShowsAndTheReasonIsTold() throws Exception {
        TestBackend.signIn("13800000003");
        activity = Robolectric.buildActivity(HealthMachineActivity.class).setup().get();
        // This account has no readings. The toast marks the end of the failed load, so the test
        // waits on the toast rather than on the views.
        TestBackend.await(() -> "暂无检测数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.check_machine_image_icon).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.check_machine_layout_data).getVisibility());

        // readings taken since then show on refresh
        JsonObject readings = TestBackend.server.find("machineData", "userId", "1").deepCopy();
        readings.addProperty("userId", 3);
        TestBackend.server.table("machineData").add(readings);
        activity.findViewById(R.id.health_check_machine_refresh).performClick();
        shadowOf(getMainLooper()).idle();
        // The data layout becoming visible shows that the refresh made a new request instead of
        // keeping the empty state.
        TestBackend.await(() -> activity.findViewById(R.id.check_machine_layout_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.check_machine_image_icon).getVisibility());
    }
}
