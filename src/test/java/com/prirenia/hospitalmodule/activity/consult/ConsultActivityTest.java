/*
 * Robolectric tests of the consultation list for a signed-in user with eight consultations. They
 * cover how each status routes a row to a screen or a toast, how the option panel sorts and
 * filters, and how the unread dot tracks the IM count. Through the screens a row opens, they also
 * cover ending a chat, submitting an application with a picture, and rebinding a row to a doctor
 * without a picture. Every test starts from the state start() sets up, and the row helpers scroll
 * and idle so the holder asked for exists before it is read.
 */
package com.prirenia.hospitalmodule.activity.consult;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.hospitalmodule.R;
import com.google.gson.JsonObject;
import com.prirenia.hospitalmodule.adapter.ConsultDoctorAdapter;
import com.ralbedor.fuyou.TestBackend;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import ldy.com.baserecyclerview.BaseViewHolder;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConsultActivityTest {
    private ActivityController<ConsultActivity> controller;
    private ConsultActivity activity;

    /** The seeded user's consultations, as DeepLinkRouter opens them once signed in. */
    @Before
    public void start() throws Exception {
        // Signs in before the activity is built, then waits until the list holds all eight rows,
        // so each test starts with the full list.
        TestBackend.start();
        TestBackend.signIn("13800000001");
        controller = Robolectric.buildActivity(ConsultActivity.class).setup();
        activity = controller.get();
        TestBackend.await(() -> rows() == 8);
    }

    private int rows() {
        return ((RecyclerView) activity.findViewById(R.id.consult_recycler)).getAdapter().getItemCount();
    }

    private View row(int position) {
        RecyclerView list = activity.findViewById(R.id.consult_recycler);
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        // findViewHolderForAdapterPosition returns null for a position not laid out, hence the
        // scroll and idle above.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private Intent open(int position) {
        row(position).performClick();
        // This is null when the row only shows a toast instead of starting a screen.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachStatusRoutesToItsScreen() throws Exception {
        // newest first: the state shown, the screen opened (or the toast), what that screen shows
        String[][] expected = {
                {"失效", "申请终止，7个工作日内退款", null},
                {"申请中", "申请已提交，请耐心等待", null},
                {"待支付", ConsultConfirmActivity.class.getName(), "订单编号：C20261213001\n订单内容：单次服务\n订单金额：¥30"},
                {"待提交", ConsultApplyActivity.class.getName(), null},
                {"已完成", ConsultChatActivity.class.getName(), "李医生 主任医师"},
                {"已完成", ConsultEvaluationActivity.class.getName(), "评价：5星 回复及时，很专业"},
                {"已完成", ConsultEvaluationActivity.class.getName(), "评价：未评价"},
                {"服务中", ConsultChatActivity.class.getName(), "服务结束时间：2026-12-17 09:00:00"}};
        // The columns of expected are: the state label; the class name of the screen opened, or
        // the toast text when none is; and a piece of the detail text that screen shows, or null
        // to skip building it.
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i][0], text(row(i), R.id.consult_doctor_item_text_state));
            Intent started = open(i);
            // With no started intent, the second column is compared with the latest toast;
            // otherwise it is compared with the opened class name.
            assertEquals(expected[i][1], started == null ? ShadowToast.getTextOfLatestToast() : started.getComponent().getClassName());
            if (expected[i][2] != null) {
                // The opened screen is built from the recorded intent, so it reads the same extras
                // the row passed.
                Activity screen = Robolectric.buildActivity(Class.forName(expected[i][1]).asSubclass(Activity.class),
                        started).setup().get();
                assertTrue(text(screen.getWindow().getDecorView(), R.id.consult_detail_text).contains(expected[i][2]));
            }
        }
    }

    private void pick(int tabId, int listId, String name) {
        // A tabId of 0 skips the tab click, for a list already shown by an earlier pick, such as
        // the city list after a province.
        if (tabId != 0) {
            activity.findViewById(tabId).performClick();
        }
        shadowOf(getMainLooper()).idle();
        RecyclerView options = activity.findViewById(listId);
        // Only attached children are searched, so an option must be laid out to be found; every
        // child with the name is clicked.
        for (int i = 0; i < options.getChildCount(); i++) {
            if (name.equals(((TextView) options.getChildAt(i)).getText().toString())) {
                options.getChildAt(i).performClick();
            }
        }
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void optionPanelFiltersByWhatIsPicked() throws Exception {
        pick(R.id.consult_tab_sequence, R.id.consult_desc_recycler_sequence, "最早会诊");
        // Earliest first reverses the order, so the 服务中 row, last in the default order, comes
        // first.
        TestBackend.await(() -> "服务中".equals(text(row(0), R.id.consult_doctor_item_text_state)));
        pick(R.id.consult_tab_area, R.id.consult_option_recycler_provice, "江苏省");
        pick(0, R.id.consult_option_recycler_city, "无锡市");
        // 江苏省 then 无锡市 leaves 2 of the 8 rows; adding the hospital and department leaves none.
        TestBackend.await(() -> rows() == 2);
        pick(R.id.consult_tab_hospital, R.id.consult_option_recycler_hospital, "无锡市妇幼保健院");
        pick(R.id.consult_tab_department, R.id.consult_option_recycler_department, "儿科");
        TestBackend.await(() -> rows() == 0);
        assertEquals("最早会诊", text(activity.getWindow().getDecorView(), R.id.consult_tab_sequence));
        assertEquals("无锡市", text(activity.getWindow().getDecorView(), R.id.consult_tab_area));
        assertEquals("无锡市妇幼保健院", text(activity.getWindow().getDecorView(), R.id.consult_tab_hospital));
        assertEquals("儿科", text(activity.getWindow().getDecorView(), R.id.consult_tab_department));
        // The picks are echoed in the tab labels, and the option panel ends hidden.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.consult_option_view).getVisibility());
    }

    @Test
    public void unreadDotFollowsTheImCount() throws Exception {
        // A message from the doctor arrives: the IM server's part, which the stand-in has no link to.
        Field unread = TIMConversation.class.getDeclaredField("unreadMessageNum");
        // The count field is private, so reflection is used to set conversation "1" to one unread
        // message.
        unread.setAccessible(true);
        unread.setLong(TIMManager.getInstance().getConversation(TIMConversationType.C2C, "1"), 1);
        // Pausing and resuming makes the list read the counts again; row 7 is the 服务中 row.
        controller.pause().resume();
        TestBackend.await(() -> row(7).findViewById(R.id.consult_doctor_item_image_point).getVisibility() == View.VISIBLE);
        // Building the chat screen for row 7 is enough for the next resume to hide the dot.
        Robolectric.buildActivity(ConsultChatActivity.class, open(7)).setup();
        controller.pause().resume();
        TestBackend.await(() -> row(7).findViewById(R.id.consult_doctor_item_image_point).getVisibility() == View.GONE);
    }

    @Test
    public void endingAsksFirstThenEndsOnTheServer() throws Exception {
        ConsultChatActivity chat = Robolectric.buildActivity(ConsultChatActivity.class, open(7)).setup().get();
        chat.findViewById(R.id.consult_detail_button).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        JsonObject consult = TestBackend.server.find("consults", "id", "1");
        // Status 4 while the dialog is showing means asking alone changes nothing on the server;
        // confirming moves it to 6 and finishes the chat.
        assertEquals(4, consult.get("status").getAsInt());
        ask.findViewById(R.id.chat_end_text_sure).performClick();
        TestBackend.await(chat::isFinishing);
        assertEquals(6, consult.get("status").getAsInt());
    }

    @Test
    public void applicationUploadsItsPicturesThenIsSubmitted() throws Exception {
        // Row 3 is the 待提交 row, which opens ConsultApplyActivity.
        ConsultApplyActivity apply = Robolectric.buildActivity(ConsultApplyActivity.class, open(3)).setup().get();
        ((EditText) apply.findViewById(R.id.consult_apply_name)).setText("王小美");
        ((EditText) apply.findViewById(R.id.consult_apply_age)).setText("28");
        ((EditText) apply.findViewById(R.id.consult_apply_content)).setText("孕28周，血糖偏高");
        apply.findViewById(R.id.consult_apply_sex).performClick();
        // The sex field opens a popup window; picking its female button sets the value sent as 女.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.sex_btn_femal).performClick();
        apply.findViewById(R.id.consult_apply_pictures).performClick();
        Uri picture = Uri.parse("content://media/external/images/1");
        // The content URI is given three bytes so the screen can open the picked picture for its
        // upload.
        shadowOf(apply.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        // The pictures click started an activity for result; that intent is answered with
        // RESULT_OK and the URI as data.
        shadowOf(apply).receiveResult(shadowOf(apply).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(picture));
        apply.findViewById(R.id.consult_apply_submit).performClick();
        // A dialog shows while the application is submitted; the test then waits for the screen to
        // finish before reading the stored row.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TestBackend.await(apply::isFinishing);
        JsonObject consult = TestBackend.server.find("consults", "id", "5");
        // Status 2 is 申请中, as the order steps in DoctorDetailHeaderViewTest show.
        assertEquals(2, consult.get("status").getAsInt());
        assertEquals("女", consult.get("sex").getAsString());
        assertEquals(3, consult.getAsJsonArray("pictures").get(0).getAsInt());
    }

    @Test
    public void aRowBoundAgainToADoctorWithoutPictureShowsNone() throws Exception {
        // 李医生's picture, at an address Picasso loads here; shown once the list is loaded again
        TestBackend.server.find("doctors", "id", "1").addProperty("headPicUrl",
                "android.resource://" + activity.getPackageName() + "/" + R.drawable.map_f1);
        // Pausing and resuming reloads the list, so row 7 binds the new address.
        controller.pause().resume();
        // Picasso's threads hand the picture over in batches that wait on the looper clock
        for (int i = 0; i < 500 && ((ImageView) row(7).findViewById(R.id.consult_doctor_item_header)).getDrawable() == null; i++) {
            // This is the same wait as DoctorSayActivityTest.loaded: real sleeps for Picasso's
            // threads and clock steps for its batches, about five seconds at most.
            Thread.sleep(10);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        ImageView picture = row(7).findViewById(R.id.consult_doctor_item_header);
        assertNotNull(picture.getDrawable());

        // the row recycled for the newest consult, whose doctor has no picture
        RecyclerView list = activity.findViewById(R.id.consult_recycler);
        ((ConsultDoctorAdapter) list.getAdapter()).onBindViewHolder((BaseViewHolder) list.findViewHolderForAdapterPosition(7), 0);
        assertEquals("失效", text(row(7), R.id.consult_doctor_item_text_state));
        // picture is the same view the holder keeps, so rebinding it to position 0, the 失效 row
        // whose doctor has no picture, must clear it.
        assertNull(picture.getDrawable());
    }
}
