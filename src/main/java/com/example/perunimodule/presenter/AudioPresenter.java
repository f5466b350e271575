/*
 * Turns each audio-screen request into an asynchronous API call and reports the outcome to the
 * AudioView given at construction. The three methods are independent of one another. A failed
 * detail load goes to onFatalError, while list and record failures go to the ordinary error
 * callbacks.
 */
package com.example.perunimodule.presenter;

import com.prirenia.basictools.BaseApp;
import com.prirenia.basictools.mvp.model.BaseModule;
import com.prirenia.basictools.mvp.model.home.AudioModule;
import com.prirenia.basictools.retrofit.ApiCallback;

/**
 * The audio player's calls: the opened audio, the playlist of its type, and claiming its score.
 */
public class AudioPresenter {
    /**
     * Held for the presenter's whole life and called from the callbacks, so a reply that arrives
     * after the screen is gone still reaches it.
     */
    private AudioView view;

    public AudioPresenter(AudioView view) {
        this.view = view;
    }

    public void getAudioDetail(String id) {
        BaseApp.apiService.getAudioDetail(id).enqueue(new ApiCallback<AudioModule>() {
            @Override
            public void onData(AudioModule data) {
                // Only the reply's entity is passed on.
                view.onAudioLoaded(data.getEntity());
            }

            @Override
            public void onError(String msg) {
                view.onFatalError(msg);
            }
        });
    }

    public void getAudioList(String type) {
        BaseApp.apiService.getAudioList(type).enqueue(new ApiCallback<AudioModule>() {
            @Override
            public void onData(AudioModule data) {
                // The reply's list goes to the view whole; there is no paging here.
                view.onAudioListLoaded(data.getList());
            }

            @Override
            public void onError(String msg) {
                view.onShowError(msg);
            }
        });
    }

    /**
     * Reports the record for this id to the server; the whole reply goes to onSubmitSuccess.
     */
    public void submitRecord(String id) {
        BaseApp.apiService.submitAudioRecord(id).enqueue(new ApiCallback<BaseModule>() {
            @Override
            public void onData(BaseModule data) {
                view.onSubmitSuccess(data);
            }

            @Override
            public void onError(String msg) {
                view.onSubmitFailed(msg);
            }
        });
    }
}
