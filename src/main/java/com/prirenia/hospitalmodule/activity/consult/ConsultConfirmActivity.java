/*
 * Shows the order number, content and price from intent extras as three lines in the shared detail
 * layout; nothing is loaded or sent.
 */
package com.prirenia.hospitalmodule.activity.consult;

import android.os.Bundle;
import android.widget.TextView;

import com.example.hospitalmodule.R;
import com.prirenia.basictools.BaseToolBarActivity;

/**
 * 确认订单: the unpaid order it is sent.
 */
public class ConsultConfirmActivity extends BaseToolBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consult_detail);
        // Concatenation turns a missing extra into the text "null".
        initToolbar(R.id.toolbar, R.id.toolbar_title, getTitle().toString());
        ((TextView) findViewById(R.id.consult_detail_text)).setText("订单编号：" + getIntent().getStringExtra("consult_order")
                + "\n订单内容：" + getIntent().getStringExtra("consult_content")
                + "\n订单金额：¥" + getIntent().getStringExtra("consult_price"));
    }
}
