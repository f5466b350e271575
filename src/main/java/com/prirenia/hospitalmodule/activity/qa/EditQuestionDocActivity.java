/*
 * Edits or deletes an existing question. The id, type, title and content arrive as intent extras
 * and fill the form; without extras the activity finishes. The submit menu checks the title and
 * sends an edit through AnswerDocPresenter. The delete button opens a confirm dialog whose confirm
 * sends a delete. Both requests report back through onAnswerDocSuccess or onAnswerDocFailed, so
 * the deleting flag records which request is pending.
 */
package com.prirenia.hospitalmodule.activity.qa;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.hospitalmodule.R;
import com.example.hospitalmodule.R2;
import com.prirenia.basictools.BaseToolBarActivity;
import com.prirenia.basictools.ClassifyPicker;
import com.prirenia.basictools.mvp.model.hospital.AnswerDocData;
import com.prirenia.basictools.mvp.view.hospital.AnswerDocView;
import com.prirenia.basictools.weight.ConfirmDialog;
import com.prirenia.basictools.weight.HealthBookAddRecyclerView;
import com.prirenia.hospitalmodule.AnswerDocPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EditQuestionDocActivity extends BaseToolBarActivity implements AnswerDocView{

    @BindView(R2.id.et_title)
    EditText mTitleEt;
    @BindView(R2.id.et_content)
    EditText mContentEt;

    @BindView(R2.id.ha_recyclerview)
    HealthBookAddRecyclerView mAddRecyclerView;
    @BindView(R2.id.tv_value_classfy)
    TextView mTypeText;
    private ConfirmDialog confirmDialog;
    private AnswerDocPresenter presenter;
    private String questionId;
    private String qaType,title,content;
    /**
     * Set before each request so that the shared success callback knows whether an edit or a
     * delete finished.
     */
    private boolean deleting = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editquestion_doc);
        ButterKnife.bind(this);
        initToolbar(R.id.toolbar,R.id.toolbar_title,"请教专家");
        presenter = new AnswerDocPresenter(this);
        if(getIntent().getExtras()!=null){
            questionId =  getIntent().getStringExtra("id");
            qaType = getIntent().getStringExtra("qatype");
            title = getIntent().getStringExtra("title");
            content = getIntent().getStringExtra("content");
            String value = "";
            // Type codes "1" to "3" map to the three stage labels; any other code leaves the label
            // empty.
            switch (qaType){
                case "1": value = "初孕阶段(1-12周)";break;
                case "2": value = "孕中晚期(12-18周)";break;
                case "3": value = "产后阶段";break;
            }
            mTypeText.setText(value);
            mTitleEt.setText(title);
            mContentEt.setText(content);
        }else{
            // finish does not return, so the rest of onCreate still runs and builds the dialog.
            finish();
        }

        confirmDialog = new ConfirmDialog(this,"提示","删除提问","取消","确认");
        confirmDialog.setConfirmListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                loadingDialog.show("删除中");
                deleting = true;
                presenter.deleteQuestion(questionId);
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 添加菜单项
        getMenuInflater().inflate(R.menu.submit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (R.id.submit == id) {
            // An empty title stops the submission and returns false without calling super.
            if(TextUtils.isEmpty(mTitleEt.getText())){
                showToast("标题不能为空！");
                return false;
            }
            loadingDialog.show("提交中");
            deleting = false;
            // Sends the current qaType, which the picker may have changed since onCreate.
            presenter.editQuestion(questionId,qaType,mTitleEt.getText().toString(),mContentEt.getText().toString());
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R2.id.btn_delete)
    public void delete(){
        confirmDialog.show();
    }

    @OnClick(R2.id.rl_feedtype)
    public void questionTypeAction() {
        // The labels are in code order, so picker position 0 becomes type "1".
        final String[] items = {"初孕阶段(1-12周)", "孕中晚期(12-18周)", "产后阶段"};
        List<String> datas = new ArrayList<>(Arrays.asList(items));
        mAddRecyclerView.showPicker(classifyListener, "提问类型", datas);
    }

    private ClassifyPicker.ClassifyListener classifyListener = new ClassifyPicker.ClassifyListener() {
        @Override
        public void onClassifySelected(String name, int position) {
            // Hides the picker view once a type has been chosen.
            mAddRecyclerView.setVisibility(View.GONE);

            mTypeText.setText(name);
            // question types are numbered from 1
            qaType = position+1+"";
        }
    };

    @Override
    public void onAnswerDocSuccess(AnswerDocData data) {
        loadingDialog.dismiss();
        // The toast only appears after an edit; after either an edit or a delete the screen
        // closes.
        if(!deleting)
            showToast("提交成功，请耐心等待专家答复");
        finish();
    }

    @Override
    public void onAnswerDocFailed(String error) {
        // On failure the screen stays open with its input, so the user can retry.
        showToast(error);
        loadingDialog.dismiss();
    }
}
