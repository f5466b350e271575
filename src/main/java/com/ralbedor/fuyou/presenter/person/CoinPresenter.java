/*
 * Loads the user's info for the coin screen and pages through coin records of a given type. Both
 * record methods turn a page number into an offset and send a fixed page size. loadCoinRecords
 * replaces the list and reports failure as a failed refresh, while loadMoreCoinRecords appends and
 * only shows a message.
 */
package com.ralbedor.fuyou.presenter.person;

import android.content.Context;

import com.prirenia.basictools.mvp.model.person.CoinRecModule;
import com.prirenia.basictools.mvp.model.person.UpdateModule;
import com.prirenia.basictools.mvp.view.person.CoinView;
import com.prirenia.basictools.retrofit.ApiCallback;
import com.ralbedor.fuyou.App;

/**
 * 乐币: the user's balance and the coin records, 10 a page (pages count from 0).
 */
public class CoinPresenter {
    /**
     * Rows per request, and also the step between page offsets.
     */
    private static final int PAGE_SIZE = 10;
    private CoinView view;

    public CoinPresenter(CoinView view) {
        this.view = view;
    }

    public void loadUserInfo(Context context) {
        App.apiService.getPregnancyInfo().enqueue(new ApiCallback<UpdateModule>() {
            @Override
            public void onData(UpdateModule data) {
                view.onUserInfoLoaded(data.getEntity());
            }

            @Override
            public void onError(String msg) {
                view.onLoadFailed(msg);
            }
        });
    }

    public void loadCoinRecords(int type, int page) {
        // The offset is page times PAGE_SIZE, so page 0 asks for rows from 0 and page 2 for rows
        // from 20, ten at a time.
        App.apiService.getCoinRecords(type, page * PAGE_SIZE, PAGE_SIZE).enqueue(new ApiCallback<CoinRecModule>() {
            @Override
            public void onData(CoinRecModule data) {
                view.showCoinRecords(data.getList());
            }

            @Override
            public void onError(String msg) {
                view.onRefreshFailed(msg);
            }
        });
    }

    public void loadMoreCoinRecords(int type, int page) {
        App.apiService.getCoinRecords(type, page * PAGE_SIZE, PAGE_SIZE).enqueue(new ApiCallback<CoinRecModule>() {
            @Override
            public void onData(CoinRecModule data) {
                view.appendCoinRecords(data.getList());
            }

            @Override
            public void onError(String msg) {
                view.showMessage(msg);
            }
        });
    }
}
