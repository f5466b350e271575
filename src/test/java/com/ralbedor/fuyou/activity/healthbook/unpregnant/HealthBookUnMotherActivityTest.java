/*
 * Robolectric tests for the pre-pregnancy self record screen, which the handbook's "me" entry
 * opens and which has a mother section and a father section. Each test signs in user 1, reaches
 * the screen through the handbook with open(), then sets and reads values on
 * HealthBookDetailItemView items. The tests check that height and weight give a BMI to two
 * decimals and a figure label, and that bad height input gives no BMI. They also check that submit
 * refuses a missing father field and saves nothing, and that a saved record comes back when the
 * screen is reopened.
 */
package com.ralbedor.fuyou.activity.healthbook.unpregnant;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.prirenia.basictools.view.HealthBookDetailItemView;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.TestBackend;
import com.ralbedor.fuyou.activity.healthbook.HealthBookActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.ralbedor.fuyou.TestBackend.await;
import static com.ralbedor.fuyou.TestBackend.server;
import static com.ralbedor.fuyou.activity.healthbook.HealthBookActivityTest.opened;
import static com.ralbedor.fuyou.activity.healthbook.HealthBookActivityTest.row;
import static com.ralbedor.fuyou.activity.healthbook.HealthBookActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HealthBookUnMotherActivityTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.signIn("13800000001");
    }

    /** The self record as the handbook's "me" entry opens it, once its saved record is shown. */
    private HealthBookUnMotherActivity open() throws InterruptedException {
        HealthBookActivity home = Robolectric.buildActivity(HealthBookActivity.class).setup().get();
        // Lambdas may only capture effectively final locals, so this one-element array lets the
        // await condition hand back the last tapped Intent.
        Intent[] intent = new Intent[1];
        // Retap until the entry opens this screen, which also shows that home has loaded.
        await(() -> HealthBookUnMotherActivity.class.getName().equals(opened(intent[0] = tap(home, R.id.health_book_unpregnant_layout_me))));
        // The screen is built from the tapped Intent, then the test waits until its latest dialog
        // is no longer showing before using the items.
        HealthBookUnMotherActivity self = Robolectric.buildActivity(HealthBookUnMotherActivity.class, intent[0]).setup().get();
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        return self;
    }

    private static HealthBookDetailItemView item(HealthBookUnMotherActivity self, int id) {
        return self.findViewById(id);
    }

    /**
     * ids and values pair by index, so values needs at least as many entries as ids. Setting a
     * value is enough to make the screen recalculate, as the BMI checks below show.
     */
    private static void fill(HealthBookUnMotherActivity self, int[] ids, String... values) {
        for (int i = 0; i < ids.length; i++) {
            item(self, ids[i]).setValue(values[i]);
        }
    }

    @Test
    public void aZeroHeightOrALonePointGivesNoBmi() throws Exception {
        HealthBookUnMotherActivity self = open();
        int[] heightAndWeight = {R.id.health_book_un_mother_item_mother_height, R.id.health_book_un_mother_item_mother_weight};
        // 160 cm and 55 kg give 55 / 1.60² = 55 / 2.56 = 21.48..., labelled as normal weight.
        fill(self, heightAndWeight, "160", "55");
        assertEquals("正常体重", item(self, R.id.health_book_un_mother_item_mother_figure).getValueStr());
        // A height of 0 leaves the BMI empty, and the figure keeps its earlier label instead of
        // being recomputed.
        fill(self, heightAndWeight, "0", "55");
        assertEquals("", item(self, R.id.health_book_un_mother_item_mother_bmi).getValueStr());
        assertEquals("正常体重", item(self, R.id.health_book_un_mother_item_mother_figure).getValueStr());
        // A height that is a lone decimal point is not a number, so the BMI is again empty.
        fill(self, heightAndWeight, ".", "55");
        assertEquals("", item(self, R.id.health_book_un_mother_item_mother_bmi).getValueStr());
        // Valid input again restores the BMI, rounded to two places.
        fill(self, heightAndWeight, "160", "55");
        assertEquals("21.48", item(self, R.id.health_book_un_mother_item_mother_bmi).getValueStr());
    }

    @Test
    public void computesBmiAndFigureRefusesAMissingFieldAndSubmits() throws Exception {
        HealthBookUnMotherActivity self = open();
        // Without height and weight the figure is picked by hand: the tap shows a panel, and row 2
        // sets the overweight label and hides the panel.
        tap(self, R.id.health_book_un_mother_item_mother_figure);
        View panel = self.findViewById(R.id.health_book_un_mother_recycler);
        row(panel, R.id.health_book_add_recycler_recycler, 2).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals("超重", item(self, R.id.health_book_un_mother_item_mother_figure).getValueStr());

        // Filling in height and weight replaces the hand-picked figure with the computed one and
        // makes the figure item unclickable.
        fill(self, new int[]{R.id.health_book_un_mother_item_mother_marrage_age, R.id.health_book_un_mother_item_mother_pregnant,
                        R.id.health_book_un_mother_item_mother_height, R.id.health_book_un_mother_item_mother_weight,
                        R.id.health_book_un_mother_item_mother_feel},
                "26", "28", "160", "55", "期待宝宝");
        assertEquals("21.48", item(self, R.id.health_book_un_mother_item_mother_bmi).getValueStr());
        assertEquals("正常体重", item(self, R.id.health_book_un_mother_item_mother_figure).getValueStr());
        assertFalse(self.findViewById(R.id.health_book_un_mother_item_mother_figure).isClickable());
        // The mother part alone is refused. The toast names the father's marriage age, and no
        // selfRecords row for user 1 appears.
        shadowOf(self).clickMenuItem(R.id.submit);
        assertEquals("爸爸结婚年龄不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(server.find("selfRecords", "userId", "1"));

        // For the father, 90 / 1.75² = 90 / 3.0625 = 29.387, shown as 29.39 and labelled
        // overweight.
        fill(self, new int[]{R.id.health_book_un_mother_item_father_marrage_age, R.id.health_book_un_mother_item_father_pregnant,
                        R.id.health_book_un_mother_item_father_height, R.id.health_book_un_mother_item_father_weight,
                        R.id.health_book_un_mother_item_father_feel},
                "27", "29", "175", "90", "做好准备");
        assertEquals("29.39", item(self, R.id.health_book_un_mother_item_father_bmi).getValueStr());
        assertEquals("超重", item(self, R.id.health_book_un_mother_item_father_figure).getValueStr());
        // In the health check dialog, row 1 is picked and text is typed; the typed text is what
        // gets saved as fCheckResult.
        tap(self, R.id.health_book_un_mother_item_father_health);
        Dialog check = ShadowDialog.getLatestDialog();
        row(check.findViewById(android.R.id.content), R.id.health_book_add_radio_recycler, 1).performClick();
        ((EditText) check.findViewById(R.id.health_book_add_radio_edit)).setText("轻度贫血");
        check.findViewById(R.id.health_book_add_radio_button_sure).performClick();
        shadowOf(self).clickMenuItem(R.id.submit);
        // A successful submit closes the screen with a success toast, and the saved row keeps the
        // computed BMI and figure.
        await(self::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = server.find("selfRecords", "userId", "1");
        assertEquals("21.48", saved.get("mBMI").getAsString());
        assertEquals("正常体重", saved.get("mFigure").getAsString());
        assertEquals("轻度贫血", saved.get("fCheckResult").getAsString());
        assertEquals("做好准备", saved.get("fThoughts").getAsString());

        // Reopening the screen loads the saved record back into the items.
        HealthBookUnMotherActivity again = open();
        assertEquals("175", item(again, R.id.health_book_un_mother_item_father_height).getValueStr());
        assertEquals("轻度贫血", item(again, R.id.health_book_un_mother_item_father_health).getValueStr());
    }
}
