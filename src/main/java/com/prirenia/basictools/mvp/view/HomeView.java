/*
 * Gathers the callbacks for the home screen's many separate loads. Pk lists, rumours, a summary,
 * tools, health book info, live status, recommended videos and today's focus each have a result
 * callback and a failure callback. Hosuser binding is reported through onHosuserInfo,
 * onBindResult, onBindStatus, onUnbound and onUnbindMessage. Advertisements arrive as three
 * separate lists: regular, popup and suspend. The interface does not extend DataView, so it has no
 * shared onData or onError.
 */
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

public interface HomeView {
    void onPkList(List<PkModule> list);
    void onPkListFailed(String msg);
    void onRumourList(List<RumourModule> list);
    void onRumourListFailed(String msg);
    void onHomeSum(HomeSumModule data);
    void onHomeSumFailed(String msg);
    void onHealthKnowledge(List<HealthKlgModule.KnowledgeData> list);
    void onHosuserInfo(HosuserInfoData data);
    void onUnbound(String msg);
    void onBindResult(String msg);
    void onBindStatus(int binding, String failResult);
    void onUnbindMessage(String msg);
    void onForumList(List<PickVideoData> data);
    void onAdvertisements(List<AdvertisementModule.AdvertisementData> adList);
    void onPopupAds(List<AdvertisementModule.AdvertisementData> adList);
    void onSuspendAds(List<AdvertisementModule.AdvertisementData> adList);
    void onTools(List<ToolData> list);
    void onToolsFailed(String msg);
    void onArticlesFailed(String msg);
    /**
     * Takes no arguments, so the call itself is the only signal.
     */
    void onAreaBound();
    void onIdCardRequired(String msg);
    void onRealNameRequired();
    void onHealthBookInfo(HealthBookBaseInfoData data);
    void onHealthBookInfoFailed(String msg);
    void onLiveStatus(CheckLiveStatusData data);
    void onLiveStatusFailed(String msg);
    void onRecommendVideos(List<PickVideoData> data);
    void onRecommendVideosFailed(String msg);
    void onTodayFocus(List<TodayFocusData> data);
    void onTodayFocusFailed(String msg);
    /**
     * Has no arguments, so it tells only that a request finished, not which one or whether it
     * succeeded.
     */
    void onRequestComplete();
}
