/*
 * Builds one text in the shared detail layout from intent extras: the doctor's name and level, the
 * hospital and department, and the evaluation.
 */
package com.prirenia.hospitalmodule.activity.consult;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.example.hospitalmodule.R;
import com.prirenia.basictools.BaseToolBarActivity;

/**
 * 服务评价: the doctor of the consultation it is sent, with the user's evaluation of it if any.
 */
public class ConsultEvaluationActivity extends BaseToolBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consult_detail);
        initToolbar(R.id.toolbar, R.id.toolbar_title, getTitle().toString());
        // A missing or empty star value shows 未评价. Otherwise star "5" shows as "5星 " followed by
        // the evaluation content.
        String star = getIntent().getStringExtra("consult_evaluation_star");
        ((TextView) findViewById(R.id.consult_detail_text)).setText(getIntent().getStringExtra("name")
                + " " + getIntent().getStringExtra("consult_doctor_level")
                + "\n" + getIntent().getStringExtra("consult_hospital") + " " + getIntent().getStringExtra("consult_department")
                + "\n评价：" + (TextUtils.isEmpty(star) ? "未评价" : star + "星 " + getIntent().getStringExtra("consult_evaluation_content")));
    }
}
