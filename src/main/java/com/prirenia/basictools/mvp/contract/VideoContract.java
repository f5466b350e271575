/*
 * Declares the callbacks a video-list screen implements to receive videos, ads and a live's status
 * from its presenter.
 */
package com.prirenia.basictools.mvp.contract;

import com.prirenia.basictools.mvp.model.AdvertisementModule;
import com.prirenia.basictools.mvp.model.preuniversity.CheckLiveStatusData;
import com.prirenia.basictools.mvp.model.preuniversity.PickVideoData;

import java.util.List;

/**
 * Video lists: what their presenter hands back to the screen.
 */
public interface VideoContract {

    /**
     * DoctorVideoPresenter calls showVideos, appendVideos, showError, showMessage, onLiveStatus
     * and onLiveStatusError; it calls neither of the ad callbacks.
     */
    interface VideoView {
        void showVideos(List<PickVideoData> videos);

        void showError(String error);

        void appendVideos(List<PickVideoData> videos);

        void showMessage(String message);

        void showAds(List<AdvertisementModule.AdvertisementData> ads);

        void showAdError(String error);

        void onLiveStatus(CheckLiveStatusData data);

        void onLiveStatusError(String msg);
    }
}
