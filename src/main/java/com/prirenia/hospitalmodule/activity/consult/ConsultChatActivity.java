/*
 * Shows a consultation's doctor details from intent extras. On opening, it marks the C2C
 * conversation with the doctor as read. The end button shows only when "type" is "4". It opens
 * ConsultEndDialog, whose confirm calls endConsult; that closes the screen once the server has
 * ended the consultation.
 */
package com.prirenia.hospitalmodule.activity.consult;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.hospitalmodule.R;
import com.prirenia.basictools.BaseApp;
import com.prirenia.basictools.BaseToolBarActivity;
import com.prirenia.basictools.mvp.model.BaseModule;
import com.prirenia.basictools.retrofit.ApiCallback;
import com.prirenia.hospitalmodule.util.ConsultEndDialog;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;

/**
 * 会诊咨询: the chat with the doctor (the IM conversation keyed by the doctor id, read on opening).
 * A consultation in service ("type" 4) is ended here, after ConsultEndDialog asks.
 */
public class ConsultChatActivity extends BaseToolBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consult_detail);
        initToolbar(R.id.toolbar, R.id.toolbar_title, getTitle().toString());
        // The conversation is looked up by the doctor's id, not the consultation's.
        TIMManager.getInstance().getConversation(TIMConversationType.C2C,
                getIntent().getStringExtra("consult_doctor_id")).setReadMessage();
        ((TextView) findViewById(R.id.consult_detail_text)).setText(getIntent().getStringExtra("name")
                + " " + getIntent().getStringExtra("consult_doctor_level")
                + "\n" + getIntent().getStringExtra("consult_hospital") + " " + getIntent().getStringExtra("consult_department")
                + "\n服务结束时间：" + getIntent().getStringExtra("consult_doctor_end_time"));
        // Built once and reused on each press of the end button.
        final ConsultEndDialog endDialog = new ConsultEndDialog(this);
        endDialog.setListener(new ConsultEndDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                endConsult();
            }
        });
        View endButton = findViewById(R.id.consult_detail_button);
        // "4".equals(...) is false for a missing extra, which hides the button.
        endButton.setVisibility("4".equals(getIntent().getStringExtra("type")) ? View.VISIBLE : View.GONE);
        endButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endDialog.showDialog();
            }
        });
    }

    private void endConsult() {
        // Ends the consultation by the consult_consult_id extra, which is separate from the doctor
        // id used for the chat.
        BaseApp.apiService.endConsult(getIntent().getStringExtra("consult_consult_id")).enqueue(new ApiCallback<BaseModule>() {
            @Override
            public void onData(BaseModule data) {
                showToast("会诊已结束");
                finish();
            }

            @Override
            public void onError(String msg) {
                // The screen stays open after a failure, so the user can try again.
                showToast(msg);
            }
        });
    }
}
