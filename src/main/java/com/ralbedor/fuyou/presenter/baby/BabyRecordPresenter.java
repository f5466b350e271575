/*
 * Sends a child's feed, diaper and sleep records to the server and fetches the latest records and
 * one day's counts, routing each reply to one of three view types. Which view is set depends on
 * the constructor used, so each presenter serves only the calls matching its view. The save calls
 * need the BaseModuleView constructor, loadBabyRecord the BabyRecModuleView one, and
 * requestBabyCount the BabyCountCallback one.
 */
package com.ralbedor.fuyou.presenter.baby;

import android.content.Context;

import com.ralbedor.fuyou.App;
import com.ralbedor.fuyou.contract.BabyCountCallback;
import com.ralbedor.fuyou.contract.BabyRecModuleView;
import com.ralbedor.fuyou.contract.BaseModuleView;
import com.prirenia.basictools.mvp.model.BaseModule;
import com.prirenia.basictools.mvp.model.baby.BabyCountModule;
import com.prirenia.basictools.mvp.model.baby.BabyRecModule;
import com.prirenia.basictools.retrofit.ApiCallback;

/**
 * 宝宝记录Presenter: saves a child's feed, diaper and sleep records, loads the latest of each and
 * a day's counts. Each screen hands in the view it implements.
 */
public class BabyRecordPresenter {
    /**
     * Each constructor sets exactly one of these three fields; the other two stay null for the
     * presenter's whole life.
     */
    private BaseModuleView saveView;
    private BabyRecModuleView recordView;
    private BabyCountCallback countView;

    public BabyRecordPresenter(BaseModuleView view) {
        saveView = view;
    }

    public BabyRecordPresenter(BabyRecModuleView view) {
        recordView = view;
    }

    public BabyRecordPresenter(BabyCountCallback view) {
        countView = view;
    }

    public void addFeedRecord(Context context, String babyId, String type, String recordTime,
                              String lnMin, String rnMin, String bfbMl, String bfmMl) {
        // All three save calls share saveCallback, so the view gets the same kind of reply
        // whichever record type was saved.
        App.apiService.addFeedRecord(babyId, type, recordTime, lnMin, rnMin, bfbMl, bfmMl).enqueue(saveCallback());
    }

    public void saveDiaperRecord(Context context, String babyId, String type, String recordTime,
                                 String shitShape, String shitColor, String peeColor) {
        App.apiService.addDiaperRecord(babyId, type, recordTime, shitShape, shitColor, peeColor).enqueue(saveCallback());
    }

    public void saveSleepRecord(Context context, String babyId, String inTime, String outTime) {
        App.apiService.addSleepRecord(babyId, inTime, outTime).enqueue(saveCallback());
    }

    public void loadBabyRecord(Context context, String babyId) {
        App.apiService.getBabyRecord(babyId).enqueue(new ApiCallback<BabyRecModule>() {
            @Override
            public void onData(BabyRecModule data) {
                recordView.onData(data);
            }

            @Override
            public void onError(String msg) {
                recordView.onError(msg);
            }
        });
    }

    public void requestBabyCount(Context context, String babyId, String date) {
        App.apiService.getBabyCount(babyId, date).enqueue(new ApiCallback<BabyCountModule>() {
            @Override
            public void onData(BabyCountModule data) {
                // Only the entity of the count response is passed on, while loadBabyRecord hands
                // over the whole module.
                countView.onBabyCount(data.getEntity());
            }

            @Override
            public void onError(String msg) {
                countView.onError(msg);
            }
        });
    }

    /**
     * Builds a new callback for each request that forwards the server's reply or error message to
     * saveView. Only a presenter built with a BaseModuleView should use the save methods.
     */
    private ApiCallback<BaseModule> saveCallback() {
        return new ApiCallback<BaseModule>() {
            @Override
            public void onData(BaseModule data) {
                saveView.onData(data);
            }

            @Override
            public void onError(String msg) {
                saveView.onError(msg);
            }
        };
    }
}
