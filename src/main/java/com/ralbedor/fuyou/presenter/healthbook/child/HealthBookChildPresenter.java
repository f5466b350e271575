/*
 * Fetches the children listed in the user's health book and tells the server which child to show.
 * Both calls use the health-book URL read from the session at call time. A successful selection is
 * reported without any data, so the view gets no updated child from this call.
 */
package com.ralbedor.fuyou.presenter.healthbook.child;

import android.content.Context;

import com.ralbedor.fuyou.App;
import com.prirenia.basictools.manager.UserSession;
import com.prirenia.basictools.mvp.model.BaseModule;
import com.prirenia.basictools.mvp.model.healthbook.HealthBookData;
import com.prirenia.basictools.mvp.model.healthbook.HealthBookModule;
import com.prirenia.basictools.mvp.view.healthbook.child.HealthBookChildView;
import com.prirenia.basictools.retrofit.ApiCallback;

/**
 * 儿童健康手册Presenter: the user's children from the health book, and the child it shows.
 */
public class HealthBookChildPresenter {
    private HealthBookChildView view;

    public HealthBookChildPresenter(HealthBookChildView view) {
        this.view = view;
    }

    public void getChildList(Context context) {
        String msbUrl = UserSession.getInstance(context).getUserInfo().getMsbUrl();
        App.apiService.fetchHealthBook(msbUrl).enqueue(new ApiCallback<HealthBookModule>() {
            @Override
            public void onData(HealthBookModule data) {
                // Same request as HealthBookPresenter.requestChildInfo; only the view callbacks
                // differ.
                view.onChildListLoaded(data.getList());
            }

            @Override
            public void onError(String msg) {
                view.onChildListFailed(msg);
            }
        });
    }

    public void selectChild(Context context, HealthBookData child) {
        String msbUrl = UserSession.getInstance(context).getUserInfo().getMsbUrl();
        // Only the child's id is sent. The child must be non-null, since getId is called on it
        // before the request goes out.
        App.apiService.selectChild(msbUrl, child.getId()).enqueue(new ApiCallback<BaseModule>() {
            @Override
            public void onData(BaseModule data) {
                view.onActionSuccess();
            }

            @Override
            public void onError(String msg) {
                view.onActionFailed(msg);
            }
        });
    }
}
