/*
 * Loads postpartum period data for a HomeTopAfMvpView using the session user's birth value.
 * loadTopAfData fetches the overview and hands the whole module to showTopAfData. loadTopAfDetail
 * fetches one period and appends it through appendTopAfData. requestedIds, shared across calls,
 * makes each period request at most once while it is pending or has succeeded, and errors go to
 * showMessage.
 */
package com.ralbedor.fuyou.presenter;

import android.content.Context;

import com.ralbedor.fuyou.App;
import com.prirenia.basictools.manager.UserSession;
import com.prirenia.basictools.mvp.model.HomeTopAfModule;
import com.prirenia.basictools.mvp.view.HomeTopAfMvpView;
import com.prirenia.basictools.retrofit.ApiCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 产后主页Presenter
 */
public class HomeTopAfPresenter {
    //视图
    private HomeTopAfMvpView view;
    //分期期数
    private List<String> requestedIds;

    public HomeTopAfPresenter(HomeTopAfMvpView view) {
        this.view = view;
        requestedIds = new ArrayList<>();
    }

    /**
     * 请求产后当前期已完成周期数
     * @param context 上下文
     */
    public void loadTopAfData(Context context) {
        String bBrith = UserSession.getInstance(context).getUserInfo().getbBrith();
        App.apiService.getTopAf(bBrith).enqueue(new ApiCallback<HomeTopAfModule>() {
            @Override
            public void onData(HomeTopAfModule bdata) {
                 view.showTopAfData(bdata);
            }
            @Override
            public void onError(String msg) {
                view.showMessage(msg);
            }
        });
    }

    /**
     * 请求产后分期详情
     * @param period 期数
     * @param context 上下文
     */
    public void loadTopAfDetail(final int period, Context context) {
        // The id is recorded before the request is sent, so a second call for the same period
        // while the first is pending sends nothing.
        if(!requestedIds.contains(period+"")) {
            requestedIds.add(period+"");
            String bBrith = UserSession.getInstance(context).getUserInfo().getbBrith();
            // period is final so both callbacks can use it.
            App.apiService.getTopAfDetail(period,bBrith).enqueue(new ApiCallback<HomeTopAfModule>() {
                @Override
                public void onData(HomeTopAfModule bdata) {
                    // A successful period stays in requestedIds, so it is never fetched again for
                    // the life of this presenter.
                    view.appendTopAfData(bdata);
                }
                @Override
                public void onError(String msg) {
                    // Removing the id on failure lets a later call retry that period.
                    requestedIds.remove(period+"");
                    view.showMessage(msg);
                }
            });
        }
    }
}
