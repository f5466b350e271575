/*
 * One button drives the screen. login reads the two fields and rejects empty input with a toast;
 * otherwise it shows the loading dialog while the login request runs asynchronously. Either
 * callback closes the dialog: the success callback stores the result and finishes the screen, and
 * the error callback shows the returned message.
 */
package com.ralbedor.fuyou.activity.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.prirenia.basictools.BaseToolBarActivity;
import com.prirenia.basictools.manager.UserSession;
import com.prirenia.basictools.mvp.model.LoginModule;
import com.prirenia.basictools.retrofit.ApiCallback;
import com.prirenia.basictools.utils.Prefs;
import com.ralbedor.fuyou.App;
import com.ralbedor.fuyou.R;

/**
 * 登录: user code and password. A signed-in user is kept in the session, the code and password
 * in the settings, and "leyun_login_success" is broadcast.
 */
public class LoginActivity extends BaseToolBarActivity {

    private EditText userCodeView;
    private EditText passwordView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initToolbar(R.id.toolbar, R.id.toolbar_title, getString(R.string.login));
        userCodeView = findViewById(R.id.et_user_code);
        passwordView = findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        // The code is trimmed but the password is sent exactly as typed, so spaces in it count.
        final String userCode = userCodeView.getText().toString().trim();
        final String password = passwordView.getText().toString();
        if (TextUtils.isEmpty(userCode) || TextUtils.isEmpty(password)) {
            showToast(getString(R.string.login_input_empty));
            return;
        }
        loadingDialog.show(getString(R.string.loading));
        App.loginApi.login(userCode, password, "2").enqueue(new ApiCallback<LoginModule>() {
            @Override
            public void onData(LoginModule data) {
                loadingDialog.dismiss();
                // The session is filled before the broadcast, so receivers of
                // "leyun_login_success" can already read the new user.
                UserSession.getInstance(LoginActivity.this).setUserInfo(data.getEntity());
                Prefs.putString(LoginActivity.this, "user_name", userCode);
                Prefs.putString(LoginActivity.this, "user_password", password);
                sendBroadcast(new Intent("leyun_login_success"));
                // Finishing returns to the screen that opened the login.
                finish();
            }

            @Override
            public void onError(String msg) {
                loadingDialog.dismiss();
                // The screen stays open with the fields as typed, so the user can try again.
                showToast(msg);
            }
        });
    }
}
