/*
 * Robolectric test of the doctor service screen for a user with no consultations. It opens
 * ConsultServiceActivity for a single service of doctor 1 and checks the week option's link, the
 * full introduction dialog and buying. It then moves the stored order through later statuses and
 * checks where the single-service row leads at each one. tap clicks, idles and returns the next
 * started intent, or null when none was started.
 */
package com.prirenia.hospitalmodule.activity.consult;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.hospitalmodule.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.prirenia.basictools.mvp.model.consult.ConsultDoctorModule;
import com.ralbedor.fuyou.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DoctorDetailHeaderViewTest {
    private static final String INTRODUCE = "从事产科临床工作二十余年，擅长高危妊娠的诊断与管理、妊娠期高血压和妊娠期糖尿病的诊治，以及产前咨询与孕期保健指导。";
    private ConsultServiceActivity service;

    private Intent tap(int id) {
        service.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
        return shadowOf(service).getNextStartedActivity();
    }

    private String text(int id) {
        return ((TextView) service.findViewById(id)).getText().toString();
    }

    /** A user without consultations buys a single service of doctor 1; the rows follow the order's status. */
    @Test
    public void rowsRouteByTheServiceStatus() throws Exception {
        TestBackend.start();
        TestBackend.signIn("13800000002");
        // Gson reads this single-quoted JSON because fromJson parses leniently; isEvery, isWeek
        // and isMonth are all set to 1.
        ConsultDoctorModule.DoctorData doctor = new Gson().fromJson("{'id':'1','name':'李医生','isEvery':1,'isWeek':1,"
                + "'isMonth':1,'introduce':'" + INTRODUCE + "'}", ConsultDoctorModule.DoctorData.class);
        ActivityController<ConsultServiceActivity> controller = Robolectric.buildActivity(ConsultServiceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ConsultServiceActivity.class)
                        .putExtra("type", "service_single").putExtra("object", doctor)).setup();
        service = controller.get();
        // Waits for the evaluation count, the sign that the screen has loaded, before any tap.
        TestBackend.await(() -> "评价（1）".equals(text(R.id.item_doctor_detail_eault_text)));

        Intent buy = tap(R.id.item_doctor_detail_week_layout);
        assertEquals(ConsultServiceActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("service_week", buy.getStringExtra("type"));
        // With this introduction the arrow is shown; tapping it opens a dialog holding the whole
        // text.
        assertEquals(View.VISIBLE, service.findViewById(R.id.item_doctor_detail_message_arrow_text).getVisibility());
        tap(R.id.item_doctor_detail_message_arrow_text);
        assertEquals(INTRODUCE, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.consult_message_detail_text_content)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        tap(R.id.consult_service_buy);
        // After buying, the single row reads 待支付 and opens the payment confirmation with price
        // "30".
        TestBackend.await(() -> "待支付".equals(text(R.id.item_doctor_detail_single_value_text)));
        Intent confirm = tap(R.id.item_doctor_detail_single_layout);
        assertEquals(ConsultConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("30", confirm.getStringExtra("consult_price"));
        // While that order is pending, the week row starts nothing.
        assertNull(tap(R.id.item_doctor_detail_week_layout));

        // the hospital's side moves the order on: submitted, applying, in service
        JsonObject order = TestBackend.server.where("consults", row -> row.get("userId").getAsInt() == 2).get(0);
        // Each step holds the status written to the order, the label the single row must show, and
        // the screen it opens, or null where a dialog shows instead.
        String[][] steps = {{"1", "待提交", ConsultApplyActivity.class.getName()}, {"2", "申请中", null},
                {"4", "服务中", ConsultChatActivity.class.getName()}};
        for (String[] step : steps) {
            // order is the stored JSON object itself, so setting its status changes what the next
            // reload reads.
            order.addProperty("status", Integer.parseInt(step[0]));
            // Pausing and resuming makes the screen load the status again.
            controller.pause().resume();
            TestBackend.await(() -> step[1].equals(text(R.id.item_doctor_detail_single_value_text)));
            Intent next = tap(R.id.item_doctor_detail_single_layout);
            if (step[2] == null) {
                assertNull(next);
                assertTrue(ShadowDialog.getLatestDialog().isShowing());
            } else {
                assertEquals(step[2], next.getComponent().getClassName());
            }
        }
    }
}
