/*
 * Asks the server to end the session and reports success or the error message to the view; no
 * local data is cleared here.
 */
package com.ralbedor.fuyou.presenter.person;

import android.content.Context;

import com.prirenia.basictools.mvp.model.BaseModule;
import com.prirenia.basictools.mvp.view.person.LogoutView;
import com.prirenia.basictools.retrofit.ApiCallback;
import com.ralbedor.fuyou.App;

/**
 * Ends the user's session on the server.
 */
public class LogoutPresenter {
    private LogoutView view;

    public LogoutPresenter(LogoutView view) {
        this.view = view;
    }

    public void logout(Context context) {
        App.apiService.logout().enqueue(new ApiCallback<BaseModule>() {
            @Override
            public void onData(BaseModule data) {
                // The response body is not inspected; any successful reply counts as logged out.
                view.onLogoutSuccess();
            }

            @Override
            public void onError(String msg) {
                view.onLogoutError(msg);
            }
        });
    }
}
