package com.prirenia.basictools.mvp.view;

import com.prirenia.basictools.mvp.model.AdvertisementModule;
import com.prirenia.basictools.mvp.model.HealthKlgModule;
import com.prirenia.basictools.mvp.model.HosuserInfoData;
import com.prirenia.basictools.mvp.model.ToolData;
import com.prirenia.basictools.mvp.model.healthbook.HealthBookBaseInfoData;
import com.prirenia.basictools.mvp.model.home.HomeSumModule;
import com.prirenia.basictools.mvp.model.home.PkModule;
import com.prirenia.basictools.mvp.model.home.RumourModule;
import com.prirenia.basictools.mvp.model.home.TodayFocusData;
import com.prirenia.basictools.mvp.model.preuniversity.CheckLiveStatusData;
import com.prirenia.basictools.mvp.model.preuniversity.PickVideoData;

import java.util.List;

/**
 * Does not extend DataView, so there is no onData or onError here; each home section has its own
 * callback.
 */
public interface HomeView {
    void showHealthBook(HealthBookBaseInfoData data);
    void showUserInfo(HosuserInfoData data);
    void showSummary(HomeSumModule data);
    void showTools(List<ToolData> list);
    void showTodayFocus(List<TodayFocusData> list);
    void showKnowledge(List<HealthKlgModule.data> list);
    void showVideos(List<PickVideoData> list);
    void showRecommendVideos(List<PickVideoData> list);
    void showPk(List<PkModule> list);
    void showRumours(List<RumourModule> list);
    /**
     * These three ad callbacks take the same element type, so the caller's choice of method
     * decides which one handles a list.
     */
    void showAds(List<AdvertisementModule.AdvertisementData> list);
    void showPopupAds(List<AdvertisementModule.AdvertisementData> list);
    void showFloatAds(List<AdvertisementModule.AdvertisementData> list);
    /**
     * The unread count and its message are passed together in one call.
     */
    void showCount(int unReadNum, String message);

    void showLiveStatus(CheckLiveStatusData data);
    void showMessage(String message);

    void showLoading();
    void hideLoading();

    void showEmpty();
    void showEmptyMessage(String message);

    void showError(String errorMsg);
    void showWarning(String warningMsg);
    void showToast(String message);

    /**
     * These failure callbacks share one signature, but each is a distinct method every implementer
     * must provide.
     */
    void showFailure(String message);
    void showTimeout(String message);
    void showServerError(String message);
    void showNetworkError(String message);
    void showLoadFailure(String message);

    /**
     * 显示提示信息
     *
     * @param hintMsg
     */
    void showHint(String hintMsg);

    void showRetry(String message);

    void showNotice(String notice);

    /*
     * HomePresenter's callbacks, under the names it calls them by; HomeFragment's overrides (issue 6)
     * take them over.
     */
    void onBindingFailed(int binding, String failResult);
    void onBindingRefreshFailed(String message);
    void onBindingRefreshed(String hospitalName);
    void onHospitalUserLoaded(HosuserInfoData data);
    void onHealthKnowledgeLoaded(List<HealthKlgModule.data> list);
    void onToolsLoaded(List<ToolData> list);
    void onToolsError(String msg);
    void onBannerAdsLoaded(List<AdvertisementModule.AdvertisementData> list);
    void onSecondaryAdsLoaded(List<AdvertisementModule.AdvertisementData> list);
    void onTertiaryAdsLoaded(List<AdvertisementModule.AdvertisementData> list);
    void onAdsError(String msg);
    void onLiveStatusLoaded(CheckLiveStatusData data);
    void onLiveStatusError(String msg);
    void onLiveVideosLoaded(List<PickVideoData> list);
    void onLiveVideosError(String msg);
    void onVideosLoaded(List<PickVideoData> list);
    void onPkListLoaded(List<PkModule> list);
    void onPkListError(String msg);
    void onRumourListLoaded(List<RumourModule> list);
    void onRumourListError(String msg);
    void onHomeSummaryLoaded(HomeSumModule data);
    void onHomeSummaryError(String msg);
    void onBindInputSucceeded();
    void onBindInputMessage(String msg);
    void onBindInputConfirmed();
    void onBindInputError();
    void onHealthBookLoaded(HealthBookBaseInfoData data);
    void onHealthBookError(String msg);
    void onTodayFocusLoaded(List<TodayFocusData> list);
    void onTodayFocusError(String msg);
}
