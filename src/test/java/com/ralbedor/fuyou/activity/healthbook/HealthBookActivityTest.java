/*
 * Robolectric tests for the health handbook home screen, plus the helpers that the other handbook
 * tests import statically. Each test starts TestBackend and signs in a user, builds
 * HealthBookActivity and waits for its data to load. It then taps entries and checks which screen
 * each tap's Intent names. The helpers tap, row and pickDate each run the main looper so that
 * posted work finishes before the test reads anything. tap consumes the Intent it returns, so each
 * later tap sees only what it started itself.
 */
package com.ralbedor.fuyou.activity.healthbook;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.TestBackend;
import com.ralbedor.fuyou.activity.healthbook.child.HealthBookChildActivity;
import com.ralbedor.fuyou.activity.healthbook.child.HealthBookChildAddActivity;
import com.ralbedor.fuyou.activity.healthbook.child.HealthBookChildGrowthCurveActivity;
import com.ralbedor.fuyou.activity.healthbook.pregnant.HealthBookGiveBirthActivity;
import com.ralbedor.fuyou.activity.healthbook.pregnant.HealthBookGiveBirthAfterActivity;
import com.ralbedor.fuyou.activity.healthbook.pregnant.HealthBookMotherActivity;
import com.ralbedor.fuyou.activity.healthbook.pregnant.HealthBookRecordActivity;
import com.ralbedor.fuyou.activity.healthbook.unpregnant.HealthBookUnMotherActivity;
import com.ralbedor.fuyou.activity.healthbook.unpregnant.HealthBookUnPeriodActvity;
import com.ralbedor.fuyou.activity.healthbook.unpregnant.HealthBookUnPregnantActivity;
import com.ralbedor.fuyou.activity.healthbook.vaccine.HealthBookVaccineActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static com.ralbedor.fuyou.TestBackend.await;
import static com.ralbedor.fuyou.TestBackend.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HealthBookActivityTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    /** Taps the view, lets the screen settle, and returns the Intent of the screen it opened. */
    public static Intent tap(Activity activity, View view) {
        // Click, then advance the main looper's clock by 100 ms so tasks posted or delayed by the
        // click run before anything is read. getNextStartedActivity removes the Intent it returns,
        // so a later tap sees only what it started, and null comes back when the click started
        // nothing.
        view.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Same as the view overload, with the view looked up by id in the activity's layout.
     */
    public static Intent tap(Activity activity, int viewId) {
        return tap(activity, activity.findViewById(viewId));
    }

    public static String opened(Intent intent) {
        // Reduces a tap's result to the class name of the activity it targets, so tests can
        // compare it with X.class.getName(). A null Intent, from a tap that started nothing, gives
        // null, which keeps await conditions retrying until the screen has loaded.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The row of a list shown in a screen or dialog. */
    public static View row(View list, int listId, int position) {
        // Idle first so the RecyclerView is laid out. getChildAt then counts attached row views
        // from the top, not adapter positions, so position must fall among the rows on screen.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        return ((RecyclerView) list.findViewById(listId)).getChildAt(position);
    }

    /** Picks the day on the open date picker and confirms it. */
    public static void pickDate(int year, int month, int day) {
        // Works on the most recent AlertDialog, so call it right after the tap that opens the
        // picker. The custom view holds a layout whose children 0, 2 and 4 are the year, month and
        // day wheels; the odd children are skipped. The values go into the wheels as given, then
        // the positive button confirms and the looper is idled so the choice reaches the screen.
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup wheels = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0);
        ((NumberPicker) wheels.getChildAt(0)).setValue(year);
        ((NumberPicker) wheels.getChildAt(2)).setValue(month);
        ((NumberPicker) wheels.getChildAt(4)).setValue(day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static String text(Activity activity, int viewId) {
        // Reads a TextView's current text, used inside await conditions to tell when loaded data
        // has been bound.
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    @Test
    public void everyEntryAsksForBaseInfoFirstThenOpensItsSection() throws Exception {
        // User 2 has a seeded child but no base info record, so every entry should be diverted to
        // the base-info form.
        TestBackend.signIn("13800000002");
        ActivityController<HealthBookActivity> controller = Robolectric.buildActivity(HealthBookActivity.class).setup();
        HealthBookActivity home = controller.get();
        // The seeded child's name appearing shows that home has finished loading before any tap.
        await(() -> "小宝".equals(text(home, R.id.health_book_text_name)));
        int[] entries = {R.id.health_book_layout_pregnant, R.id.health_book_unpregnant_layout_me,
                R.id.health_book_unpregnant_layout_temperature, R.id.health_book_layout_mother,
                R.id.health_book_layout_unpregnant, R.id.health_book_layout_handbook, R.id.health_book_child_growthcurve,
                R.id.health_book_manager, R.id.health_book_layout_birth_record, R.id.health_book_layout_birth,
                R.id.action_health_book, R.id.health_book_layout_vaccine};
        Intent intent = null;
        // Every entry, the toolbar action included, must first route to the base-info form. intent
        // keeps the last one, from the vaccine entry, to launch the form with.
        for (int entry : entries) {
            intent = tap(home, entry);
            assertEquals(HealthBookBaseInfoActivity.class.getName(), opened(intent));
        }

        // Pausing home here lets it be resumed after the form closes, which the checks further
        // down use to see what home does when it comes back.
        controller.pause();
        HealthBookBaseInfoActivity info = Robolectric.buildActivity(HealthBookBaseInfoActivity.class, intent).setup().get();
        // Wait until the latest dialog is no longer showing before filling the form.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        ((EditText) info.findViewById(R.id.health_book_base_info_name)).setText("李小芳");
        // With only the mother's name filled in, submit is refused with a toast and the form stays
        // open.
        shadowOf(info).clickMenuItem(R.id.submit);
        assertEquals("请填写妈妈姓名和联系电话", ShadowToast.getTextOfLatestToast());
        ((EditText) info.findViewById(R.id.health_book_base_info_tel)).setText("13800000002");
        shadowOf(info).clickMenuItem(R.id.submit);
        // With both fields filled in, submit closes the form, and the server's baseInfos row for
        // user id 2 holds the typed name and phone.
        await(info::isFinishing);
        JsonObject saved = server.find("baseInfos", "userId", "2");
        assertEquals("李小芳", saved.get("mName").getAsString());
        assertEquals("13800000002", saved.get("mTel").getAsString());

        // back on the handbook, the vaccine entry tapped last opens with the children
        controller.resume();
        // On resume, home starts the section of the entry tapped last without another tap. peek
        // waits for that Intent without consuming it, so getNextStartedActivity below still
        // returns it.
        await(() -> shadowOf(home).peekNextStartedActivity() != null);
        HealthBookVaccineActivity vaccine = Robolectric.buildActivity(HealthBookVaccineActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ListView children = vaccine.findViewById(R.id.health_book_vaccine_list);
        assertTrue(((String) children.getAdapter().getItem(0)).startsWith("小宝"));
        // With base info saved and a child on record, the handbook entry now opens the child
        // screen rather than the add form, and the me entry opens the self record.
        assertEquals(HealthBookChildActivity.class.getName(), opened(tap(home, R.id.health_book_layout_handbook)));
        assertEquals(HealthBookUnMotherActivity.class.getName(), opened(tap(home, R.id.health_book_unpregnant_layout_me)));
    }

    @Test
    public void withBaseInfoEachEntryOpensItsSection() throws Exception {
        // User 1 already has base info, so no entry is diverted to the form.
        TestBackend.signIn("13800000001");
        HealthBookActivity home = Robolectric.buildActivity(HealthBookActivity.class).setup().get();
        // The seeded record has its base (pregnancy) part filled.
        await(() -> tap(home, R.id.health_book_layout_mother).getBooleanExtra("health_book_value", false));
        int[] entries = {R.id.health_book_layout_pregnant, R.id.health_book_unpregnant_layout_me,
                R.id.health_book_unpregnant_layout_temperature, R.id.health_book_layout_unpregnant, R.id.action_health_book,
                R.id.health_book_layout_handbook, R.id.health_book_manager, R.id.health_book_child_growthcurve,
                R.id.health_book_layout_vaccine};
        Class<?>[] sections = {HealthBookRecordActivity.class, HealthBookUnMotherActivity.class,
                HealthBookUnPeriodActvity.class, HealthBookUnPregnantActivity.class, HealthBookTypeActivity.class,
                HealthBookChildAddActivity.class, HealthBookChildAddActivity.class, HealthBookChildAddActivity.class,
                HealthBookChildAddActivity.class};
        // entries and sections pair up index by index, nine each. For this user the four child
        // entries all lead to the add form.
        for (int i = 0; i < entries.length; i++) {
            assertEquals(sections[i].getName(), opened(tap(home, entries[i])));
        }
        Intent birth = tap(home, R.id.health_book_layout_birth_record);
        assertEquals(HealthBookGiveBirthActivity.class.getName(), opened(birth));
        // The birth record entry passes health_book_value false. The default of true makes the
        // assertion fail if the extra is missing.
        assertFalse(birth.getBooleanExtra("health_book_value", true));
        assertEquals(HealthBookGiveBirthAfterActivity.class.getName(), opened(tap(home, R.id.health_book_layout_birth)));
        // The info action opens the base-info form even when base info already exists.
        Intent info = tap(home, R.id.action_health_info);
        assertEquals(HealthBookBaseInfoActivity.class.getName(), opened(info));
    }

    @Test
    public void addsAChildWhoseVaccinesTheHandbookShows() throws Exception {
        TestBackend.signIn("13800000001");
        ActivityController<HealthBookActivity> controller = Robolectric.buildActivity(HealthBookActivity.class).setup();
        HealthBookActivity home = controller.get();
        // Retap until the handbook entry opens the add form, which also shows that home has
        // loaded.
        await(() -> HealthBookChildAddActivity.class.getName().equals(opened(tap(home, R.id.health_book_layout_handbook))));
        HealthBookChildAddActivity add = Robolectric.buildActivity(HealthBookChildAddActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.health_book_child_add_name)).setText("豆豆");
        // With a name but no birthday, submit is refused with a toast.
        shadowOf(add).clickMenuItem(R.id.submit);
        assertEquals("请填写宝宝姓名和出生日期", ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.health_book_child_add_girl).performClick();
        // The birthday tap shows an inline panel. Its first row opens the date picker, and picking
        // a day hides the panel again.
        tap(add, R.id.health_book_child_add_birthday);
        View panel = add.findViewById(R.id.health_book_child_add_time);
        row(panel, R.id.health_book_add_recycler_recycler, 0).performClick();
        pickDate(2026, 3, 5);
        assertEquals(View.GONE, panel.getVisibility());
        tap(add, R.id.health_book_child_add_birth_type);
        Dialog radio = ShadowDialog.getLatestDialog();
        // In the birth type dialog, row 2 is picked and the edit box is filled in; the saved
        // birthType is the typed text.
        row(radio.findViewById(android.R.id.content), R.id.health_book_add_radio_recycler, 2).performClick();
        ((EditText) radio.findViewById(R.id.health_book_add_radio_edit)).setText("产钳助产");
        radio.findViewById(R.id.health_book_add_radio_button_sure).performClick();
        tap(add, R.id.health_book_child_add_allergy);
        Dialog check = ShadowDialog.getLatestDialog();
        // Checking rows 0 and 2 of the allergy dialog saves their labels in row order, joined by a
        // comma with no space.
        row(check.findViewById(android.R.id.content), R.id.health_book_add_check_select_recycler, 0).performClick();
        row(check.findViewById(android.R.id.content), R.id.health_book_add_check_select_recycler, 2).performClick();
        check.findViewById(R.id.health_book_add_check_select_button_sure).performClick();
        shadowOf(add).clickMenuItem(R.id.submit);
        await(add::isFinishing);
        // The new child is stored for user id 1, with sex taken from the girl button and the
        // birthday written as yyyy-MM-dd.
        JsonObject child = server.find("children", "name", "豆豆");
        assertEquals("1", child.get("userId").getAsString());
        assertEquals("女", child.get("sex").getAsString());
        assertEquals("2026-03-05", child.get("birthDay").getAsString());
        assertEquals("产钳助产", child.get("birthType").getAsString());
        assertEquals("青霉素,牛奶", child.get("allergy").getAsString());

        // Pausing and resuming makes home reload, so it now shows the new child and a non-empty
        // vaccine list.
        controller.pause().resume();
        await(() -> "豆豆".equals(text(home, R.id.health_book_text_name)));
        await(() -> home.<android.widget.ListView>findViewById(R.id.health_book_vaccine_info).getCount() > 0);
        Intent vaccine = tap(home, R.id.health_book_layout_vaccine);
        assertEquals(HealthBookVaccineActivity.class.getName(), opened(vaccine));
        // The vaccine entry passes the children as a Parcelable list under "object", with the new
        // child first. The growth curve entry passes isboy false for a girl, and the default
        // vaccine placeholder is hidden.
        assertEquals("豆豆", vaccine.<com.prirenia.basictools.mvp.model.healthbook.HealthBookData>getParcelableArrayListExtra("object").get(0).getName());
        assertFalse(tap(home, R.id.health_book_child_growthcurve).getBooleanExtra("isboy", true));
        assertTrue(View.GONE == home.findViewById(R.id.ll_vaccine_default).getVisibility());
    }
}
