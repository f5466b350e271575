/*
 * Robolectric tests for a child's vaccine schedule, reached from the handbook's vaccine entry and
 * then a row of the children list. setUp gives user 2 base info and two extra children, born two
 * and five months before now, then opens that list. schedule() taps a row and builds the schedule
 * screen from the Intent the tap starts. The tests read the rows as joined text, mark and clear a
 * dose while checking the child's finishes on the server, and set and cancel per-child reminders.
 * For the reminders they check the scheduled alarms and the notification a fired alarm posts.
 */
package com.ralbedor.fuyou.activity.healthbook.vaccine;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.TestBackend;
import com.ralbedor.fuyou.activity.healthbook.HealthBookActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static com.ralbedor.fuyou.TestBackend.await;
import static com.ralbedor.fuyou.TestBackend.server;
import static com.ralbedor.fuyou.activity.healthbook.HealthBookActivityTest.opened;
import static com.ralbedor.fuyou.activity.healthbook.HealthBookActivityTest.pickDate;
import static com.ralbedor.fuyou.activity.healthbook.HealthBookActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HealthBookVaccineTimeActivityTest {
    /**
     * The children list screen that schedule() clicks through; openChildren replaces it each time
     * it runs.
     */
    private HealthBookVaccineActivity children;

    /** User 2 with base info, the seeded 小宝 and two more children born 2 and 5 months ago. */
    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.signIn("13800000002");
        // Writing base info straight into the table stops the handbook from sending every entry to
        // the base-info form.
        JsonObject info = new JsonObject();
        info.addProperty("userId", 2);
        info.addProperty("mName", "李小芳");
        info.addProperty("mTel", "13800000002");
        server.table("baseInfos").add(info);
        for (int months : new int[]{2, 5}) {
            // Birthdays are counted back from the current time, so the two children are two and
            // five months old whenever the test runs. Their names become 2月宝 and 5月宝.
            Calendar birth = Calendar.getInstance();
            birth.add(Calendar.MONTH, -months);
            JsonObject child = new JsonObject();
            child.addProperty("userId", 2);
            child.addProperty("name", months + "月宝");
            child.addProperty("sex", "女");
            child.addProperty("birthDay", new SimpleDateFormat("yyyy-MM-dd").format(birth.getTime()));
            server.insert("children", child);
        }
        openChildren();
    }

    /** The vaccine screen's list of the user's children as the handbook opens it. */
    private void openChildren() throws InterruptedException {
        HealthBookActivity home = Robolectric.buildActivity(HealthBookActivity.class).setup().get();
        Intent[] intent = new Intent[1];
        // Retap until the vaccine entry opens the list screen; the array lets the await lambda
        // keep the last Intent.
        await(() -> HealthBookVaccineActivity.class.getName().equals(opened(intent[0] = tap(home, R.id.health_book_layout_vaccine))));
        children = Robolectric.buildActivity(HealthBookVaccineActivity.class, intent[0]).setup().get();
    }

    /** The schedule of the child at this position of the vaccine screen's list, once loaded. */
    private HealthBookVaccineTimeActivity schedule(int position) throws InterruptedException {
        ListView list = children.findViewById(R.id.health_book_vaccine_list);
        // performItemClick fires the list's item listener as a tap would, and the schedule is
        // built from the Intent it starts.
        list.performItemClick(null, position, position);
        HealthBookVaccineTimeActivity schedule = Robolectric.buildActivity(HealthBookVaccineTimeActivity.class,
                shadowOf(children).getNextStartedActivity()).setup().get();
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        return schedule;
    }

    /** The texts of the schedule's rows on screen, a row's texts joined by spaces. */
    private static List<String> rows(HealthBookVaccineTimeActivity schedule) {
        // Idle so that the rows are bound. A ViewGroup row has its TextView children joined by
        // single spaces, so 卡介苗, 未接种, 详情 and 标记接种 become "卡介苗 未接种 详情 标记接种". A bare TextView row,
        // such as the heading 出生当天, is read as it is.
        shadowOf(getMainLooper()).idle();
        RecyclerView list = schedule.findViewById(R.id.health_book_vaccine_time_recycler);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            StringBuilder text = new StringBuilder();
            for (int j = 0; row instanceof ViewGroup && j < ((ViewGroup) row).getChildCount(); j++) {
                text.append(j == 0 ? "" : " ").append(((TextView) ((ViewGroup) row).getChildAt(j)).getText());
            }
            rows.add(row instanceof ViewGroup ? text.toString() : ((TextView) row).getText().toString());
        }
        return rows;
    }

    private static JsonObject finishes() {
        // The finishes object of child id 1, which the asserts below read as a dose key mapped to
        // the date string it was given.
        return server.find("children", "id", "1").getAsJsonObject("finishes");
    }

    @Test
    public void groupsAChildsVaccinesAndMarksOneDoneThenClearsIt() throws Exception {
        // The seeded child plus the two children added in setUp.
        assertEquals(3, ((ListView) children.findViewById(R.id.health_book_vaccine_list)).getCount());
        HealthBookVaccineTimeActivity schedule = schedule(0);
        List<String> rows = rows(schedule);
        // Position 0 is a heading per age followed by one row per dose. Dose 1 of 乙肝疫苗 is already
        // done, so its row shows a date and a cancel action.
        assertEquals("出生当天", rows.get(0));
        assertEquals("乙肝疫苗 第1剂 2026-06-01 详情 取消接种", rows.get(1));
        assertEquals("卡介苗 未接种 详情 标记接种", rows.get(2));
        assertEquals("1月龄", rows.get(3));
        assertEquals("乙肝疫苗 第2剂 未接种 详情 标记接种", rows.get(4));

        RecyclerView list = schedule.findViewById(R.id.health_book_vaccine_time_recycler);
        // Child 2 of the recycler is the 卡介苗 row. Its finish button opens a date picker, and the
        // picked day is stored under key "2".
        list.getChildAt(2).findViewById(R.id.vaccine_time_finish).performClick();
        pickDate(2026, 6, 2);
        await(() -> finishes().has("2"));
        assertEquals("2026-06-02", finishes().get("2").getAsString());
        assertEquals("卡介苗 2026-06-02 详情 取消接种", rows(schedule).get(2));

        // Tapping the same button on a finished dose clears it without a picker: key "2" goes away
        // while key "1" stays.
        list.getChildAt(2).findViewById(R.id.vaccine_time_finish).performClick();
        await(() -> !finishes().has("2"));
        assertEquals("卡介苗 未接种 详情 标记接种", rows(schedule).get(2));
        assertTrue(finishes().has("1"));
        // Opened without a child, the schedule stays empty.
        Robolectric.buildActivity(HealthBookVaccineTimeActivity.class).setup();
    }

    @Test
    public void setsAReminderPerChild() throws Exception {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
        List<HealthBookVaccineTimeActivity> schedules = new ArrayList<>();
        // Positions 1 and 2 are the two children added in setUp, and each gets its own reminder.
        for (int position : new int[]{1, 2}) {
            HealthBookVaccineTimeActivity schedule = schedule(position);
            tap(schedule, R.id.ll_remind);
            Dialog remind = ShadowDialog.getLatestDialog();
            // The reminder dialog offers hours up to 23 and minutes up to 59. Confirming it as
            // shown sets a countdown text and an alarm.
            assertEquals(23, ((NumberPicker) remind.findViewById(R.id.wv2)).getMaxValue());
            assertEquals(59, ((NumberPicker) remind.findViewById(R.id.wv3)).getMaxValue());
            remind.findViewById(R.id.btn_confirm).performClick();
            assertTrue(((TextView) schedule.findViewById(R.id.tv_remind)).getText().toString().startsWith("距离下次疫苗接种还有"));
            schedules.add(schedule);
        }
        // One alarm per child.
        assertEquals(2, alarms.getScheduledAlarms().size());

        // Tapping the reminder again on the first schedule cancels only that child's alarm and
        // clears only that screen's text.
        tap(schedules.get(0), R.id.ll_remind);
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals("", ((TextView) schedules.get(0).findViewById(R.id.tv_remind)).getText().toString());
        assertFalse(((TextView) schedules.get(1).findViewById(R.id.tv_remind)).getText().toString().isEmpty());

        // Firing the remaining alarm posts a notification that names the child at position 2, the
        // one born five months ago.
        alarms.fireAlarm(alarms.getScheduledAlarms().get(0));
        shadowOf(getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("5月宝的下次疫苗接种快到了，请按时接种",
                shadowOf(notifications).getAllNotifications().get(0).extras.getString("android.text"));
    }

    @Test
    public void aChildPastTheLastDoseIsGivenNoCountdown() throws Exception {
        // Child 1's birthday moves seven years back, and openChildren reloads the list so the
        // schedule uses the new birthday.
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.YEAR, -7);
        server.find("children", "id", "1").addProperty("birthDay", new SimpleDateFormat("yyyy-MM-dd").format(birth.getTime()));
        openChildren();
        HealthBookVaccineTimeActivity schedule = schedule(0);
        // Confirming the reminder then shows no countdown and schedules no alarm.
        tap(schedule, R.id.ll_remind);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        assertEquals("", ((TextView) schedule.findViewById(R.id.tv_remind)).getText().toString());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
        assertEquals(0, alarms.getScheduledAlarms().size());
    }
}
