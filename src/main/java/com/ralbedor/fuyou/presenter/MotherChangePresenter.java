/*
 * Loads the mother's change entries in two directions through the same endpoint, told apart by the
 * second argument: 0 in loadFrom and 1 in loadBefore for earlier days. Forward results go to the
 * main list and earlier ones to the history list.
 */
package com.ralbedor.fuyou.presenter;

import com.ralbedor.fuyou.App;
import com.prirenia.basictools.mvp.model.MotherChangeModule;
import com.prirenia.basictools.mvp.view.MotherChangeView;
import com.prirenia.basictools.retrofit.ApiCallback;

/**
 * 妈妈变化: the mother's changes after the delivery, ten days a page, from a day on (-1: from
 * her day today) or the days before one.
 */
public class MotherChangePresenter {
    private MotherChangeView view;
    /**
     * Set after the first successful forward load; from then on forward results are appended
     * instead of replacing the list.
     */
    private boolean loaded;

    public MotherChangePresenter(MotherChangeView view) {
        this.view = view;
    }

    public void loadFrom(int day) {
        App.apiService.getMotherChanges(day, 0).enqueue(new ApiCallback<MotherChangeModule>() {
            @Override
            public void onData(MotherChangeModule data) {
                if (loaded) {
                    view.appendChanges(data.getList());
                } else {
                    view.showChanges(data.getList());
                }
                // Only a success sets the flag, so if the first load fails, the next successful
                // one still replaces the list rather than appending to it.
                loaded = true;
            }

            @Override
            public void onError(String msg) {
                view.showError(msg);
            }
        });
    }

    public void loadBefore(int day) {
        App.apiService.getMotherChanges(day, 1).enqueue(new ApiCallback<MotherChangeModule>() {
            @Override
            public void onData(MotherChangeModule data) {
                view.showHistory(data.getList());
            }

            @Override
            public void onError(String msg) {
                view.onError(msg);
            }
        });
    }
}
