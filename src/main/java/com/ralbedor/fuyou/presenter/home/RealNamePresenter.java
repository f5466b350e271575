/*
 * Sends a name and ID card number for real-name verification and turns the server's answer code
 * into one of three view reactions.
 */
package com.ralbedor.fuyou.presenter.home;

import android.content.Context;

import com.prirenia.basictools.mvp.model.home.BindInputModule;
import com.prirenia.basictools.mvp.view.person.RealNameAuthorizeView;
import com.prirenia.basictools.retrofit.ApiCallback;
import com.ralbedor.fuyou.App;

/**
 * 实名认证: the server checks the name against the ID card.
 */
public class RealNamePresenter {
    private RealNameAuthorizeView view;

    public RealNamePresenter(RealNameAuthorizeView view) {
        this.view = view;
    }

    public void authorize(String name, String idcard, Context context) {
        App.apiService.authorizeRealName(name, idcard).enqueue(new ApiCallback<BindInputModule>() {
            @Override
            public void onData(BindInputModule data) {
                int authCode = data.getEntity().getAuthCode();
                // Code 1 means success, and 2 shows a confirm dialog with the server's message.
                // Any other code, such as 0 or 3, shows the result dialog.
                if (authCode == 1) {
                    view.onRealNameSuccess();
                } else if (authCode == 2) {
                    view.showConfirmDialog(data.getMessage());
                } else {
                    view.showResultDialog();
                }
            }

            @Override
            public void onError(String msg) {
                // When the request fails, the view only hides its loading state.
                view.hideLoading();
            }
        });
    }
}
