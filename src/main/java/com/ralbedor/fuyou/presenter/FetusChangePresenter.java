/*
 * Fetches pages of fetus changes for a FetusChangeView and hands each result to the matching view
 * callback. loadFrom and loadBefore each send one request. The loaded flag is shared by all
 * loadFrom calls and decides whether a result counts as the first list or as more items.
 */
package com.ralbedor.fuyou.presenter;

import com.ralbedor.fuyou.App;
import com.prirenia.basictools.mvp.model.FetusChangeModule;
import com.prirenia.basictools.mvp.view.FetusChangeView;
import com.prirenia.basictools.retrofit.ApiCallback;

/**
 * 胎儿发育: the fetus's changes, ten days a page, from a day on (-1: from the pregnancy's day
 * today) or the days before one.
 */
public class FetusChangePresenter {
    private FetusChangeView view;
    private boolean loaded;

    public FetusChangePresenter(FetusChangeView view) {
        this.view = view;
    }

    public void loadFrom(int day) {
        // The second argument 0 asks for the days from the given day on; loadBefore sends 1 for
        // the days before it.
        App.apiService.getFetusChanges(day, 0).enqueue(new ApiCallback<FetusChangeModule>() {
            @Override
            public void onData(FetusChangeModule data) {
                if (loaded) {
                    view.onMoreFetusChangesLoaded(data.getList());
                } else {
                    view.onFetusChangesLoaded(data.getList());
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
        App.apiService.getFetusChanges(day, 1).enqueue(new ApiCallback<FetusChangeModule>() {
            @Override
            public void onData(FetusChangeModule data) {
                view.onEarlierFetusChangesRefreshed(data.getList());
            }

            @Override
            public void onError(String msg) {
                view.showMessage(msg);
            }
        });
    }
}
