/*
 * Asks the server for the user's hospital binding. When the answer says a hospital is bound, it
 * copies the hospital's name, organisation id, address and picture into the session's user info
 * and stores its medical URL in the session. Nothing is reported to the view.
 */
package com.ralbedor.fuyou.presenter;

import android.content.Context;

import com.prirenia.basictools.manager.UserSession;
import com.prirenia.basictools.mvp.model.HosBindindModule;
import com.prirenia.basictools.mvp.model.UserInfo;
import com.prirenia.basictools.mvp.view.HomeBindMvpView;
import com.prirenia.basictools.retrofit.ApiCallback;
import com.ralbedor.fuyou.App;

/**
 * 首页绑定卡片Presenter
 */
public class HomeBindPresenter {
    private HomeBindMvpView view;

    public HomeBindPresenter(HomeBindMvpView view) {
        this.view = view;
    }

    /**
     * Keeps the bound hospital's name, address, picture and URL in the session up to date with
     * the server.
     */
    public void updateHospitalInfo(final Context context) {
        App.apiService.getHospitalBinding().enqueue(new ApiCallback<HosBindindModule>() {
            @Override
            public void onData(HosBindindModule data) {
                // A missing entity, or a binding value other than 1, returns before any setter
                // runs, so an unbound account keeps whatever hospital fields it already had.
                if (data.getEntity() == null || data.getEntity().getBinding() != 1) {
                    return;
                }
                UserInfo userInfo = UserSession.getInstance(context).getUserInfo();
                userInfo.setHospiatalName(data.getEntity().getName());
                userInfo.setOrgnId(data.getEntity().getOrgnId());
                userInfo.setOrgAddress(data.getEntity().getOrgAddress());
                userInfo.setOrgHeadPic(data.getEntity().getOrgHeadPic());
                UserSession.getInstance(context).setHospitalUrl(data.getEntity().getMedicalUrl());
            }

            // Failures are dropped without telling the view and without touching the session.
            @Override
            public void onError(String msg) {
            }
        });
    }
}
