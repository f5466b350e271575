/*
 * Collects a name and ID card number and submits them for real-name verification through
 * RealNamePresenter when the toolbar's submit item is tapped. The presenter answers through the
 * RealNameAuthorizeView callbacks. Success shows a toast; showResultDialog and showConfirmDialog
 * open dialogs, created on first use, whose confirm actions open ReallyNameActivity. Each of the
 * four callbacks dismisses the loading dialog the submit step opened.
 */
package com.ralbedor.fuyou.activity.person;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.activity.home.ReallyNameActivity;
import com.ralbedor.fuyou.presenter.home.RealNamePresenter;
import com.ralbedor.fuyou.widget.home.BindStateWidget;
import com.ralbedor.fuyou.widget.home.IdCardConfirmDialog;
import com.ralbedor.fuyou.widget.home.IdCardWidget;
import com.ralbedor.fuyou.widget.home.RealNameTipDialog;
import com.prirenia.basictools.BaseToolBarActivity;
import com.prirenia.basictools.mvp.view.person.RealNameAuthorizeView;
import com.prirenia.basictools.utils.ScreenUtil;
import com.prirenia.basictools.utils.StringUtils;

/**
 * 实名认证
 */
public class ReallyNameAuthorizeActivity extends BaseToolBarActivity implements
        RealNameAuthorizeView {

    @BindView(R.id.really_name_authorize_edit_name)
    EditText mNameEdit;
    @BindView(R.id.really_name_authorize_edit_idcard)
    EditText mIdcardEdit;

    private RealNamePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_really_name_authorize);
        ButterKnife.bind(this);
        initToolbar(R.id.toolbar, R.id.toolbar_title, getString(R.string.really_name_authorize));
        presenter = new RealNamePresenter(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.submit,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (R.id.submit == id){
            // Both inputs are trimmed, so a name made only of spaces counts as empty.
            String name = mNameEdit.getText().toString().trim();
            String idcard = mIdcardEdit.getText().toString().trim();
            // Name is checked first, then ID format; the first failure shows a toast and returns
            // before any request is sent.
            if (TextUtils.isEmpty(name)){
                showToast(getString(R.string.input_you_name));
                return super.onOptionsItemSelected(item);
            }

            if (!StringUtils.isIdCard(idcard)){
                showToast(getString(R.string.init_valid_idcard));
                return super.onOptionsItemSelected(item);
            }

            // Shown before the request so whichever callback the presenter calls can dismiss it.
            loadingDialog.show(getString(R.string.really_name_authorize_waiting));
            presenter.authorize(name,idcard,this);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRealNameSuccess() {
        loadingDialog.dismiss();
        showToast(getString(R.string.really_name_authorize_success));
    }

    /**
     * Created on first use and reused afterwards, with the listener set only at creation.
     */
    private BindStateWidget resultDialog;
    private IdCardWidget confirmDialog;

    private RealNameTipDialog tipDialog;
    private IdCardConfirmDialog idCardDialog;

    private IdCardWidget.RealNameErrorListener confirmListener = new IdCardWidget.RealNameErrorListener() {
        @Override
        public void onCancel() {}

        @Override
        public void onConfirm() {
            openRealNameActivity();
        }
    };


    @Override
    public void showResultDialog() {
        loadingDialog.dismiss();
        if (resultDialog==null){
            resultDialog = new BindStateWidget(this);
            resultDialog.setListener(resultListener);
        }
        // Later calls show the same instance again.
        resultDialog.show();
    }

    private BindStateWidget.RealNameTipListener resultListener = new BindStateWidget.RealNameTipListener() {
        @Override
        public void onConfirm() {
            openRealNameActivity();
        }
    };

    private RealNameTipDialog.ServiceCallListener tipListener = new RealNameTipDialog.ServiceCallListener() {
        @Override
        public void onCallService() {
            ScreenUtil.callPhone("",ReallyNameAuthorizeActivity.this);
        }
    };

    private IdCardConfirmDialog.RealNameConfirmListener idCardListener = new IdCardConfirmDialog.RealNameConfirmListener() {
        @Override
        public void onCallService() {
            ScreenUtil.callPhone("",ReallyNameAuthorizeActivity.this);
        }

        @Override
        public void onConfirm() {
            presenter.authorize(
                    mNameEdit.getText().toString().trim(),
                    mIdcardEdit.getText().toString().trim(),
                    ReallyNameAuthorizeActivity.this);
        }
    };


    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showConfirmDialog(String msg) {
        loadingDialog.dismiss();
        if (confirmDialog==null){
            confirmDialog = new IdCardWidget(this);
            confirmDialog.setListener(confirmListener);
        }
        // Repeated calls reuse the one dialog built on the first call.
        confirmDialog.show();
    }

    //打开实名认证界面
    private void openRealNameActivity(){
        // Started without awaiting a result, so this screen stays on the back stack beneath it.
        startActivity(new Intent(this,ReallyNameActivity.class));
    }
}
