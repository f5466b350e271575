/*
 * Drives the home screen: it builds the header view, the article list, the ad overlays and the
 * chain of binding prompts, and takes results from HomePresenter through the HomeView callbacks.
 * onViewCreated creates the prompt widgets and the presenter, then starts the home, ad and device
 * loads. onResume and pull-to-refresh ask the presenter to refresh everything, and its answers
 * flow back into the header view, the article adapter or the ad frames. Binding progress lives in
 * bindStep, statusMap and payPending, which the presenter callbacks, the page listeners and the
 * broadcast receiver all read and write, and checkCityForBind uses that state with the user's city
 * name to pick the next prompt. The receiver registered in onCreateView lets other screens push
 * login, binding and guide events into the same flow.
 */
package com.ralbedor.fuyou.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.WebUrlActivity;
import com.ralbedor.fuyou.activity.home.ReallyNameActivity;
import com.ralbedor.fuyou.activity.welcome.OrgOpenActivity;
import com.ralbedor.fuyou.adapter.HomeArticleAdapter;
import com.ralbedor.fuyou.contract.ActionListener;
import com.ralbedor.fuyou.contract.MessageListener;
import com.ralbedor.fuyou.contract.PageActionListener;
import com.ralbedor.fuyou.controller.AdRouter;
import com.ralbedor.fuyou.presenter.HomePresenter;
import com.ralbedor.fuyou.view.IndexHeadView;
import com.ralbedor.fuyou.view.home.HomeTopView;
import com.ralbedor.fuyou.view.home.LocationView;
import com.ralbedor.fuyou.widget.home.AdPopupWidget;
import com.ralbedor.fuyou.widget.home.BindStateWidget;
import com.ralbedor.fuyou.widget.home.BindResultDialog;
import com.ralbedor.fuyou.widget.home.CityLocationWidget;
import com.ralbedor.fuyou.widget.home.IdCardWidget;
import com.ralbedor.fuyou.widget.home.PayStateWidget;
import com.ralbedor.fuyou.widget.home.BindWidget;
import com.ralbedor.fuyou.widget.home.RegisterWidget;
import com.prirenia.basictools.BaseFragment;
import com.prirenia.basictools.LoadingDialog;
import com.prirenia.basictools.mvp.model.AdvertisementModule;
import com.prirenia.basictools.mvp.model.HealthKlgModule;
import com.prirenia.basictools.mvp.model.HosuserInfoData;
import com.prirenia.basictools.mvp.model.ToolData;
import com.prirenia.basictools.mvp.model.healthbook.HealthBookBaseInfoData;
import com.prirenia.basictools.mvp.model.home.HomeArticleModule;
import com.prirenia.basictools.mvp.model.home.HomeSumModule;
import com.prirenia.basictools.mvp.model.home.PkModule;
import com.prirenia.basictools.mvp.model.home.RumourModule;
import com.prirenia.basictools.mvp.model.home.TodayFocusData;
import com.prirenia.basictools.mvp.model.preuniversity.CheckLiveStatusData;
import com.prirenia.basictools.mvp.model.preuniversity.PickVideoData;
import com.prirenia.basictools.mvp.view.HomeView;
import com.prirenia.basictools.manager.UserSession;
import com.prirenia.basictools.utils.PermissionHelper;
import com.prirenia.basictools.utils.PermissionsActivity;
import com.prirenia.basictools.utils.Prefs;
import com.prirenia.basictools.view.ListDivider;
import com.prirenia.basictools.weight.ConfirmDialog;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import ldy.com.baserecyclerview.refresh.PullToRefreshLayout;

/**
 * 主页页面
 */

public class HomeFragment extends BaseFragment implements HomeView, PullToRefreshLayout.OnRefreshListener {

    @BindView(R.id.frgment_home_pulltorefresh)
    PullToRefreshLayout mPullRefreshLayout;
    @BindView(R.id.home_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.home_layout_hometopview)
    HomeTopView mHomeTopView;
    @BindView(R.id.home_adv_suspend)
    ImageView mAdvSusView;       //悬浮窗
    @BindView(R.id.fl_suspend)
    FrameLayout mFlSusView;      //悬浮窗xml

    /**
     * Only closeAdvsuspend sets this to false, and nothing here sets it back to true. Once the
     * user closes the ad, onAdvertisements keeps the suspend frame hidden for the rest of this
     * instance's life.
     */
    boolean adSuspendVisible = true;     //广告是否显示

    /**
     * Request code passed to PermissionsActivity. onActivityResult compares against it to tell the
     * permission answer apart from the city result.
     */
    private static final int REQUEST_PERMISSION_CODE = 0;
    /**
     * Checked through PermissionHelper in onViewCreated and requested through PermissionsActivity
     * when missing.
     */
    static final  String[] PHONE_PERMISSIONS = {Manifest.permission.READ_PHONE_STATE};        //手机权限

    /**
     * Set to null in onDestroy. refreshData rebuilds it when it is null, while the other callers
     * use it directly.
     */
    private HomePresenter homePresenter;
    /**
     * Null until the first onHomeSum or failure callback. After initArticleAdapter it is the same
     * list object the adapter holds, so clearing or filling it changes what the adapter shows. Its
     * size is sent to the presenter as the current article count.
     */
    private List<HomeArticleModule> articles;                   //首页文章信息
    private HomeArticleAdapter articleAdapter;

    private LoadingDialog loadingDialog;

    private CityLocationWidget cityLocationWidget;              //城市定位的提示
    private BindWidget bindWidget;                              //区域绑定的提示
    private IdCardWidget idCardWidget;                          //身份证绑定的提示
    private ConfirmDialog confirmDialog;                        //二次确认框
    @BindView(R.id.v_focus)
    View v_focus;
    private BindStateWidget bindStateWidget;                    //绑定状态提示
    private PayStateWidget payStateWidget;                      //支付状态提示
    /**
     * The city last chosen in the picker, passed on to bindArea.
     */
    private String selectedCode, selectedName;
    /**
     * Step of the binding flow: 1 after onAreaBound, 2 after onIdCardRequired, 3 after
     * onRealNameRequired, or any value from onBindStatus. checkCityForBind reacts only to 0, 2, 3,
     * 4 and 5.
     */
    private int bindStep = 0;                                   //当前的绑定状态
    private IndexHeadView indexHeadView = null;

    private RegisterWidget registerWidget = null;

    /**
     * Id of the last unbound user for whom onResume already showed the empty bind view. It makes
     * that happen once per user id rather than on every resume.
     */
    private String lastUserId = null;
    /**
     * True between the page listener's onPause and onResume, and cleared by the bind_success
     * broadcast. While it is true, the pay-state prompt takes priority over the other bind
     * prompts.
     */
    private boolean payPending = false;                         //支付操作顺序
    /**
     * Message from onBindStatus keyed by the step number as a string, e.g. step 5 is stored under
     * "5". checkCityForBind reads it back only for step 5.
     */
    private HashMap<String, String> statusMap;                  //绑定未成功时对应状态
    /**
     * Cached by getInstance and cleared in onDestroy.
     */
    private static HomeFragment instance = null;
    private AdPopupWidget adPopupWidget ;                      //广告弹窗提示
    ImageView imageView;
    @BindView(R.id.home_root)
    LinearLayout home_root;
    /**
     * Read from the guide_showed preference only in onViewCreated. onPopupAds shows nothing while
     * it is false.
     */
    boolean guideShowed;//是否显示过结构提示过
    /**
     * Listener given to IndexHeadView. Start and stop resume or pause the header, pause marks a
     * payment as pending, and resume runs the binding prompt for users whose binding flag is not
     * 1.
     */
    PageActionListener pageActionListener = new PageActionListener() {
        @Override
        public void onStart() {
            indexHeadView.resumeHeader();
        }

        @Override
        public void onStop() {
            indexHeadView.pauseHeader();
        }

        @Override
        public void onPause() {
            payPending = true;
        }

        @Override
        public void onResume() {
            // Returns before touching payPending or any dialog when there is no activity or the
            // activity is finishing.
            if (getActivity() == null || getActivity().isFinishing())
                return;
            payPending = false;
            // A binding value of 1 ends the check here; any other value falls through to the city
            // test.
            if (1 == UserSession.getInstance(getContext()).getUserInfo().getBinding())
                return;
            String city = UserSession.getInstance(getContext()).getUserInfo().getCityName();
            // A city name containing 无锡 gets the confirm dialog. An empty or other city opens the
            // city picker with a null argument.
            if (!TextUtils.isEmpty(city) && city.contains("无锡")) {
                confirmDialog.show();
            } else {
                cityLocationWidget.show(null);
            }
        }
    };
    /**
     * Opens OrgOpenActivity from the top view's location area, with from_main set to true in the
     * extras.
     */
    private LocationView.OnLocationListener locationListener = new LocationView.OnLocationListener() {
        @Override
        public void onLocationClick() {
            Intent intent = new Intent(getContext(), OrgOpenActivity.class);
            intent.putExtra("from_main", true);
            getContext().startActivity(intent);
        }
    };

    /**
     * Given to IndexHeadView; each action it reports runs checkCityForBind.
     */
    private ActionListener actionListener = new ActionListener() {
        @Override
        public void onAction() {
            checkCityForBind();
        }
    };

    /**
     * Filled by onAdvertisements from one ad list split by type. Each of the three lists is
     * cleared at the start of that method.
     */
    List<AdvertisementModule.AdvertisementData> bannerAds = new ArrayList<>();    //banner广告
    List<AdvertisementModule.AdvertisementData> popupAds = new ArrayList<>();     //弹窗广告
    /**
     * Day-precision format. Its output is compared with Prefs.getPopupDate to decide whether the
     * popup ad already ran today.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    List<AdvertisementModule.AdvertisementData> suspendAds = new ArrayList<>();   //悬浮广告
    /**
     * Minute-precision format used to parse each ad's begin and end time. A time string in any
     * other shape makes parse throw ParseException.
     */
    SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Lazily creates one shared fragment. onDestroy clears the cache, so the next call returns a
     * fresh fragment.
     */
    public static HomeFragment getInstance() {
        if (instance == null) {
            instance = new HomeFragment();
        }
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The receiver is registered on the context before the view exists and stays registered
        // until onDestroy unregisters it.
        IntentFilter filter = new IntentFilter();
        filter.addAction("leyun_login_success");
        filter.addAction("leyun_register_success");
        filter.addAction("exit_login_success");
        filter.addAction("notfication");
        filter.addAction("first_bind");
        filter.addAction("pay_bind");
        filter.addAction("idcard_bind");
        filter.addAction("bind_state_change");
        filter.addAction("bind_success");
        filter.addAction("guide_show_over");
        filter.addAction("wh_regist_success");
        getContext().registerReceiver(stateReceiver, filter);

        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        PermissionHelper permissionHelper = new PermissionHelper(getActivity());

        // The prompt widgets and dialogs are built before the presenter starts loading, because
        // the listeners and callbacks set up below show them.
        cityLocationWidget = new CityLocationWidget(getContext());
        cityLocationWidget.setListener(cityLocationListener);
        bindWidget = new BindWidget(getContext());
        idCardWidget = new IdCardWidget(getContext());
        // The confirm listener reopens the city picker. The secondary listener opens
        // WebUrlActivity with a fixed page address in the weburl extra.
        confirmDialog = new ConfirmDialog(getContext(), "绑定失败", "您是否已经在无锡妇幼一卡通实名认证 ？", "否", "是");
        confirmDialog.setConfirmListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                cityLocationWidget.show(null);
            }
        });
        confirmDialog.setSecondaryListener(new ConfirmDialog.SecondaryListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(getContext(), WebUrlActivity.class);
                intent.putExtra("weburl", "http://www.portal.example:8001/userlogin.do");
                getContext().startActivity(intent);
            }
        });
        idCardWidget.setListener(idCardListener);
        payStateWidget = new PayStateWidget(getContext());
        bindStateWidget = new BindStateWidget(getContext());
        bindStateWidget.setListener(bindStateListener);

        adPopupWidget = new AdPopupWidget(getActivity());
        // When the guide has not been shown yet, the top-view listeners are not installed here;
        // the guide_show_over broadcast installs them later.
        guideShowed = Prefs.getBoolean(getContext(), "guide_showed", false);
        statusMap = new HashMap<>();
        if (guideShowed) {
            setupTopViewListener();
        }
        // v_focus takes focus, so no other view in the layout holds it when the page opens.
        v_focus.setFocusableInTouchMode(true);
        v_focus.requestFocus();
        homePresenter = new HomePresenter(this);
        // IndexHeadView gets the presenter and three listeners. Messages go to the top view's
        // setDate, actions run checkCityForBind, and page events drive the header and the binding
        // prompt.
        indexHeadView = new IndexHeadView(getContext(), homePresenter, new MessageListener() {
            @Override
            public void onMessage(String msg) {
                mHomeTopView.setDate(msg);
            }
        }, actionListener, pageActionListener);
        loadingDialog = new LoadingDialog(getContext());
        loadingDialog.setMessage(getString(R.string.loading));


        mPullRefreshLayout.setOnRefreshListener(this);
        mPullRefreshLayout.setCanRefresh(true);

        // On first creation articles is still null, so the presenter is asked with a count of 0.
        // The answers come back through the HomeView callbacks below.
        homePresenter.loadHomeData(getContext(), articles == null ? 0 : articles.size());
        homePresenter.loadAdvertisements(getActivity());

        // The device report runs at once only if the phone-state permission is already held.
        // Otherwise it waits for onActivityResult with result code 0.
        if (permissionHelper.lacksPermissions(PHONE_PERMISSIONS)) {
            requestPhonePermission();
        } else {
            homePresenter.reportDevice(getContext());
        }

    }

    /**
     * 请求手机权限
     */
    private void requestPhonePermission() {
        // Below API level M no request is made, so reportDevice is not reached through this path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionsActivity.requestPermissions(getActivity(), REQUEST_PERMISSION_CODE, PHONE_PERMISSIONS);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads all data, then resumes the presenter and refreshes the top stage and
        // the header.
        refreshData();

        homePresenter.resume();

        mHomeTopView.refreshStage();

        indexHeadView.refresh();

        // The id is turned into a string so it can be compared with lastUserId. The local
        // guideShowed re-reads the preference instead of using the field, so a guide finished
        // since onViewCreated counts here.
        String userId = "" + UserSession.getInstance(getContext()).getUserInfo().getId();
        boolean guideShowed = Prefs.getBoolean(getContext(), "guide_showed", false);
        // For an unbound user seen for the first time, or after the logged-in id changed, the id
        // is remembered and the header switches to its empty bind view. The same user does not
        // trigger this again on later resumes.
        if (1 != UserSession.getInstance(getContext()).getUserInfo().getBinding()) {
            if (lastUserId == null || !lastUserId.equals(userId)) {
                if (guideShowed) {
                    lastUserId = userId;
                    onUnbound("");
                }
            }
        }

    }

    /**
     * The top view lets go of its receivers here, while it is still bound (BaseFragment unbinds it).
     */
    @Override
    public void onDestroyView() {
        mHomeTopView.resetBars();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered from the same context it was registered with in
        // onCreateView. The presenter is dropped, the header's bind timer is stopped and the
        // singleton is cleared, so getInstance builds a new fragment afterwards.
        super.onDestroy();
        getContext().unregisterReceiver(stateReceiver);
        homePresenter = null;
        indexHeadView.cancelBindTimer();
        instance= null;
    }

    /**
     * 设置头部信息
     */
    private void setupTopViewListener() {
        // Behaves the same as pageActionListener and is installed on the top view together with
        // locationListener. It runs only after the guide has been shown, called from onViewCreated
        // or from the guide_show_over broadcast.
        mHomeTopView.setListeners(new PageActionListener() {
            @Override
            public void onStart() {
                indexHeadView.resumeHeader();
            }

            @Override
            public void onStop() {
                indexHeadView.pauseHeader();
            }

            @Override
            public void onPause() {
                payPending = true;
            }

            @Override
            public void onResume() {
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                payPending = false;
                if (1 == UserSession.getInstance(getContext()).getUserInfo().getBinding())
                    return;
                String city = UserSession.getInstance(getContext()).getUserInfo().getCityName();
                if (!TextUtils.isEmpty(city) && city.contains("无锡")) {
                    confirmDialog.show();
                } else {
                    cityLocationWidget.show(null);
                }
            }
        }, locationListener);
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        // Rebuilds the presenter if onDestroy dropped it. The article count sent is 0 before any
        // list exists and otherwise the current size, e.g. 20 after twenty articles are loaded.
        // The false argument differs from the true passed by onRefresh.
        if (homePresenter == null)
            homePresenter = new HomePresenter(this);
        homePresenter.refreshAllData(getContext(), articles == null ? 0 : articles.size(), false, mPullRefreshLayout);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The 30/32 request and result pair carries a cityName extra. A non-empty name is saved in
        // the session and in the user_cityname preference, passed to updateCity only for a
        // logged-in user, and announced with the update_user_location broadcast. An empty name
        // changes nothing.
        if (resultCode == 32 && requestCode == 30) {
            String name = data.getStringExtra("cityName");
            if (!TextUtils.isEmpty(name)) {
                UserSession.getInstance(getContext()).getUserInfo().setCityName(name);
                Prefs.putString(getContext(), "user_cityname", name);
                if (UserSession.getInstance(getContext()).isLoggedIn())
                    homePresenter.updateCity(getActivity(), name);

                Intent intent = new Intent("update_user_location");
                getContext().sendBroadcast(intent);
            }
        } else if (requestCode == REQUEST_PERMISSION_CODE && resultCode == 1) {
            // permission denied: nothing is loaded
        } else if (requestCode == REQUEST_PERMISSION_CODE && resultCode == 0) {
            // Result code 0 for the permission request starts the device report that onViewCreated
            // held back.
            homePresenter.reportDevice(getContext());
        }
    }

    @OnClick(R.id.home_adv_close)
    public void closeAdvsuspend() {
        // Hides the frame and clears adSuspendVisible, which keeps later onAdvertisements calls
        // from showing it again.
        mFlSusView.setVisibility(View.GONE);
        adSuspendVisible = false;
    }

    @OnClick(R.id.home_adv_suspend)
    public void clickAdvsuspend(){
        //友盟统计
        HashMap<String,String> hashMap = new HashMap<String, String>();
        // Reads the first suspend ad; the frame is made visible only in branches where suspendAds
        // has just received an entry. The click is logged to Umeng as PendingAD with the ad id,
        // and then AdRouter opens the ad.
        hashMap.put("ad_id",suspendAds.get(0).getId());
        MobclickAgent.onEvent(getContext(), "PendingAD",hashMap);

        AdRouter.openAdvertisement(getContext(),suspendAds.get(0));
    }

    /**
     * Pull-to-refresh callback. It passes true where refreshData passes false. The layout's
     * refresh state is ended with finishRefresh() in onHomeSum or onHomeSumFailed.
     */
    @Override
    public void onRefresh() {
        homePresenter.refreshAllData(getContext(), articles == null ? 0 : articles.size(), true, mPullRefreshLayout);
        mHomeTopView.refreshStage();
        indexHeadView.refresh();
    }

    /**
     * These callbacks do nothing; PK and rumour data reach the header only through onHomeSum.
     */
    @Override
    public void onPkList(List<PkModule> list) {

    }

    @Override
    public void onPkListFailed(String msg) {

    }

    @Override
    public void onRumourList(List<RumourModule> list) {

    }

    @Override
    public void onRumourListFailed(String msg) {

    }


    @Override
    public void onHomeSum(HomeSumModule data) {
        // The loading dialog and the pull-to-refresh state are ended before anything else, so they
        // close even when data is null.
        loadingDialog.dismiss();
        mPullRefreshLayout.finishRefresh();
        // The header's rumour and PK sections are updated only for non-null data.
        if (data != null) {
            indexHeadView.setRumourData(data.getRm());
            indexHeadView.setPkData(data.getPk());
        }

        // The first result builds the adapter. Later results refill the list the adapter already
        // holds instead of replacing it. An empty result calls notifyDataChangedAfterLoadMore(false)
        // and adds the loading_end view as a footer.
        if (articles == null)
            initArticleAdapter(data == null ? null : data.getArticle());
        else {
            articles.clear();
            if (data == null || data.getArticle().size() == 0) {
                articleAdapter.notifyDataChangedAfterLoadMore(false);
                // The footer is inflated against the RecyclerView's parent without being attached,
                // so it takes its layout params from that parent.
                View loadingEnd = getActivity().getLayoutInflater().inflate(R.layout.loading_end,
                        (ViewGroup) mRecyclerView.getParent(), false);
                articleAdapter.addFooterView(loadingEnd);
            } else {
                articles.addAll(data.getArticle());
                articleAdapter.notifyDataChangedAfterLoadMore(true);
            }
        }
    }


    @Override
    public void onHealthKnowledge(List<HealthKlgModule.KnowledgeData> list) {
        indexHeadView.setKnowledgeList(list);
    }

    /**
     * 添加主体内容
     * @param moduleList
     */
    private void initArticleAdapter(List<HomeArticleModule> moduleList) {
        // A few lines down, the new list is replaced by moduleList itself, so the adapter and this
        // fragment share the caller's list object. A null or empty argument is first swapped for a
        // fresh empty list.
        articles = new ArrayList<>();
        articles.clear();

        if (moduleList == null || moduleList.size() == 0) {
            moduleList = new ArrayList<>();
        }
        articles = moduleList;

        articleAdapter = new HomeArticleAdapter(getContext(), articles, 1);
        articleAdapter.setDivider(new ListDivider(getContext()));
        mRecyclerView.setAdapter(articleAdapter);
        articleAdapter.openLoadAnimation();
        // indexHeadView becomes the adapter's header, so the whole top section sits above the
        // articles in the same list.
        articleAdapter.addHeaderView(indexHeadView);
    }

    @Override
    public void onHosuserInfo(HosuserInfoData data) {
        // Stores the hospital user info in the session before passing it to the header.
        UserSession.getInstance(getContext()).setHosUserInfo(data);
        indexHeadView.setHosuserInfo(data);
    }

    @Override
    public void onUnbound(String msg) {
        // Shows the header's empty bind view; onResume calls this with an empty message.
        indexHeadView.showEmptyBindView();
    }

    @Override
    public void onBindResult(String msg) {
        // Pressing confirm lets the presenter acknowledge the result. The top stage is refreshed
        // as soon as the dialog opens, not after confirm.
        BindResultDialog dialog = new BindResultDialog(getContext(), msg);
        dialog.setListener(new BindResultDialog.ResultListener() {
            @Override
            public void onConfirm() {
                homePresenter.confirmBindResult(getContext());
            }
        });
        dialog.show();
        mHomeTopView.refreshStage();
    }

    @Override
    public void onBindStatus(int step, String message) {
        // Records the step and its message. For example, onBindStatus(5, msg) makes the next
        // checkCityForBind for a 无锡 city show msg through bindStateWidget.showMessage, unless a
        // payment is pending.
        bindStep = step;
        statusMap.put("" + step, message);
    }

    @Override
    public void onUnbindMessage(String msg) {
        // Only logs the message.
        Log.i("App", "onNewMessages:unBindMessage=" + msg);
    }

    @Override
    public void onForumList(List<PickVideoData> data) {
        indexHeadView.setForumData(data);
    }

    @Override
    public void onAdvertisements(List<AdvertisementModule.AdvertisementData> adList) {
        // Each call rebuilds the three lists from scratch, so ads missing from a new answer
        // disappear.
        bannerAds.clear();
        popupAds.clear();
        suspendAds.clear();
        for (AdvertisementModule.AdvertisementData adv : adList) {
            // An ad needs a non-empty type and image. Type 0 goes to banners only when its local
            // type is 1, type 1 goes to suspend and type 2 to popups; any other combination is
            // dropped. For example, type 0 with local type 2 lands in no list.
            if (!TextUtils.isEmpty(adv.getAdvType()) & !TextUtils.isEmpty(adv.getAdvImage())) {
                if (adv.getAdvLocalType()==1 & adv.getAdvType().equals("0")) {
                    bannerAds.add(adv);
                } else if (adv.getAdvType().equals("1")) {
                    suspendAds.add(adv);
                } else if (adv.getAdvType().equals("2")) {
                    popupAds.add(adv);
                }


            }
        }
        try {
            //弹窗
            if (popupAds.size()>0){
                Date date = new Date();
                if (!TextUtils.isEmpty(Prefs.getPopupDate(getActivity()))) {
                    if (!Prefs.getPopupDate(getActivity()).equals(dateFormat.format(date))){
                            Date dateBegin;
                            Date dateEnd;
                            if (!TextUtils.isEmpty(popupAds.get(0).getAdvBeginTime())) {
                                dateBegin = dateTimeFormat.parse(popupAds.get(0).getAdvBeginTime());
                            }else {
                                dateBegin = dateTimeFormat.parse("2000-01-01 00:00");
                            }
                            if (!TextUtils.isEmpty(popupAds.get(0).getAdvEndTime())) {
                                dateEnd = dateTimeFormat.parse(popupAds.get(0).getAdvEndTime());
                            }else {
                                dateEnd = dateTimeFormat.parse("2050-01-01 00:00");
                            }
                            boolean afterBegin = date.after(dateBegin);
                            boolean beforeEnd = date.before(dateEnd);
                            if (beforeEnd&afterBegin) {
                                adPopupWidget.show(popupAds);
                                Prefs.savePopupDate(getActivity());
                            }
                    }
                }else {
                    Date dateBegin;
                    Date dateEnd;
                    if (!TextUtils.isEmpty(popupAds.get(0).getAdvBeginTime())) {
                        dateBegin = dateTimeFormat.parse(popupAds.get(0).getAdvBeginTime());
                    }else {
                        dateBegin = dateTimeFormat.parse("2000-01-01 00:00");
                    }
                    if (!TextUtils.isEmpty(popupAds.get(0).getAdvEndTime())) {
                        dateEnd = dateTimeFormat.parse(popupAds.get(0).getAdvEndTime());
                    }else {
                        dateEnd = dateTimeFormat.parse("2050-01-01 00:00");
                    }
                    boolean afterBegin = date.after(dateBegin);
                    boolean beforeEnd = date.before(dateEnd);
                    if (beforeEnd&afterBegin) {
                        adPopupWidget.show(popupAds);
                        Prefs.savePopupDate(getActivity());
                    }
                }
            }
            //悬浮
            if (adSuspendVisible){
                if (suspendAds.size()>0){
                    Date date =new Date();//取时间
                    Date dateBegin = new Date();//取开始时间
                    Date dateEnd = new Date();//取结束时间
                    if (!TextUtils.isEmpty(suspendAds.get(0).getAdvBeginTime())) {
                        dateBegin = dateTimeFormat.parse(suspendAds.get(0).getAdvBeginTime());
                    }else {
                        dateBegin = dateTimeFormat.parse("2000-01-01 00:00");
                    }
                    if (!TextUtils.isEmpty(suspendAds.get(0).getAdvEndTime())) {
                        dateEnd = dateTimeFormat.parse(suspendAds.get(0).getAdvEndTime());
                    }else {
                        dateEnd = dateTimeFormat.parse("2050-01-01 00:00");
                    }
                    boolean afterBegin = date.after(dateBegin);
                    boolean beforeEnd = date.before(dateEnd);
                    if (beforeEnd &afterBegin){
                    Picasso.with(getActivity())
                            .load(suspendAds.get(0).getAdvImage())
                            .into(mAdvSusView);
                        mFlSusView.setVisibility(View.VISIBLE);
                    }else {
                        //无效  清除
                        mFlSusView.setVisibility(View.GONE);
                    }
                }else {//没广告显示 清除
                    mFlSusView.setVisibility(View.GONE);
                }
            }else {
                mFlSusView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        indexHeadView.setBannerData(homePresenter, bannerAds);
    }

    @Override
    public void onPopupAds(List<AdvertisementModule.AdvertisementData> adList) {
        // Only the first ad of the answer is kept. Unlike onAdvertisements, this acts only when
        // guideShowed was true in onViewCreated. The date and time-window rules are the same, and
        // any exception is printed and dropped.
        popupAds.clear();

        try {
            if (adList.size()>0){
                popupAds.add(adList.get(0));
                Date date = new Date();
                if (guideShowed) {
                    if (!TextUtils.isEmpty(Prefs.getPopupDate(getActivity()))) {
                        if (!Prefs.getPopupDate(getActivity()).equals(dateFormat.format(date))) {
                            Date dateBegin;
                            Date dateEnd;
                            if (!TextUtils.isEmpty(popupAds.get(0).getAdvBeginTime())) {
                                dateBegin = dateTimeFormat.parse(popupAds.get(0).getAdvBeginTime());
                            } else {
                                dateBegin = dateTimeFormat.parse("2000-01-01 00:00");
                            }
                            if (!TextUtils.isEmpty(popupAds.get(0).getAdvEndTime())) {
                                dateEnd = dateTimeFormat.parse(popupAds.get(0).getAdvEndTime());
                            } else {
                                dateEnd = dateTimeFormat.parse("2050-01-01 00:00");
                            }
                            boolean afterBegin = date.after(dateBegin);
                            boolean beforeEnd = date.before(dateEnd);
                            if (beforeEnd & afterBegin) {
                                adPopupWidget.show(popupAds);
                                Prefs.savePopupDate(getActivity());
                            }
                        }
                    } else {
                        Date dateBegin;
                        Date dateEnd;
                        if (!TextUtils.isEmpty(popupAds.get(0).getAdvBeginTime())) {
                            dateBegin = dateTimeFormat.parse(popupAds.get(0).getAdvBeginTime());
                        } else {
                            dateBegin = dateTimeFormat.parse("2000-01-01 00:00");
                        }
                        if (!TextUtils.isEmpty(popupAds.get(0).getAdvEndTime())) {
                            dateEnd = dateTimeFormat.parse(popupAds.get(0).getAdvEndTime());
                        } else {
                            dateEnd = dateTimeFormat.parse("2050-01-01 00:00");
                        }
                        boolean afterBegin = date.after(dateBegin);
                        boolean beforeEnd = date.before(dateEnd);
                        if (beforeEnd & afterBegin) {
                            adPopupWidget.show(popupAds);
                            Prefs.savePopupDate(getActivity());
                        }

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 悬浮广告
     * @param adList
     */
    @Override
    public void onSuspendAds(List<AdvertisementModule.AdvertisementData> adList) {
        // The frame shows only the ad of this answer, while it is within its time; it does not
        // check adSuspendVisible. Only ParseException is caught here.
        suspendAds.clear();
        // Hidden first, so that an empty list or an ad outside its window leaves no earlier ad on
        // screen.
        mFlSusView.setVisibility(View.GONE);
        try {
            if (adList.size()>0){
                suspendAds.add(adList.get(0));
                Date date =new Date();//取时间
                Date dateBegin = new Date();//取开始时间
                Date dateEnd = new Date();//取结束时间
                if (!TextUtils.isEmpty(suspendAds.get(0).getAdvBeginTime())) {
                    dateBegin = dateTimeFormat.parse(suspendAds.get(0).getAdvBeginTime());
                }else {
                    dateBegin = dateTimeFormat.parse("2000-01-01 00:00");
                }
                if (!TextUtils.isEmpty(suspendAds.get(0).getAdvEndTime())) {
                    dateEnd = dateTimeFormat.parse(suspendAds.get(0).getAdvEndTime());
                }else {
                    dateEnd = dateTimeFormat.parse("2050-01-01 00:00");
                }
                boolean afterBegin = date.after(dateBegin);
                boolean beforeEnd = date.before(dateEnd);
                if (beforeEnd &afterBegin){
                    Picasso.with(getActivity())
                            .load(suspendAds.get(0).getAdvImage())
                            .into(mAdvSusView);
                    mFlSusView.setVisibility(View.VISIBLE);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onTools(List<ToolData> list) {
        indexHeadView.setToolData(list);
    }

    @Override
    public void onArticlesFailed(String msg) {
        // A failed article load replaces the adapter with an empty one, so a later onHomeSum
        // refills that list instead of building a new adapter.
        initEmptyArticleAdapter(msg);
    }

    @Override
    public void onHomeSumFailed(String msg) {
        // Same cleanup as onHomeSum, followed by an empty article list.
        loadingDialog.dismiss();
        initEmptyArticleAdapter(msg);
        mPullRefreshLayout.finishRefresh();
    }

    @Override
    public void onToolsFailed(String msg) {

    }

    /**
     * 初始化空文章
     * @param message
     */
    private void initEmptyArticleAdapter(String message) {
        // Builds a new adapter around a fresh empty list, with the same divider, animation and
        // header as initArticleAdapter.
        articles = new ArrayList<>();
        articleAdapter = new HomeArticleAdapter(getContext(), articles, 1);
        articleAdapter.setDivider(new ListDivider(getContext()));
        mRecyclerView.setAdapter(articleAdapter);
        articleAdapter.openLoadAnimation();
        articleAdapter.addHeaderView(indexHeadView);
    }

    @Override
    public void onAreaBound() {
        // Marks step 1 and asks the presenter for the hospital binding again.
        bindStep = 1;
        homePresenter.refreshHospitalBinding(getContext());
    }

    /**
     * 检查用户输入身份证信息
     * @param msg
     */
    @Override
    public void onIdCardRequired(String msg) {
        // Step 2. An empty city, or one without 无锡, gets the ID-card prompt; a 无锡 city gets the
        // confirm dialog instead.
        bindStep = 2;
        String city = UserSession.getInstance(getContext()).getUserInfo().getCityName();
        if (TextUtils.isEmpty(city)) {
            idCardWidget.show();
        } else if (city.contains("无锡")) {
            confirmDialog.show();
        } else {
            idCardWidget.show();
        }
    }

    @Override
    public void onRealNameRequired() {
        // Step 3 shows the real-name tip, whose confirm opens ReallyNameActivity.
        bindStep = 3;
        bindStateWidget.show();
    }

    /**
     * Health book and live status answers are ignored by this screen.
     */
    @Override
    public void onHealthBookInfo(HealthBookBaseInfoData data) {

    }


    @Override
    public void onHealthBookInfoFailed(String msg) {

    }

    @Override
    public void onLiveStatus(CheckLiveStatusData data) {

    }

    @Override
    public void onLiveStatusFailed(String msg) {

    }

    @Override
    public void onRecommendVideos(List<PickVideoData> data) {
        indexHeadView.setFamilyData(data);
    }

    @Override
    public void onRecommendVideosFailed(String msg) {

    }

    @Override
    public void onTodayFocus(List<TodayFocusData> data) {
        indexHeadView.setTodayFocusData(data);
    }

    @Override
    public void onTodayFocusFailed(String msg) {

    }

    @Override
    public void onRequestComplete() {

    }


    /**
     * 跳转到实名认证界面
     */
    private void openRealNameActivity() {
        // Used by both the ID-card prompt and the bind-state prompt.
        startActivity(new Intent(getContext(), ReallyNameActivity.class));
    }

    /**
     * 绑定地区
     */
    private RegisterWidget.RegisterListener registerListener = new RegisterWidget.RegisterListener() {
        @Override
        public void onConfirm() {
            // Confirming the register prompt reloads the hospital binding, the same call that
            // onAreaBound and bind_success make.
            homePresenter.refreshHospitalBinding(getContext());
        }
    };


    /**
     * Callbacks from the city picker. A chosen city is kept in selectedCode and selectedName and
     * bound for the current user id. Finishing broadcasts show_guide_complete and shows the top
     * view's unbind-complete state.
     */
    private CityLocationWidget.CityLocationListener cityLocationListener = new CityLocationWidget.CityLocationListener() {
        @Override
        public void onCitySelected(String cityCode, String cityName) {
            selectedCode = cityCode;
            selectedName = cityName;
            homePresenter.bindArea(selectedCode, selectedName, UserSession.getInstance(getContext()).getUserInfo().getId());
        }

        @Override
        public void onComplete() {
            Intent intent = new Intent("show_guide_complete");
            getContext().sendBroadcast(intent);

            mHomeTopView.showUnbindComplete();
        }
    };

    private IdCardWidget.RealNameErrorListener idCardListener = new IdCardWidget.RealNameErrorListener() {
        @Override
        public void onCancel() {
            // Cancelling the ID-card prompt falls back by city: a 无锡 city gets the confirm dialog,
            // and an empty or other city gets the city picker.
            String city = UserSession.getInstance(getContext()).getUserInfo().getCityName();
            if (TextUtils.isEmpty(city)) {
                cityLocationWidget.show(null);
            } else if (city.contains("无锡")) {
                confirmDialog.show();
            } else {
                cityLocationWidget.show(null);
            }
        }

        @Override
        public void onConfirm() {
            openRealNameActivity();
        }
    };

    private BindStateWidget.RealNameTipListener bindStateListener = new BindStateWidget.RealNameTipListener() {
        @Override
        public void onConfirm() {
            openRealNameActivity();
        }
    };

    /**
     * Handles the actions registered in onCreateView on the main thread. It uses this fragment's
     * widgets and views, so it relies on onViewCreated having run.
     */
    private BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Login and logout drop the register prompt, so the next one is built with the new
            // user's bind id, and then everything is reloaded.
            if ("leyun_login_success".equals(intent.getAction()) || "exit_login_success".equals(intent.getAction())) {
                registerWidget = null;
                refreshData();
            } else if ("leyun_register_success".equals(intent.getAction())) {
                registerWidget = null;
                refreshData();
                //绑定过
                if (1 == UserSession.getInstance(context).getUserInfo().getBinding())
                    return;
                //查看是否是武汉
                String city = UserSession.getInstance(getContext()).getUserInfo().getCityName();
                if (TextUtils.isEmpty(city) || !city.startsWith("武汉"))
                    return;

                if (registerWidget == null) {
                    registerWidget = new RegisterWidget(getContext(), "" + UserSession.getInstance(getContext()).getUserInfo().getBindId());
                    registerWidget.setListener(registerListener);
                }
                registerWidget.show();
            } else if (intent.getAction().equals("notfication")) {
                long time = System.currentTimeMillis();
                // Stores the arrival time under "new_icon_time_receiver" before the top view redraws
                // its new-message icon.
                Prefs.putLong(getContext(), "new_icon_time_receiver", time);
                mHomeTopView.refreshNewIcons();
            } else if (intent.getAction().equals("first_bind")) {
                checkCityForBind();
            } else if (intent.getAction().equals("pay_bind")) {
                // Only a city starting with 无锡 reacts. A pending payment shows the pay-state
                // prompt; otherwise the bind prompt is shown.
                String city = UserSession.getInstance(getContext()).getUserInfo().getCityName();
                if (TextUtils.isEmpty(city) || !city.startsWith("无锡"))
                    return;
                if (payPending)
                    payStateWidget.show();
                else {
                    if (bindWidget != null)
                        bindWidget.show(null);
                }
            } else if (intent.getAction().equals("idcard_bind")) {
                // Builds the register prompt once and reuses it until a login, logout or
                // registration clears it.
                if (registerWidget == null) {
                    registerWidget = new RegisterWidget(getContext(), "" + UserSession.getInstance(getContext()).getUserInfo().getBindId());
                    registerWidget.setListener(registerListener);
                }
                registerWidget.show();
            } else if (intent.getAction().equals("bind_state_change")) {
                // The top and header views are checked for null before the full reload.
                if (mHomeTopView != null)
                    mHomeTopView.refreshStage();
                if (indexHeadView != null)
                    indexHeadView.refresh();
                refreshData();
            } else if (intent.getAction().equals("bind_success")) {
                // A finished binding ends the pending payment and reloads the hospital binding.
                payPending = false;
                homePresenter.refreshHospitalBinding(getContext());
            } else if(intent.getAction().equals("guide_show_over")){
                // When the guide ends, the top-view listeners are installed here. Then the same 武汉
                // register check as after registration runs, but an existing prompt is not cleared
                // first.
                setupTopViewListener();
                mHomeTopView.refreshStage();
                //绑定过
                if (1 == UserSession.getInstance(context).getUserInfo().getBinding())
                    return;
                //查看是否是武汉
                String city = UserSession.getInstance(getContext()).getUserInfo().getCityName();
                if (TextUtils.isEmpty(city) || !city.startsWith("武汉"))
                    return;

                if (registerWidget == null) {
                    registerWidget = new RegisterWidget(getContext(), "" + UserSession.getInstance(getContext()).getUserInfo().getBindId());
                    registerWidget.setListener(registerListener);
                }
                registerWidget.show();
            }
        }

    };

    /**
     * Picks the next binding prompt; an empty city gets nothing. For a city starting with 无锡,
     * payPending wins; otherwise step 5 shows its stored message, steps 0 and 2 the confirm
     * dialog, step 3 the real-name tip and step 4 the pay-state prompt, while step 1 or any other
     * value shows nothing. A city starting with 武汉 gets the register prompt, and any other city
     * nothing. For example, bindStep 3 with no pending payment opens bindStateWidget.
     */
    private void checkCityForBind() {
        String city = UserSession.getInstance(getContext()).getUserInfo().getCityName();
        if (TextUtils.isEmpty(city))
            return;
        if (city.startsWith("无锡")) {
            if (payPending) {
                payStateWidget.show();
            } else if (bindStep == 5) {
                bindStateWidget.showMessage(statusMap.get("" + bindStep));
            } else if (bindStep == 0) {
                confirmDialog.show();
            } else if (bindStep == 2) {
                confirmDialog.show();
            } else if (bindStep == 3) {
                bindStateWidget.show();
            } else if (bindStep == 4) {
                payStateWidget.show();
            }
        } else if (city.startsWith("武汉")) {
            if (registerWidget == null) {
                registerWidget = new RegisterWidget(getContext(), "" + UserSession.getInstance(getContext()).getUserInfo().getBindId());
                registerWidget.setListener(registerListener);
            }
            registerWidget.show();
        }
    }
}
