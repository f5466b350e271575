/*
 * Fetches pages of a category's videos and a live's status, passing each reply to the
 * VideoContract.VideoView it was built with. loadVideos always asks for page 0 and gives the
 * result to showVideos. loadMoreVideos asks for the caller's page and gives it to appendVideos.
 * Their errors go to showError and showMessage respectively. The page count is kept by the caller,
 * which must pass the next page number.
 */
package com.example.perunimodule.presenter;

import android.content.Context;

import com.prirenia.basictools.BaseApp;
import com.prirenia.basictools.mvp.contract.VideoContract;
import com.prirenia.basictools.mvp.model.preuniversity.CheckLiveStatusModule;
import com.prirenia.basictools.mvp.model.preuniversity.PickVideoData;
import com.prirenia.basictools.mvp.model.preuniversity.PickVideoModule;
import com.prirenia.basictools.retrofit.ApiCallback;

/**
 * Video and live lists, page by page (10 a page, the first is page 0), and a live's status.
 */
public class DoctorVideoPresenter {
    /**
     * Both list calls ask for this many items, so page 2 is the third block of ten.
     */
    private static final int PAGE_SIZE = 10;
    private VideoContract.VideoView view;

    public DoctorVideoPresenter(VideoContract.VideoView view) {
        this.view = view;
    }

    public void loadVideos(Context context, String sourceId, String categoryCode, String sort) {
        BaseApp.apiService.getCategoryVideos(sourceId, categoryCode, sort, 0, PAGE_SIZE).enqueue(new ApiCallback<PickVideoModule>() {
            @Override
            public void onData(PickVideoModule data) {
                view.showVideos(data.getList());
            }

            @Override
            public void onError(String msg) {
                view.showError(msg);
            }
        });
    }

    /**
     * page is passed through unchanged; for example, after loading page 0 the caller sends 1.
     */
    public void loadMoreVideos(Context context, String sourceId, String categoryCode, String sort, int page) {
        BaseApp.apiService.getCategoryVideos(sourceId, categoryCode, sort, page, PAGE_SIZE).enqueue(new ApiCallback<PickVideoModule>() {
            @Override
            public void onData(PickVideoModule data) {
                view.appendVideos(data.getList());
            }

            @Override
            public void onError(String msg) {
                view.showMessage(msg);
            }
        });
    }

    /**
     * Only the video's id is sent, and the status entity from the reply goes to onLiveStatus.
     */
    public void checkLiveStatus(Context context, PickVideoData video) {
        BaseApp.apiService.checkLiveStatus(video.getId()).enqueue(new ApiCallback<CheckLiveStatusModule>() {
            @Override
            public void onData(CheckLiveStatusModule data) {
                view.onLiveStatus(data.getEntity());
            }

            @Override
            public void onError(String msg) {
                view.onLiveStatusError(msg);
            }
        });
    }
}
