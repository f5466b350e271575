/*
 * Loads the mother's stored name and phone for the session's handbook URL into two fields, then
 * saves the edited pair back when the submit menu item is tapped. msbUrl is read once in onCreate
 * and reused by the save call, so both requests go to the same handbook. Each request shows the
 * loading dialog, and every callback path dismisses it before it fills the fields, shows a toast
 * or finishes.
 */
package com.ralbedor.fuyou.activity.healthbook;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.prirenia.basictools.BaseToolBarActivity;
import com.prirenia.basictools.manager.UserSession;
import com.prirenia.basictools.mvp.model.BaseModule;
import com.prirenia.basictools.mvp.model.healthbook.HealthBookBaseInfoModule;
import com.prirenia.basictools.retrofit.ApiCallback;
import com.ralbedor.fuyou.App;
import com.ralbedor.fuyou.R;

/**
 * 基本信息: the mother's name and phone in the health book, which every entry of the handbook needs.
 * Once saved, it returns; the handbook then runs the entry the user tapped.
 */
public class HealthBookBaseInfoActivity extends BaseToolBarActivity {
    private EditText nameEdit;
    private EditText telEdit;
    /**
     * Set in onCreate before any request is made; the save in onOptionsItemSelected reads the same
     * value.
     */
    private String msbUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_book_base_info);
        initToolbar(R.id.toolbar, R.id.toolbar_title, "基本信息");
        nameEdit = findViewById(R.id.health_book_base_info_name);
        telEdit = findViewById(R.id.health_book_base_info_tel);
        msbUrl = UserSession.getInstance(this).getUserInfo().getMsbUrl();
        loadingDialog.show(getString(R.string.loading));
        App.apiService.fetchBaseInfo(msbUrl).enqueue(new ApiCallback<HealthBookBaseInfoModule>() {
            @Override
            public void onData(HealthBookBaseInfoModule data) {
                loadingDialog.dismiss();
                // A response without an entity leaves both fields empty, so the user types the
                // values from scratch.
                if (data.getEntity() != null) {
                    nameEdit.setText(data.getEntity().getMName());
                    telEdit.setText(data.getEntity().getMTel());
                }
            }

            @Override
            public void onError(String msg) {
                loadingDialog.dismiss();
                showToast(msg);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.submit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items other than submit, such as the toolbar's back item, are passed to the base class.
        if (R.id.submit != item.getItemId()) {
            return super.onOptionsItemSelected(item);
        }
        // Both values are trimmed before the empty check and before upload, so a name made only of
        // spaces counts as empty and is rejected.
        String name = nameEdit.getText().toString().trim();
        String tel = telEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(tel)) {
            showToast("请填写妈妈姓名和联系电话");
            // Returning true marks the item as handled even though nothing is sent.
            return true;
        }
        loadingDialog.show("提交中");
        App.apiService.saveBaseInfo(msbUrl, name, tel).enqueue(new ApiCallback<BaseModule>() {
            @Override
            public void onData(BaseModule data) {
                loadingDialog.dismiss();
                showToast("保存成功");
                // The screen closes only on success; on error it stays with the user's input so
                // they can submit again.
                finish();
            }

            @Override
            public void onError(String msg) {
                loadingDialog.dismiss();
                showToast(msg);
            }
        });
        return true;
    }
}
