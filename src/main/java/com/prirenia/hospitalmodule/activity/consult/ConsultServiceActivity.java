/*
 * The doctor passed as a serializable extra fills the header once. serviceCallback is shared by
 * the service query in onResume and by the buy button. It refreshes the header's service state and
 * evaluation count from the entity the server returns. So both a purchase and each return to the
 * screen redraw the header.
 */
package com.prirenia.hospitalmodule.activity.consult;

import android.os.Bundle;
import android.view.View;

import com.example.hospitalmodule.R;
import com.prirenia.basictools.BaseApp;
import com.prirenia.basictools.BaseToolBarActivity;
import com.prirenia.basictools.mvp.model.consult.ConsultDoctorModule;
import com.prirenia.basictools.retrofit.ApiCallback;

import java.util.Arrays;

/**
 * 医生服务: the doctor it is sent ("object") in DoctorDetailHeaderView, with the user's current
 * service with them; the button buys the service named by "type".
 */
public class ConsultServiceActivity extends BaseToolBarActivity {
    private DoctorDetailHeaderView headerView;
    private ConsultDoctorModule.DoctorData doctor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consult_service);
        initToolbar(R.id.toolbar, R.id.toolbar_title, getTitle().toString());
        // Must be a DoctorData. onResume and the buy button both read its id.
        doctor = (ConsultDoctorModule.DoctorData) getIntent().getSerializableExtra("object");
        headerView = findViewById(R.id.consult_service_header);
        headerView.bindDoctor(doctor);
        // service_single, service_week, service_month are the order types 0, 1, 2
        final String type = "" + Arrays.asList("service_single", "service_week", "service_month")
                .indexOf(getIntent().getStringExtra("type"));
        // type is fixed when the screen opens. An unlisted or missing "type" extra makes indexOf
        // return -1, so "-1" is what gets sent.
        findViewById(R.id.consult_service_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseApp.apiService.buyService(doctor.getId(), type).enqueue(serviceCallback);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume always follows onCreate, so doctor is set here. The service is queried again on
        // every return to the screen.
        BaseApp.apiService.getDoctorService(doctor.getId()).enqueue(serviceCallback);
    }

    /**
     * Created with the activity, before onCreate. It touches headerView only when a response
     * arrives, after onCreate has set it.
     */
    private final ApiCallback<ConsultDoctorModule> serviceCallback = new ApiCallback<ConsultDoctorModule>() {
        @Override
        public void onData(ConsultDoctorModule data) {
            headerView.updateServices(data.getEntity().getIsService());
            headerView.setEvaluationCount(data.getEntity().getEvaluationCount());
        }

        @Override
        public void onError(String msg) {
            showToast(msg);
        }
    };
}
