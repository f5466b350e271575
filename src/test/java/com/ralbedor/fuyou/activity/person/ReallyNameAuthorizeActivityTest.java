/*
 * Tests the real-name authorization form. submit() fills the name and ID card fields and presses
 * the submit menu item. Input is checked locally first: an empty name or a wrong check digit gets
 * a toast and no dialog. A matching pair is accepted and stored as user 1's realName. Cards the
 * server refuses bring up a dialog whose positive button opens ReallyNameActivity, and realName
 * stays unset.
 */
package com.ralbedor.fuyou.activity.person;

import android.app.AlertDialog;
import android.widget.EditText;

import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.TestBackend;
import com.ralbedor.fuyou.activity.home.ReallyNameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReallyNameAuthorizeActivityTest {
    /**
     * Built in setUp after signIn, so every submit runs as user 1.
     */
    private ReallyNameAuthorizeActivity activity;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.signIn("13800000001");
        activity = Robolectric.buildActivity(ReallyNameAuthorizeActivity.class).setup().get();
        // Clears any dialog left over from building the activity, so the later null check only
        // sees dialogs caused by submits.
        ShadowDialog.reset();
    }

    private void submit(String name, String idCard) {
        ((EditText) activity.findViewById(R.id.really_name_authorize_edit_name)).setText(name);
        ((EditText) activity.findViewById(R.id.really_name_authorize_edit_idcard)).setText(idCard);
        shadowOf(activity).clickMenuItem(R.id.submit);
    }

    /** Waits for the server's dialog, confirms it, and checks that the real-name screen opens. */
    private void confirmOpensRealNameScreen() throws Exception {
        TestBackend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Confirming runs through posted work, which is why the looper is idled before the started
        // activity is read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(ReallyNameActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Resetting lets the next await wait for a new dialog instead of finding the one just
        // handled.
        ShadowAlertDialog.reset();
    }

    @Test
    public void missingNameOrBadIdCardIsRefusedBeforeAnyCall() {
        // Pairs an empty name with a valid ID card, so only the name check can fail.
        submit("", "11010519491231002X");
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        submit("王小美", "110105194912310021"); // check digit should be X
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        // No dialog at all means neither submit got past the local checks.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void matchingNameAndIdCardAreAuthorizedByTheServer() throws Exception {
        submit("王小美", "11010519491231002X");
        TestBackend.await(() -> "实名认证成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("王小美", TestBackend.server.find("users", "id", "1").get("realName").getAsString());
    }

    @Test
    public void refusedCardsLeadToTheRealNameScreen() throws Exception {
        submit("李小芳", "11010519491231002X"); // another person's card: the ID card dialog
        confirmOpensRealNameScreen();
        submit("王小美", "320202199001011238"); // a card not registered yet: the registration dialog
        confirmOpensRealNameScreen();
        // JsonObject.get returns null for a member that is absent, so null here means no realName
        // was ever written.
        assertEquals(null, TestBackend.server.find("users", "id", "1").get("realName"));
    }
}
