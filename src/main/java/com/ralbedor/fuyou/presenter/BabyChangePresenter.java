/*
 * Fetches pages of baby changes for a BabyChangeView and hands each result to the matching view
 * callback. loadFrom and loadBefore each send one request. The loaded flag is shared by all
 * loadFrom calls and decides whether a result counts as the first list or as more items.
 */
package com.ralbedor.fuyou.presenter;

import com.ralbedor.fuyou.App;
import com.prirenia.basictools.mvp.model.BabyChangeModule;
import com.prirenia.basictools.mvp.view.BabyChangeView;
import com.prirenia.basictools.retrofit.ApiCallback;

/**
 * 宝宝变化: the baby's changes, ten days a page, from a day on (-1: from the baby's age today) or
 * the days before one.
 */
public class BabyChangePresenter {
    private BabyChangeView view;
    private boolean loaded;

    public BabyChangePresenter(BabyChangeView view) {
        this.view = view;
    }

    public void loadFrom(int day) {
        // The second argument 0 asks for the days from the given day on; loadBefore sends 1 for
        // the days before it.
        App.apiService.getBabyChanges(day, 0).enqueue(new ApiCallback<BabyChangeModule>() {
            @Override
            public void onData(BabyChangeModule data) {
                if (loaded) {
                    view.onMoreBabyChangesLoaded(data.getList());
                } else {
                    view.onBabyChangesLoaded(data.getList());
                }
                // loaded is set only after data arrives, so if the first load fails, the next
                // success is still delivered as the first list.
                loaded = true;
            }

            @Override
            public void onError(String msg) {
                view.showLoadError(msg);
            }
        });
    }

    public void loadBefore(int day) {
        App.apiService.getBabyChanges(day, 1).enqueue(new ApiCallback<BabyChangeModule>() {
            @Override
            public void onData(BabyChangeModule data) {
                view.onEarlierBabyChangesRefreshed(data.getList());
            }

            @Override
            public void onError(String msg) {
                view.showMessage(msg);
            }
        });
    }
}
