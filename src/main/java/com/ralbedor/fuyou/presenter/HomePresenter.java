/*
 * Drives the home screen. loadHomeData and refreshAllData read the session's UserInfo, cache its
 * id, binding, pregnancy stage and city in fields, then queue a batch of independent requests.
 * Their answers reach HomeView callbacks as they arrive, in no fixed order. Several callbacks
 * write back into UserSession (binding, hospital details, pregnancy fields, URLs) and later calls
 * read those values: checkHospitalBinding stores the hospital URL before loadHospitalUser reads
 * it, and loadHealthBook sends nothing until a msbUrl is stored, as syncMsbUrl does. The cached
 * fields let refreshAllData skip reloading when nothing changed, and the stored context is the one
 * bindArea's callback uses.
 */
package com.ralbedor.fuyou.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.ralbedor.fuyou.App;
import com.ralbedor.fuyou.controller.AppInfoUtil;
import com.prirenia.basictools.db.LocalDao;
import com.prirenia.basictools.manager.UserSession;
import com.prirenia.basictools.mvp.model.AdvertisementModule;
import com.prirenia.basictools.mvp.model.BaseModule;
import com.prirenia.basictools.mvp.model.HealthKlgModule;
import com.prirenia.basictools.mvp.model.HosBindindModule;
import com.prirenia.basictools.mvp.model.HosUserInfo;
import com.prirenia.basictools.mvp.model.ToolData;
import com.prirenia.basictools.mvp.model.ToolModule;
import com.prirenia.basictools.mvp.model.UserInfo;
import com.prirenia.basictools.mvp.model.db.PushMap;
import com.prirenia.basictools.mvp.model.healthbook.HealthBookBaseInfoModule;
import com.prirenia.basictools.mvp.model.home.BindInputModule;
import com.prirenia.basictools.mvp.model.home.HomeSumData;
import com.prirenia.basictools.mvp.model.home.PKListData;
import com.prirenia.basictools.mvp.model.home.RumourListData;
import com.prirenia.basictools.mvp.model.home.TodayFocusModule;
import com.prirenia.basictools.mvp.model.home.UrlSchemeData;
import com.prirenia.basictools.mvp.model.home.UrlSchemeModule;
import com.prirenia.basictools.mvp.model.person.UpdateModule;
import com.prirenia.basictools.mvp.model.preuniversity.CheckLiveStatusModule;
import com.prirenia.basictools.mvp.model.preuniversity.PickVideoData;
import com.prirenia.basictools.mvp.model.preuniversity.PickVideoModule;
import com.prirenia.basictools.mvp.view.HomeView;
import com.prirenia.basictools.retrofit.ApiCallback;
import com.prirenia.basictools.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ldy.com.baserecyclerview.refresh.PullToRefreshLayout;

/**
 * 主页Presenter
 */
public class HomePresenter {
    //视图
    private HomeView view;
    private final int defaultTabType = 1;
    private final int maxCount = 5;
    /**
     * Cached user id; -1 until loadHomeData or a reloading refreshAllData copies it from the
     * session.
     */
    private int userId = -1;
    //孕周
    private int pregnantStage = -1;

    //地市名称
    private String cityName = null;
    /**
     * Cached binding value. -1 means no load has run yet, which forces refreshAllData to reload.
     * The hospital-binding callbacks compare against it to decide whether to broadcast a change.
     */
    private int binding = -1;
    /**
     * Set only by loadHomeData. bindArea's callback uses it for the session and the broadcast, so
     * loadHomeData must have run before bindArea is called.
     */
    private Context context;


    public HomePresenter(HomeView view) {
        this.view = view;
    }

    /**
     * 加载首页数据
     *
     * @param context 上下文
     */
    public void loadHomeData(Context context, int type) {
        // Kept for callbacks that take no context of their own, as in bindArea.
        this.context = context;
        UserInfo userInfo = UserSession.getInstance(context).getUserInfo();

        // These four values form the snapshot that refreshAllData compares with the session to
        // decide whether a reload is needed.
        cityName = userInfo.getCityName();
        pregnantStage = userInfo.getPregnantStage();
        userId = userInfo.getId();
        binding = userInfo.getBinding();
        // The requests below are all queued at once. None waits for another, so views must not
        // rely on the order their callbacks fire.
        checkHospitalBinding(context);
        // Today-focus is not loaded here; resume and refreshAllData request it.
        loadHealthKnowledge(context);    //首页加载健康知识，原始科普
        loadTools(context, userInfo);
        // Ad type 1 is routed to onAdvertisements by the shared ad loader.
        loadAdvertisements(context, 1, userInfo);
        // Selected videos with an empty group and source and type "1", sorted by the server's
        // "order,desc".
        loadVideos(context, "","1","");
        // The "familylive" group feeds the recommended/live slot (onRecommendVideos).
        loadLiveVideos(context, "familylive");
        loadHomeSummary(context);
        loadUrlSchemes(context);
    }

    /**
     * 今日关注在其他页面完成后回到首页时重新加载
     */
    public void resume() {
        loadTodayFocus();
    }

    /**
     * Casts context to Activity for the resolution and density, so callers must pass an Activity
     * or the cast throws. The answer and any error are ignored.
     */
    public void reportDevice(Context context) {
        String device = Build.MANUFACTURER;
        //提交设备信息
        App.apiService.submitDeviceInfo(ScreenUtil.getDeviceId()
                , "2"
                , App.appKey
                , ScreenUtil.getScreenHeight(context)
                , AppInfoUtil.getAppVersionName(context)
                , AppInfoUtil.getAppVersionCode(context)
                , device
                , AppInfoUtil.getScreenResolution((Activity) context)
                , AppInfoUtil.getScreenDensity((Activity) context) + "").enqueue(new ApiCallback<BaseModule>() {
            @Override
            public void onData(BaseModule baseModule) {
            }

            @Override
            public void onError(String msg) {
            }
        });

    }

    /**
     * The type parameter is not read. A reload happens when the cached user state differs from the
     * session, when isRefesh is true, or when binding is still -1 because no load has run. Unlike
     * loadHomeData, this path also syncs pregnancy info and reloads today-focus, and it does not
     * reload URL schemes.
     */
    public void refreshAllData(Context context, int type, boolean isRefesh, final PullToRefreshLayout pullToRefreshLayout) {
        // State is joined with "leyun" so a single string comparison covers all four values. For
        // example, id 12, binding 0, stage 20 and city "A" give "12leyun0leyun20leyunA", and a
        // binding change to 1 makes the strings differ.
        String oldState = userId + "leyun" + binding + "leyun" + pregnantStage + "leyun" + cityName;
        UserInfo userInfo = UserSession.getInstance(context).getUserInfo();
        String newState = userInfo.getId() + "leyun" + userInfo.getBinding() + "leyun" + userInfo.getPregnantStage() + "leyun" + userInfo.getCityName();
        Log.i("App", "refreshAllData: "+binding);
        if (!oldState.equals(newState) || isRefesh || binding == -1) {
            cityName = userInfo.getCityName();
            pregnantStage = userInfo.getPregnantStage();
            userId = userInfo.getId();
            binding = userInfo.getBinding();
            // The sync only updates the session when its answer arrives. The loaders queued right
            // after it read the session immediately, so they still use the pregnancy stage from
            // before the sync.
            syncPregnancyInfo(context);
            checkHospitalBinding(context);
            loadHealthKnowledge(context);
            loadTools(context,userInfo);
            loadTodayFocus();
            loadAdvertisements(context,1, userInfo);
            loadVideos(context,"","1","");
            loadLiveVideos(context,"familylive");
            loadHomeSummary(context);
            // The pull-to-refresh indicator is finished as soon as the requests are queued, not
            // when they answer. When the branch is skipped, this method does not call
            // finishRefresh.
            pullToRefreshLayout.finishRefresh();
        }
    }

    /**
     * Copies pregnancy stage, last period, cycle and period from the server into the session user,
     * in that order. Any exception is caught and printed; a null entity or a period string
     * Integer.parseInt cannot read are examples. Fields set before the failing step keep their new
     * values. Errors from the request are ignored.
     */
    public void syncPregnancyInfo(final Context context) {
        App.apiService.getPregnancyInfo().enqueue(new ApiCallback<UpdateModule>() {
            @Override
            public void onData(UpdateModule bdata) {
                try {
                    UserSession
                            .getInstance(context)
                            .getUserInfo()
                            .setPregnantStage(bdata.getEntity().getPregnantStage());

                    UserSession
                            .getInstance(context)
                            .getUserInfo().setLastPeriod(bdata.getEntity().getLastPeriod());

                    UserSession
                            .getInstance(context)
                            .getUserInfo().setCycle(bdata.getEntity().getCycle());
                    UserSession
                            .getInstance(context)
                            .getUserInfo().setPeriod(Integer.parseInt(bdata.getEntity().getPeriod()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * 检查院所绑定状态
     *
     * @param context
     */
    private void checkHospitalBinding(final Context context) {
        // A missing body or entity leaves the session untouched and tells the view nothing.
        App.apiService.getHospitalBinding().enqueue(new ApiCallback<HosBindindModule>() {
            @Override
            public void onData(HosBindindModule bdata) {
                if (bdata == null || bdata.getEntity() == null)
                    return;
                // The session stores binding through a String setter, so the int is turned into
                // text first.
                UserSession.getInstance(context).getUserInfo().setBinding(bdata.getEntity().getBinding() + "");
                // Any value other than 1 counts as not bound. The stored hospital URL is cleared
                // so that loadHospitalUser will not call the hospital API; onBindStatus then
                // receives the value and failure text, and onUnbound("") follows.
                if (1 != bdata.getEntity().getBinding()) {
                    UserSession.getInstance(context).setHospitalUrl("");
                    view.onBindStatus(bdata.getEntity().getBinding(), bdata.getEntity()
                            .getFailResult());
                    view.onUnbound("");
                } else {
                    UserSession.getInstance(context).getUserInfo().setHospiatalName(bdata.getEntity().getName());
                    UserSession.getInstance(context).getUserInfo().setOrgnId(bdata.getEntity().getOrgnId());
                    UserSession.getInstance(context).getUserInfo().setOrgAddress(bdata.getEntity().getOrgAddress());
                    UserSession.getInstance(context).getUserInfo().setOrgHeadPic(bdata.getEntity().getOrgHeadPic());
                    // The URL must be stored before loadHospitalUser runs, because that method
                    // reads binding and URL back from the session and only requests when binding
                    // is 1 and the URL is non-empty.
                    UserSession.getInstance(context).setHospitalUrl(bdata.getEntity().getMedicalUrl());
                    loadHospitalUser(context);
                    // Compares with the cached field, not the session value just written. For
                    // example, a cached 0 and a server 1 send the "bind_state_change" broadcast.
                    // The field itself is not updated here.
                    if (binding != bdata.getEntity().getBinding()) {
                        Intent intent = new Intent();
                        intent.setAction("bind_state_change");
                        context.sendBroadcast(intent);
                    }
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Same request as checkHospitalBinding, but it reports through different callbacks. When not
     * bound, the server message goes to onUnbindMessage and the hospital URL is left as it was.
     * When bound, onBindResult gets the hospital name and the hospital user is not loaded. Request
     * errors go to onUnbound(msg).
     */
    public void refreshHospitalBinding(final Context context) {
        App.apiService.getHospitalBinding().enqueue(new ApiCallback<HosBindindModule>() {
            @Override
            public void onData(HosBindindModule bdata) {
                if (bdata == null || bdata.getEntity() == null)
                    return;
                UserSession.getInstance(context).getUserInfo().setBinding(bdata.getEntity().getBinding() + "");
                if (1 != bdata.getEntity().getBinding()) {
                    view.onUnbindMessage(bdata.getMessage());
                } else {
                    UserSession.getInstance(context).getUserInfo().setHospiatalName(bdata.getEntity().getName());
                    UserSession.getInstance(context).getUserInfo().setOrgnId(bdata.getEntity().getOrgnId());
                    UserSession.getInstance(context).getUserInfo().setOrgAddress(bdata.getEntity().getOrgAddress());
                    UserSession.getInstance(context).getUserInfo().setOrgHeadPic(bdata.getEntity().getOrgHeadPic());
                    UserSession.getInstance(context).setHospitalUrl(bdata.getEntity().getMedicalUrl());
                    view.onBindResult(bdata.getEntity().getName());
                    if (binding != bdata.getEntity().getBinding()) {
                        Intent intent = new Intent("bind_state_change");
                        context.sendBroadcast(intent);
                    }
                }
            }

            @Override
            public void onError(String msg) {
                view.onUnbound(msg);
            }
        });
    }

    /**
     * Requests the hospital user only when the session binding is 1 and a hospital URL is stored;
     * otherwise the view gets onUnbound(null). The local binding shadows the presenter's field.
     */
    public void loadHospitalUser(final Context context) {
        int binding = UserSession.getInstance(context).getUserInfo().getBinding();
        String hospitalUrl = UserSession.getInstance(context).getHospitalUrl();
        if (binding == 1 && !TextUtils.isEmpty(hospitalUrl)) {
            App.hospitalApi.getHospitalUser(hospitalUrl).enqueue(new ApiCallback<HosUserInfo>() {
                @Override
                public void onData(HosUserInfo hosUserInfo) {
                    // A missing entity sends onUnbound(""), while a failed request passes the
                    // error text and the skipped request passes null.
                    if (hosUserInfo.getEntity() == null) {
                        view.onUnbound("");
                        return;
                    }
                    // The org id string is parsed with Integer.parseInt, and a non-numeric id
                    // throws without being caught here.
                    UserSession.getInstance(context).setHospitalId(Integer.parseInt(hosUserInfo.getEntity().getOrgId()));
                    UserSession.getInstance(context).getUserInfo().setPrehospiatalName(hosUserInfo.getEntity().getPcCQJCjcdw());
                    view.onHosuserInfo(hosUserInfo.getEntity());
                }

                @Override
                public void onError(String msg) {
                    view.onUnbound(msg);
                }
            });
        } else {
            view.onUnbound(null);
        }
    }

    /**
     * 加载健康知识，原始科普
     *
     * @param context
     */
    private void loadHealthKnowledge(final Context context) {
        // Stage and city come from the session at call time, not from the cached fields.
        UserInfo userInfo = UserSession.getInstance(context).getUserInfo();
        // The numeric arguments 4, 0 and 10 are fixed; only the stage, city and screen width vary.
        App.apiService.getHealthKnowledge(
                userInfo.getPregnantStage(),
                4,
                0,
                10, userInfo.getCityName(), "" + ScreenUtil.getScreenWidth(context)).enqueue(new ApiCallback<HealthKlgModule>() {
            @Override
            public void onData(HealthKlgModule healthKlgModule) {
                view.onHealthKnowledge(healthKlgModule.getList());
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * 加载工具列表
     *
     * @param context
     * @param userInfo
     */
    private void loadTools(final Context context, UserInfo userInfo) {

        App.apiService.getTools(userInfo.getCityName(),
                userInfo.getPregnantStage() + "", "" + ScreenUtil.getScreenWidth(context)).enqueue(new ApiCallback<ToolModule>() {
            @Override
            public void onData(ToolModule toolModule) {
                // Every successful answer ends in onTools. Only the first group's tools are used,
                // and a missing or empty group list, or a null tool list, yields an empty list.
                if (toolModule.getList() != null && toolModule.getList().size() != 0) {
                    List<ToolData> toolList = toolModule.getList().get(0).getTools();
                    ArrayList<ToolData> toolArrayList = new ArrayList<>();
                    if (toolList != null) {
                        // 最多取7个工具
                        for (ToolData tool : toolList) {
                            toolArrayList.add(tool);
                            // The size is checked after each add, so at most 7 tools are kept; for
                            // example, a group of 10 tools gives the first 7 in server order.
                            if (toolArrayList.size() >= 7) {
                                break;
                            }
                        }
                        view.onTools(toolArrayList);
                    } else {
                        view.onTools(toolArrayList);
                    }
                } else {
                    view.onTools(new ArrayList());
                }
            }

            @Override
            public void onError(String msg) {
                view.onToolsFailed(msg);
            }
        });
    }

    /**
     * 弹窗广告(6)和悬浮广告(7)
     */
    public void loadAdvertisements(Activity activity) {
        UserInfo userInfo = UserSession.getInstance(activity).getUserInfo();
        loadAdvertisements(activity, 6, userInfo);
        loadAdvertisements(activity, 7, userInfo);
    }

    private void loadAdvertisements(final Context context,final int adType, UserInfo userInfo) {

        String size = "" + ScreenUtil.getScreenWidth(context);
        App.apiService.getAdvertisements(adType, userInfo.getPregnantStage(), size,userInfo.getCityName()).enqueue(new ApiCallback<AdvertisementModule>() {
            @Override
            public void onData(AdvertisementModule bdata) {
                // Only types 1, 6 and 7 reach the view; any other type gets a reply that is
                // dropped, and errors are ignored for all types.
                switch (adType){
                    case 1:
                        view.onAdvertisements(bdata.getList());
                        break;
                    case 6:
                        view.onPopupAds(bdata.getList());
                        break;
                    case 7:
                        view.onSuspendAds(bdata.getList());
                        break;
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    public void checkLiveStatus(Context context, final PickVideoData activityData) {
        App.apiService.checkLiveStatus(activityData.getId()).enqueue(new ApiCallback<CheckLiveStatusModule>() {
            @Override
            public void onData(CheckLiveStatusModule bdata) {
                view.onLiveStatus(bdata.getEntity());
            }

            @Override
            public void onError(String msg) {
                view.onLiveStatusFailed(msg);
            }
        });
    }


    /**
     * The local cityName shadows the field, so the session value is sent. The request asks for 2
     * items sorted by "live_start_time,desc", and both outcomes go to the recommend-video
     * callbacks.
     */
    public void loadLiveVideos(final Context context, String groupId) {//直播
        String cityName = UserSession.getInstance(context).getUserInfo().getCityName();
        App.apiService.getLiveVideos("", 0, 2, groupId, "live_start_time,desc", cityName).enqueue(new ApiCallback<PickVideoModule>() {
            @Override
            public void onData(PickVideoModule bdata) {
                view.onRecommendVideos(bdata.getList());
            }

            @Override
            public void onError(String msg) {
                view.onRecommendVideosFailed(msg);
            }
        });

    }

    /**
     * Results go to onForumList; failures are silently ignored, so the view gets no error
     * callback.
     */
    public void loadVideos(final Context context, String groupId,String type,String sourceId) {//首页精选
        String userCityName = UserSession.getInstance(context).getUserInfo().getCityName();
        App.apiService.getVideos(groupId,type,sourceId, 0, 10, userCityName, "order,desc").enqueue(new ApiCallback<PickVideoModule>() {
            @Override
            public void onData(PickVideoModule bdata) {
                view.onForumList(bdata.getList());
            }

            @Override
            public void onError(String msg) {
            }
        });

    }

    public void loadPkList(Context context, String moduleType, String moduleId) {
        String size = "" + ScreenUtil.getScreenWidth(context);
        String userCityName = UserSession.getInstance(context).getUserInfo().getCityName();
        App.apiService.getPkList(moduleType, moduleId, userCityName, size).enqueue(new ApiCallback<PKListData>() {
            @Override
            public void onData(PKListData bdata) {
                // A null body is reported as a failure with a null message, while request errors
                // carry their text.
                if (bdata == null) {
                    view.onPkListFailed(null);
                    return;
                }
                view.onPkList(bdata.getList());
            }

            @Override
            public void onError(String msg) {
                view.onPkListFailed(msg);
            }
        });
    }

    public void loadRumourList(Context context, String moduleType, String moduleId) {
        String size = "" + ScreenUtil.getScreenWidth(context);
        String userCityName = UserSession.getInstance(context).getUserInfo().getCityName();
        App.apiService.getRumourList(moduleType, moduleId, userCityName, size).enqueue(new ApiCallback<RumourListData>() {
            @Override
            public void onData(RumourListData bdata) {
                // Same null handling as loadPkList: null message for an empty body, error text
                // otherwise.
                if (bdata == null) {
                    view.onRumourListFailed(null);
                    return;
                }
                view.onRumourList(bdata.getList());
            }

            @Override
            public void onError(String msg) {
                view.onRumourListFailed(msg);
            }
        });
    }

    public void loadHomeSummary(Context context) {
        UserInfo userInfo = UserSession.getInstance(context).getUserInfo();
        // Stage and city are read from the session now; the fixed 1 arguments are passed
        // unchanged.
        App.apiService.getHomeSummary(userInfo.getPregnantStage(), 1, userInfo.getCityName(), "" + ScreenUtil.getScreenWidth(context), 1).enqueue(new ApiCallback<HomeSumData>() {
            @Override
            public void onData(HomeSumData bdata) {
                view.onHomeSum(bdata.getEntity());
            }

            @Override
            public void onError(String msg) {
                view.onHomeSumFailed(msg);
            }
        });
    }

    /**
     * Stores the returned msbUrl in the session user, which is what loadHealthBook later reads.
     * Errors leave the stored value unchanged.
     */
    public void syncMsbUrl(final Context context, String sjhm) {
        App.apiService.getMsbUrl(sjhm).enqueue(new ApiCallback<UpdateModule>() {
            @Override
            public void onData(UpdateModule bdata) {
                UserSession
                        .getInstance(context)
                        .getUserInfo()
                        .setMsbUrl(bdata.getEntity().getMsbUrl());
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * authCode 1, 2 and 3 map to the three view outcomes; any other code makes no view call.
     * onRequestComplete is reached only from the error path.
     */
    public void submitBindCode(String bindCode, String idCard, int type) {
        App.apiService.submitBindInput(bindCode, idCard, type).enqueue(new ApiCallback<BindInputModule>() {
            @Override
            public void onData(BindInputModule bdata) {
                int authCode = bdata.getEntity().getAuthCode();
                if (authCode == 1) {
                    view.onAreaBound();
                } else if (authCode == 2) {
                    view.onIdCardRequired(bdata.getMessage());
                } else if (authCode == 3) {
                    view.onRealNameRequired();
                }
            }

            @Override
            public void onError(String msg) {
                view.onRequestComplete();
            }
        });
    }

    public void loadHealthBook(Context context) {
        String msbUrl = UserSession.getInstance(context).getUserInfo().getMsbUrl();
        // With no stored msbUrl, the view gets a failure with empty text and no request is sent.
        if (TextUtils.isEmpty(msbUrl)) {
            view.onHealthBookInfoFailed("");
        } else {
            App.hospitalApi.getHealthBookBaseInfo(msbUrl).enqueue(new ApiCallback<HealthBookBaseInfoModule>() {

                @Override
                public void onData(HealthBookBaseInfoModule healthBookBaseInfo) {
                    view.onHealthBookInfo(healthBookBaseInfo.getEntity());
                }

                @Override
                public void onError(String msg) {
                    view.onHealthBookInfoFailed(msg);
                }
            });
        }
    }

    /**
     * Needs no context because the request takes no session values; resume and refreshAllData both
     * call it.
     */
    public void loadTodayFocus() {
        App.apiService.getTodayFocus().enqueue(new ApiCallback<TodayFocusModule>() {
            @Override
            public void onData(TodayFocusModule bdata) {
                view.onTodayFocus(bdata.getList());
            }

            @Override
            public void onError(String err) {
                view.onTodayFocusFailed(err);
            }
        });
    }

    public void loadUrlSchemes(final Context context) {

        final LocalDao localDao = new LocalDao(context);
        // Stored schemes are replaced only when the answer has at least one item, so an empty list
        // keeps the previous table.
        App.apiService.getUrlSchemes("").enqueue(new ApiCallback<UrlSchemeModule>() {
            @Override
            public void onData(UrlSchemeModule data) {
                try {

                    if (data.getList().size() > 0) {
                        localDao.clearUrlSchemes();
                        // Each scheme becomes a PushMap from name to activity path, plus one
                        // stored param row per key/value entry in each of its param maps.
                        for (UrlSchemeData item : data.getList()) {

                            PushMap pushMap = new PushMap();
                            pushMap.setKey(item.getName());
                            pushMap.setActivitypath(item.getActivitypath());
                            localDao.insertPushMap(pushMap);

                            for (Map<String, String> param : item.getaParams()) {

                                for (Map.Entry<String, String> entry : param.entrySet()) {
                                    localDao.insertParam(item.getName(), entry.getKey() + "", entry.getValue());
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // A failure part-way, such as a null list or param list, is only printed; the
                    // table may then hold a cleared or partly refilled set.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    /**
     * 绑定地区: the chosen city becomes the user's city, and the answer says what binding still needs.
     */
    public void bindArea(String code, final String name, int userId) {
        // The userId parameter shadows the cached field and is sent as given.
        App.apiService.bindArea(code, name, userId).enqueue(new ApiCallback<BindInputModule>() {
            @Override
            public void onData(BindInputModule bdata) {
                // The city is written to the session before the "update_user_location" broadcast,
                // so receivers that read the session see the new name. This happens whatever
                // authCode comes back.
                UserSession.getInstance(context).getUserInfo().setCityName(name);
                context.sendBroadcast(new Intent("update_user_location"));
                int authCode = bdata.getEntity().getAuthCode();
                if (authCode == 1) {
                    view.onAreaBound();
                } else if (authCode == 2) {
                    view.onIdCardRequired(bdata.getMessage());
                } else if (authCode == 3) {
                    view.onRealNameRequired();
                }
            }

            @Override
            public void onError(String msg) {
                view.onRequestComplete();
            }
        });
    }

    /**
     * Only tells the server; the session city and the cached field are not changed, and the
     * activity argument and the answer are unused.
     */
    public void updateCity(Activity activity, String cityName) {
        App.apiService.updateCity(cityName).enqueue(new ApiCallback<BaseModule>() {
            @Override
            public void onData(BaseModule baseModule) {
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    /**
     * 绑定结果确认后加载绑定医院的用户信息
     */
    public void confirmBindResult(Context context) {
        // Reads binding and hospital URL from the session, so it only requests once a bound state
        // and URL have been stored.
        loadHospitalUser(context);
    }
}
