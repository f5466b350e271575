/*
 * Builds the home page list header: it inflates one layout into itself, binds its child views, and
 * fills each section (banner, tool grid, today focus, rumour and PK votes, forum and family lists,
 * pregnancy reminder) through setters that the host calls with loaded data. A vote tap stores the
 * voted id in Prefs under a city-prefixed key and sends the choice through the shared
 * HomePresenter. Because of that stored id, a later setRumourData or setPkData call for the same
 * item shows results instead of vote buttons. For users whose city name starts with 无锡 and whose
 * binding value is 0, refresh and setFamilyData can start one countdown that pauses the host page
 * through PageActionListener and resumes it when the countdown ends or is ended early. The
 * constructor must run before any setter, since it creates the adapters and layout managers the
 * setters rely on.
 */
package com.ralbedor.fuyou.view;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.example.perunimodule.activity.DoctorLiveActivity;
import com.example.perunimodule.activity.DoctorSpecialDetailActivity;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.activity.home.PastRumourActivity;
import com.ralbedor.fuyou.activity.home.ToolsActivity;
import com.ralbedor.fuyou.activity.preuniversity.PregnantForumActivity;
import com.ralbedor.fuyou.activity.settings.StateForAfPregnantActivity;
import com.ralbedor.fuyou.adapter.BannerHolder;
import com.ralbedor.fuyou.adapter.home.ForumAdapter;
import com.ralbedor.fuyou.adapter.home.LiveListAdapter;
import com.ralbedor.fuyou.adapter.home.TodayFocusAdapter;
import com.ralbedor.fuyou.contract.ActionListener;
import com.ralbedor.fuyou.contract.MessageListener;
import com.ralbedor.fuyou.contract.PageActionListener;
import com.ralbedor.fuyou.controller.AdRouter;
import com.ralbedor.fuyou.controller.DeepLinkRouter;
import com.ralbedor.fuyou.controller.WebUrls;
import com.ralbedor.fuyou.presenter.HomePresenter;
import com.ralbedor.fuyou.view.home.HomeBindView;
import com.ralbedor.fuyou.view.home.HomeHeaderView;
import com.ralbedor.fuyou.widget.CusConvenientBanner;
import com.ralbedor.fuyou.widget.viewpagerindicator.ToolGridAdapter;
import com.prirenia.basictools.manager.UserSession;
import com.prirenia.basictools.mvp.model.AdvertisementModule;
import com.prirenia.basictools.mvp.model.HealthKlgModule;
import com.prirenia.basictools.mvp.model.HosuserInfoData;
import com.prirenia.basictools.mvp.model.ToolData;
import com.prirenia.basictools.mvp.model.home.PkModule;
import com.prirenia.basictools.mvp.model.home.RumourModule;
import com.prirenia.basictools.mvp.model.home.TodayFocusData;
import com.prirenia.basictools.mvp.model.preuniversity.PickVideoData;
import com.prirenia.basictools.utils.Prefs;
import com.prirenia.basictools.utils.ScreenUtil;
import com.prirenia.basictools.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class IndexHeadView extends LinearLayout {
    @BindView(R.id.head_family_view)
    LinearLayout mFamilyView;

    @BindView(R.id.head_forum_view)
    LinearLayout mForumView;

    @BindView(R.id.home_list_header_recyclerview_type)
    RecyclerView mTypeRecycler;//导航

    @BindView(R.id.tv_home_knowledge)
    TextView mKnowLedge;
    @BindView(R.id.home_forum_recyclerview)
    RecyclerView mForumRecyclerView;
    @BindView(R.id.home_family_recyclerview)
    RecyclerView mFamilyRv;
    @BindView(R.id.ll_today_focus)
    LinearLayout llHomeToday;
    @BindView(R.id.ll_today_header)
    LinearLayout llTodayHeaderView;
    @BindView(R.id.home_list_header_headerview)
    HomeHeaderView mHomeHeaderView;
    @BindView(R.id.home_pregnant_rl)
    RelativeLayout mPregnantRl;
    @BindView(R.id.home_today_focus)
    RecyclerView mTodayFocusView;
    @BindView(R.id.ll_rumour_vote)
    LinearLayout ll_rumour_vote;//有无投票
    @BindView(R.id.ll_rumour_answer)
    LinearLayout ll_rumour_answer;
    @BindView(R.id.ll_pk_vote)
    LinearLayout ll_pk_vote;
    @BindView(R.id.ll_pk_pro)
    LinearLayout ll_pk_pro;
    @BindView(R.id.iv_rumour_tag)
    ImageView iv_rumour_tag;
    @BindView(R.id.banner)
    CusConvenientBanner mCusConvenientBanner;
    @BindView(R.id.ll_home_rumourview)
    LinearLayout ll_home_rumourview;
    @BindView(R.id.ll_home_pkview)
    LinearLayout ll_home_pkview;
    @BindView(R.id.tv_rumour_title)
    TextView tv_rumour_title;
    @BindView(R.id.tv_rumour_content)
    TextView tv_rumour_content;
    @BindView(R.id.tv_right_per)
    TextView tv_right_per;
    @BindView(R.id.tv_wrong_per)
    TextView tv_wrong_per;
    @BindView(R.id.tv_pk_title)
    TextView tv_pk_title;
    @BindView(R.id.tv_pk_content)
    TextView tv_pk_content;
    @BindView(R.id.v_pk_right)
    TextView v_pk_right;
    @BindView(R.id.v_pk_wrong)
    TextView v_pk_wrong;
    @BindView(R.id.tv_pk_num)
    TextView tv_pk_num;
    @BindView(R.id.tv_pk_a)
    TextView tv_pk_a;
    @BindView(R.id.tv_pk_b)
    TextView tv_pk_b;
    @BindView(R.id.rl_pk_percent)
    RelativeLayout rl_pk_percent;

    @BindView(R.id.ll_pk_click)
    LinearLayout ll_pk_click;
    @BindView(R.id.ll_pk_right)
    LinearLayout ll_pk_right;
    @BindView(R.id.ll_pk_wrong)
    LinearLayout ll_pk_wrong;
    @BindView(R.id.ll_past_rumour)
    LinearLayout ll_past_rumour;

    RumourModule currentRumour;
    PkModule currentPk;

    /**
     * Vote totals for option A and option B of currentPk, copied from the server values in
     * setPkData and then raised by one on each local vote, so the shown percentages include the
     * user's own tap before any reload.
     */
    private int optionACount;
    private int optionBCount;


    /**
     * The same list instance is handed to todayFocusAdapter in the constructor, so
     * setTodayFocusData refills it in place instead of replacing it, and the adapter sees the new
     * rows.
     */
    List<TodayFocusData> todayFocusList = new ArrayList<>();
    private List<HealthKlgModule.KnowledgeData> knowledgeList = null;
    TodayFocusAdapter todayFocusAdapter;
    /**
     * The presenter passed to the constructor; vote taps send rumour and PK choices through it.
     */
    HomePresenter voteHelper;
    private PageActionListener pageActionListener;
    private int bindCheckCount = 0;

    /**
     * Holds the single running bind countdown, or null when none runs; getBinding starts a new one
     * only while this is null, and onFinish resets it to null.
     */
    private CountDownTimer bindCountDownTimer = null;//绑定关闭倒数
    /**
     * Prefix for a Prefs key that is completed with the user id in checkAutoBind.
     */
    private final String autoBindStartTimeKey = "auto_bind_start_time";
    /**
     * Ten minutes in milliseconds (600000); both the window after account creation in which the
     * bind countdown may start and the full length of that countdown.
     */
    private final int bindValidDuration = 1000 * 60 * 10;
    /**
     * Percentages are shown with two decimals, except when one side holds every vote, which uses
     * wholeNumberFormat so the text reads 100% and 0%.
     */
    DecimalFormat twoDecimalFormat = new DecimalFormat("0.00");
    DecimalFormat wholeNumberFormat = new DecimalFormat("0");
    @BindView(R.id.ll_home_binding)
    LinearLayout mBindingll;
    @BindView(R.id.tv_home_binding)
    TextView mBindingTv;
    @BindView(R.id.home_service_bind)
    HomeBindView mHomeBindView;

    public IndexHeadView(Context context, HomePresenter presenter, MessageListener messageListener, ActionListener actionListener, final PageActionListener pageActionListener) {
        // Inflating into this with attach set to true must come before ButterKnife.bind, which
        // looks up the annotated ids in the views just added.
        super(context);
        // 导入布局
        LayoutInflater.from(context).inflate(R.layout.home_list_header, this);
        ButterKnife.bind(this);
        // Tool shortcuts are laid out four per row; setToolData later supplies the adapter.
        mTypeRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mTypeRecycler.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));

        // Forum items sit two per row, matching the at most two items setForumData passes on.
        mForumRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));

        mTodayFocusView.setLayoutManager(new LinearLayoutManager(context));
        mTodayFocusView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        todayFocusAdapter = new TodayFocusAdapter(context, todayFocusList);
        mTodayFocusView.setAdapter(todayFocusAdapter);
        mFamilyRv.setLayoutManager(new LinearLayoutManager(context));
        mHomeHeaderView.showStageView(messageListener);
        voteHelper = presenter;

        // The banner keeps a 72:25 aspect ratio at full screen width, for example a 1080 pixel
        // wide screen gives a height of 25 * 1080 / 72 = 375 pixels.
        int width = (int) ScreenUtil.getScreenWidth(context);
        int height = 25 * width / 72;
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mCusConvenientBanner.getLayoutParams();
        linearParams.width = width;
        linearParams.height = height;
        mCusConvenientBanner.setLayoutParams(linearParams);
        this.pageActionListener = pageActionListener;

        // Clicks inside the bind view go straight to the host's ActionListener.
        mHomeBindView.setBindListener(actionListener);

        // The pregnancy reminder row starts hidden; updatePregnantState decides whether it
        // appears.
        mPregnantRl.setVisibility(GONE);
    }


    /**
     * Only users whose city name starts with 无锡 get the binding check. For everyone else the row
     * is hidden and a running timer ends at once as when it runs out, so the page resumes, and is
     * dropped, so a later return to 无锡 runs the check again.
     */
    public void refresh() {
        // Header and pregnancy row are refreshed for every user; only the binding check below
        // depends on the city.
        mHomeHeaderView.refreshTopView();
        updatePregnantState();
        String cityName = UserSession.getInstance(getContext()).getUserInfo().getCityName();
            if (!TextUtils.isEmpty(cityName) && cityName.startsWith("无锡")){//只有无锡的看到绑定的信息
                getBinding();
            }else {
                mBindingll.setVisibility(GONE);
                if (bindCountDownTimer != null){
                    bindCountDownTimer.cancel();
                    bindCountDownTimer.onFinish();
                }
            }
    }
    /*初始化数据*/
    public void setTodayFocusData(List<TodayFocusData> data) {
        // Clearing and refilling keeps the adapter's list reference valid; an empty result hides
        // the whole today focus block.
        todayFocusList.clear();
        todayFocusList.addAll(data);
        if (todayFocusList.size() == 0){
            llHomeToday.setVisibility(GONE);
        }else {
            llHomeToday.setVisibility(VISIBLE);
        }
        todayFocusAdapter.notifyDataSetChanged();
    }
    /*获取用户绑定信息*/
    private void getBinding() {
        // Everything here needs pageActionListener, because the countdown pauses and resumes the
        // page through it; with no listener the method does nothing.
        Log.i("App", "onResume: 144");
        if (pageActionListener != null) {
            Log.i("App", "onResume: 147");
            String cityName = UserSession.getInstance(getContext()).getUserInfo().getCityName();
            Log.i("App", "onResume: 151=" + cityName);
            if (!TextUtils.isEmpty(cityName) && cityName.startsWith("无锡")){//只有无锡的看到绑定的信息
                // A non-zero binding value counts as already bound, so no countdown is needed and
                // the bind_auto flag is cleared.
                int bind = UserSession.getInstance(getContext()).getUserInfo().getBinding();
                Log.i("App", "onResume: 154=" + bind);
                if (bind != 0){
                    Prefs.put(getContext(), "bind_auto", false);
                    // A running wait ends as when it runs out: the page resumes, the row hides.
                    if (bindCountDownTimer != null){
                        bindCountDownTimer.cancel();
                        bindCountDownTimer.onFinish();
                    }
                }else if (bindCountDownTimer == null){
                    // One timer at a time: a refresh while it runs starts no second one.
                    checkAutoBind();
                }
            }else {

                // Unlike refresh and setFamilyData, this branch cancels the timer without calling
                // onFinish, so the page is not resumed and the binding row keeps its visibility.
                if (bindCountDownTimer != null){
                    bindCountDownTimer.cancel();
                }
                bindCountDownTimer = null;
            }
        }
    }
    /**
     * Stops and drops the countdown without running onFinish, so bind_auto, the row and the page's
     * paused state stay as they were; a later getBinding may start a fresh countdown.
     */
    public void cancelBindTimer(){
        if (bindCountDownTimer != null){
            bindCountDownTimer.cancel();
        }
        bindCountDownTimer = null;
    }
    /**
     * Decides whether the unbound user is still inside the ten minute window after account
     * creation, and if so starts a countdown for the time that is left.
     */
    private void checkAutoBind(){
        int bind = UserSession.getInstance(getContext()).getUserInfo().getBinding();
        Log.i("App", "onResume: 70="+bind);
        if (bind == 0){
            String cityName = UserSession.getInstance(getContext()).getUserInfo().getCityName();
            if (!TextUtils.isEmpty(cityName) && cityName.startsWith("无锡")){//只有无锡的看到绑定的信息
                // The creation time is parsed as an ISO-like timestamp with milliseconds and a
                // numeric zone offset; a string in any other form throws, which the catch below
                // swallows, so no countdown starts and the row is left untouched.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                try {
                    long startTime = sdf.parse(UserSession.getInstance(getContext()).getUserInfo().getCreateTime()).getTime();
                    long nowTime = new Date().getTime();
                    boolean validTime = true;
                    // A parsed time of exactly 0 is replaced by now and stored under the key plus
                    // the user id, giving a full ten minute countdown.
                    if (startTime == 0){
                        startTime = nowTime;
                        Prefs.put(getContext(), autoBindStartTimeKey +UserSession.getInstance(getContext()).getUserInfo().getId(), startTime);
                    }else if(nowTime - startTime >= bindValidDuration){
                        validTime = false;
                    }
                    Log.i("App", "onResume: validTime="+validTime+";startTime="+startTime);

                    if (validTime){
                        startBindCountdown(bindValidDuration - (nowTime-startTime), startTime);
                        mBindingll.setVisibility(VISIBLE);
                    }else {
                        mBindingll.setVisibility(GONE);
                        Prefs.put(getContext(), "bind_auto", false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     *
     * @param countdownTime remain time
     * @param startTime start time
     */
    private void startBindCountdown(long countdownTime, final long startTime) {
        // Ticks every second but onTick does nothing; only the end of the countdown matters.
        bindCountDownTimer = new CountDownTimer(countdownTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // A finished wait is dropped, so its end never runs twice.
                bindCountDownTimer = null;
                if (pageActionListener != null) {
                    Prefs.put(getContext(), "bind_auto", false);
                    // Resuming the page undoes the onPause call made when this countdown was
                    // started.
                    pageActionListener.onResume();
                    mBindingll.setVisibility(GONE);
                }
            }
        };
        // The page is paused while the user waits for binding, and bind_auto is set to true for
        // the length of the countdown.
        if (pageActionListener != null) {
            pageActionListener.onPause();
        }
        Prefs.put(getContext(), "bind_auto", true);
        mBindingTv.setText("需要5～10钟完成认证，请耐心等待哦～");
        mBindingll.setVisibility(VISIBLE);
        bindCountDownTimer.start();
    }


    public void updatePregnantState() {
        // Stage values used below: 4 changes the knowledge section title, while 1, 2 and 3 first
        // make the reminder row visible before the date check narrows it.
        int state = UserSession.getInstance(getContext()).getUserInfo().getPregnantStage();
        if (state == 4){
            mKnowLedge.setText("健康资讯");
        }else {
            mKnowLedge.setText("热门知识圈");
        }
        boolean statePregant = state == 3 || state == 2 || state == 1;

        if (statePregant) {
            mPregnantRl.setVisibility(View.VISIBLE);
        } else {
            mPregnantRl.setVisibility(GONE);
        }
        // After this block, the row ends visible only at stage 2 with a due date earlier than now;
        // every other stage, a later date or a null date hides it again.
        if (state == 3) {
            mPregnantRl.setVisibility(GONE);
        } else {//处理预产期日期提示
            String confinementDate = UserSession.getInstance(getContext()).getUserInfo().getConfinementDate();//预产期时间
            // The date-only pattern parses to midnight, so a due date of today already compares as
            // earlier than the current time once the day has begun.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date(System.currentTimeMillis());
            try {
                if (confinementDate != null) {
                    if (format.parse(confinementDate).compareTo(date) < 0) {
                        if (state == 2){
                            mPregnantRl.setVisibility(View.VISIBLE);
                        }else {
                            mPregnantRl.setVisibility(View.GONE);
                        }
                    } else {
                        mPregnantRl.setVisibility(View.GONE);
                    }
                }else {//默认不显示
                    mPregnantRl.setVisibility(View.GONE);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
    }

    public void resumeHeader() {
        mHomeHeaderView.updateAfterPage();
    }

    public void pauseHeader() {
        mHomeHeaderView.refreshAfterView();
    }

    /**
     * A null list leaves the banner as it was; otherwise the banner shows at most the first six
     * images and turns every 3000 ms.
     */
    public void setBannerData(final HomePresenter presenter, final List<AdvertisementModule.AdvertisementData> advertisements) {//banner数据
        if (advertisements != null) {
            List<String> advImages = new ArrayList<>();
            // Only the images are capped at six; the click listener indexes the full
            // advertisements list, which lines up because page positions start at 0 in the same
            // order.
            if (advertisements.size() > 6) {
                for (int i = 0; i < 6; i++) {
                    advImages.add(advertisements.get(i).getAdvImage());
                }
            } else {
                for (AdvertisementModule.AdvertisementData data : advertisements) {
                    advImages.add(data.getAdvImage());
                }
            }
            mCusConvenientBanner.setPages(new CBViewHolderCreator<BannerHolder>() {
                @Override
                public BannerHolder createHolder() {
                    return new BannerHolder();
                }
            }, advImages)    //设置两个点图片做为翻页指示器，不设置则没有指示器，可以根据自己需求自行配合自己的指示器,不需要圆点指示器可用不设
                    .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused});
            mCusConvenientBanner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The bound check guards position against the list; a valid click logs the
                    // advertisement id as an analytics event and then opens the advertisement.
                    if (advertisements != null && advertisements.size() > position){
                        String id = advertisements.get(position).getId();
                        HashMap<String,String> map = new HashMap<>();
                        map.put("ad_id", id);
                        MobclickAgent.onEvent(getContext(), "HomeAD", map);
                        AdRouter.openAdvertisement(getContext(), advertisements.get(position));
                    }
                }
            });
            mCusConvenientBanner.startTurning(3000);

        }
    }

    public void setKnowledgeList(List<HealthKlgModule.KnowledgeData> dataList) {
        this.knowledgeList = dataList;
    }

    /**
     * Shows only the first rumour and sets currentRumour, which the rumour click handlers read, so
     * it must be called before those views can be tapped; an empty list hides the section.
     */
    public void setRumourData(List<RumourModule> data) {
        assert data != null;
        if (data.size() > 0){
            ll_home_rumourview.setVisibility(VISIBLE);
            currentRumour = data.get(0);
            tv_rumour_title.setText(currentRumour.getTitle());
            tv_rumour_content.setText(currentRumour.getSubTitle());
            String cityName = UserSession.getInstance(getContext()).getUserInfo().getCityName();
            // The key is the city name plus RUMOURS and holds the id of the last rumour voted on,
            // with "0" when none; a matching id means this rumour was already voted on, so the
            // answer and the truth or fake tag show instead of the buttons.
            String oldId = Prefs.get(getContext(), cityName+"RUMOURS", "0");
            if (currentRumour.getId().equals(oldId)){//投过票了
                ll_rumour_vote.setVisibility(GONE);
                ll_rumour_answer.setVisibility(VISIBLE);
                iv_rumour_tag.setVisibility(VISIBLE);
                // A result of "1" picks the truth image; any other value, null included, picks the
                // fake one.
                if ("1".equals(currentRumour.getResult())){
                    iv_rumour_tag.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_home_rumor_truth));
                }else {
                    iv_rumour_tag.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_home_rumor_fake));
                }
            }else {
                ll_rumour_vote.setVisibility(VISIBLE);
                ll_rumour_answer.setVisibility(GONE);
                iv_rumour_tag.setVisibility(GONE);
            }
        }else {
            ll_home_rumourview.setVisibility(GONE);
        }
    }

    /**
     * Shows only the first PK item, sets currentPk and the two vote counts, and picks vote buttons
     * or results by comparing its id with the one stored under the city name plus VOTEPKS; an
     * empty list hides the section.
     */
    public void setPkData(List<PkModule> data) {
        assert data != null;
        if (data.size() > 0){
            ll_home_pkview.setVisibility(VISIBLE);
            currentPk = data.get(0);
            tv_pk_title.setText(currentPk.getTitle());
            tv_pk_content.setText(currentPk.getSubTitle());
            optionACount = currentPk.getaNum();
            optionBCount = currentPk.getbNum();
            int count = optionACount+optionBCount;
            tv_pk_num.setText("参与人数："+count+"人");
            tv_pk_a.setText(currentPk.getaReason());
            tv_pk_b.setText(currentPk.getbReason());
            String cityName = UserSession.getInstance(getContext()).getUserInfo().getCityName();
            String oldId = Prefs.get(getContext(), cityName+"VOTEPKS", "0");
            if (currentPk.getId().equals(oldId)){
                ll_pk_vote.setVisibility(GONE);
                ll_pk_pro.setVisibility(VISIBLE);
                rl_pk_percent.setVisibility(VISIBLE);
                // rightPer is B's share of all votes; for example 3 votes for A and 1 for B gives
                // 0.25, shown as 75.00% for A and 25.00% for B.
                float rightPer = 0;
                // With no votes at all the percentages and bar weights are not touched, which also
                // avoids dividing by zero.
                if (count > 0){
                    rightPer = (float)optionBCount / count;
                    // Both tests are simple boolean checks, so the non-short-circuit | acts like
                    // ||; for example 2 votes for A and none for B gives rightPer 0 and the text
                    // 100% and 0%.
                    if (rightPer == 0|rightPer == 1){
                        tv_right_per.setText(wholeNumberFormat.format(100-100*rightPer) + "%支持" + currentPk.getaReason());
                        tv_wrong_per.setText(wholeNumberFormat.format(100*rightPer) + "%支持" + currentPk.getbReason());

                    }else {
                        tv_right_per.setText(twoDecimalFormat.format(100-100*rightPer) + "%支持" + currentPk.getaReason());
                        tv_wrong_per.setText(twoDecimalFormat.format(100*rightPer) + "%支持" + currentPk.getbReason());
                    }

                    // v_pk_right gets weight rightPer
                    // (B's share) and v_pk_wrong gets 1 - rightPer.
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, rightPer);
                    v_pk_right.setLayoutParams(param);
                    LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1-rightPer);
                    // The 6 pixel start margin separates the two bars.
                    param1.setMarginStart(6);
                    v_pk_wrong.setLayoutParams(param1);
                }
            }else {
                ll_pk_vote.setVisibility(VISIBLE);
                ll_pk_pro.setVisibility(GONE);
                rl_pk_percent.setVisibility(GONE);
            }
        }else {
            ll_home_pkview.setVisibility(GONE);
        }
    }



    @OnClick(R.id.home_pregnant_rl)
    public void clickPregnantAction(){
        Intent intent = new Intent(getContext(), StateForAfPregnantActivity.class);
        getContext().startActivity(intent);
    }
    @OnClick(R.id.ll_rumour_right)
    public void roumourright(){
        MobclickAgent.onEvent(getContext(), "ACTION_RUMOUR");
        //记录用户投票结果
        String cityName = UserSession.getInstance(getContext()).getUserInfo().getCityName();
        Prefs.put(getContext(), cityName+"RUMOURS", currentRumour.getId());
        voteHelper.loadRumourList(getContext(), currentRumour.getId(), "1");
        ll_rumour_vote.setVisibility(GONE);
        ll_rumour_answer.setVisibility(VISIBLE);
        iv_rumour_tag.setVisibility(VISIBLE);
        if ("1".equals(currentRumour.getResult())){
            iv_rumour_tag.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_home_rumor_truth));
        }else {
            iv_rumour_tag.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_home_rumor_fake));
        }
    }
    @OnClick(R.id.ll_rumour_wrong)
    public void roumourwrong(){
        MobclickAgent.onEvent(getContext(), "ACTION_RUMOUR");
        String cityName = UserSession.getInstance(getContext()).getUserInfo().getCityName();
        Prefs.put(getContext(), cityName+"RUMOURS", currentRumour.getId());
        voteHelper.loadRumourList(getContext(), currentRumour.getId(), "0");
        ll_rumour_vote.setVisibility(GONE);
        ll_rumour_answer.setVisibility(VISIBLE);
        iv_rumour_tag.setVisibility(VISIBLE);
        if ("1".equals(currentRumour.getResult())){
            iv_rumour_tag.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_home_rumor_truth));
        }else {
            iv_rumour_tag.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_home_rumor_fake));
        }
    }
    @OnClick(R.id.ll_roumour_click)
    public void roumourDetail(){
        MobclickAgent.onEvent(getContext(), "ACTION_RUMOUR");
        DeepLinkRouter.routeWithParams(getContext(), currentRumour.getUrlScheme(), currentRumour.getUrlParam());

    }
    @OnClick(R.id.ll_past_rumour)
    public void pastroumour(){
        MobclickAgent.onEvent(getContext(), "ACTION_RUMOUR");
        Intent intent = new Intent(getContext(), PastRumourActivity.class);
        getContext().startActivity(intent);
    }

    @OnClick(R.id.ll_pk_click)
    public void pkdetail(){
        MobclickAgent.onEvent(getContext(), "ACTION_PK");
        DeepLinkRouter.routeWithParams(getContext(), currentPk.getUrlScheme(), currentPk.getUrlParam());
    }
    @OnClick(R.id.ll_pk_right)
    public void pkrightAction(){
        MobclickAgent.onEvent(getContext(), "ACTION_PK");
        String cityName = UserSession.getInstance(getContext()).getUserInfo().getCityName();
        Prefs.put(getContext(), cityName+"VOTEPKS", currentPk.getId());
        ll_pk_vote.setVisibility(GONE);
        ll_pk_pro.setVisibility(VISIBLE);
        rl_pk_percent.setVisibility(VISIBLE);

        // The request goes out before the local count changes; the shown numbers come from the
        // local counts only.
        voteHelper.loadPkList(getContext(), currentPk.getId(), "1");
        optionACount++;
        int count = optionACount + optionBCount;
        tv_pk_num.setText("参与人数："+count+"人");
        float rightPer = 0;
        if (count > 0){
            rightPer = (float)optionBCount / count;
            if (rightPer == 0|rightPer == 1){
                tv_right_per.setText(wholeNumberFormat.format(100-100*rightPer) + "%支持" + currentPk.getaReason());
                tv_wrong_per.setText(wholeNumberFormat.format(100*rightPer) + "%支持" + currentPk.getbReason());

            }else {
                tv_right_per.setText(twoDecimalFormat.format(100-100*rightPer) + "%支持" + currentPk.getaReason());
                tv_wrong_per.setText(twoDecimalFormat.format(100*rightPer) + "%支持" + currentPk.getbReason());
            }
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, rightPer);
            v_pk_right.setLayoutParams(param);
            LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1-rightPer);
            param1.setMarginStart(6);
            v_pk_wrong.setLayoutParams(param1);
        }
    }
    @OnClick(R.id.ll_pk_wrong)
    public void pkwrongAction(){
        MobclickAgent.onEvent(getContext(), "ACTION_PK");
        String cityName = UserSession.getInstance(getContext()).getUserInfo().getCityName();
        Prefs.put(getContext(), cityName+"VOTEPKS", currentPk.getId());
        ll_pk_vote.setVisibility(GONE);
        ll_pk_pro.setVisibility(VISIBLE);
        rl_pk_percent.setVisibility(VISIBLE);
        voteHelper.loadPkList(getContext(), currentPk.getId(), "2");
        optionBCount++;
        int count = optionACount + optionBCount;
        tv_pk_num.setText("参与人数："+count+"人");
        float rightPer = 0;
        if (count > 0){
            rightPer = (float)optionBCount / count;
            if (rightPer == 0|rightPer == 1){
                tv_right_per.setText(wholeNumberFormat.format(100-100*rightPer) + "%支持" + currentPk.getaReason());
                tv_wrong_per.setText(wholeNumberFormat.format(100*rightPer) + "%支持" + currentPk.getbReason());

            }else {
                tv_right_per.setText(twoDecimalFormat.format(100-100*rightPer) + "%支持" + currentPk.getaReason());
                tv_wrong_per.setText(twoDecimalFormat.format(100*rightPer) + "%支持" + currentPk.getbReason());
            }
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, rightPer);
            v_pk_right.setLayoutParams(param);
            LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1-rightPer);
            param1.setMarginStart(6);
            v_pk_wrong.setLayoutParams(param1);
        }
    }
    /**
     * Looks up the knowledge item whose title equals topic and opens its page; nothing opens when
     * the list is empty, null or unset, or when topic is null.
     */
    private void openKnowledge(String topic) {
        if (knowledgeList == null || knowledgeList.size() == 0 || topic == null) {
            return;
        }
        // index ends equal to the list size when no title matches, which the check below treats as
        // not found; with duplicate titles the first match wins.
        int index = 0;
        for (HealthKlgModule.KnowledgeData data : knowledgeList) {
            if (topic.equals(data.getTitle())) {
                break;
            }
            index++;
        }

        if (index < knowledgeList.size()) {
            Intent intent = WebUrls.healthKnowledgeIntent(getContext(), knowledgeList.get(index));
            getContext().startActivity(intent);
        }
    }

    /**
     * Shows the bind view and passes the same data to both the bind view and the header.
     */
    public void setHosuserInfo(HosuserInfoData data) {
        mHomeBindView.setVisibility(VISIBLE);
        mHomeBindView.refreshBindState(data);
        mHomeHeaderView.refreshInView(data);
    }

    /**
     * Shows the bind view in its unbound state, for when there is no bound data.
     */
    public void showEmptyBindView() {
        mHomeBindView.setVisibility(VISIBLE);
        mHomeBindView.showUnbindView();
    }

    /**
     * A tool with an empty scheme opens the full tools screen; otherwise the scheme, name and icon
     * go to the deep link router. The trailing item appended by setToolData sets no scheme.
     */
    private ToolGridAdapter.ToolClickListener toolClickListener = new ToolGridAdapter.ToolClickListener() {
        @Override
        public void onToolClick(ToolData data) {
            if (StringUtils.isEmpty(data.getUrlScheme())) {
                Intent intent = new Intent(getContext(), ToolsActivity.class);
                getContext().startActivity(intent);
            } else {
                DeepLinkRouter.route(getContext(), data.getUrlScheme(), data.getName(), data.getIcon());
            }
        }
    };

    /**
     * Passes at most the first two items to the adapter; an empty list hides the forum section,
     * while a non-empty one leaves its visibility as it was.
     */
    public void setForumData(List<PickVideoData> data) {
        List<PickVideoData> list = new ArrayList<>();
        if (data.size() > 2) {
            list.add(data.get(0));
            list.add(data.get(1));
        }else {
            // With two or fewer items the caller's list is handed to the adapter as it is, not
            // copied.
            list = data;
        }

        if (data.size() <= 0) {
            mForumView.setVisibility(GONE);
        }
        ForumAdapter adapter = new ForumAdapter(getContext(), list);
        mForumRecyclerView.setAdapter(adapter);
    }

    /**
     * For users in the city, this runs the binding check and hides the family section. Elsewhere
     * it hides the binding row, ends a running timer as refresh does, and shows the section. Only
     * the first item is listed, and empty data hides the section in both cases.
     */
    public void setFamilyData(List<PickVideoData> data) {
        List<PickVideoData> list = new ArrayList<>();
        String cityName = UserSession.getInstance(getContext()).getUserInfo().getCityName();
        if (!TextUtils.isEmpty(cityName) && cityName.startsWith("无锡")){//只有无锡的看到绑定的信息
            getBinding();
            mFamilyView.setVisibility(GONE);
        }else {
            mBindingll.setVisibility(GONE);
            mFamilyView.setVisibility(VISIBLE);
            if (bindCountDownTimer != null){
                bindCountDownTimer.cancel();
                bindCountDownTimer.onFinish();
            }
        }

        // The empty-data check runs after the city branch, so it can hide the section that the
        // non-city branch has just shown.
        if (data.size() > 0) {
            list.add(data.get(0));
        } else {
            mFamilyView.setVisibility(GONE);
        }
        LiveListAdapter adapter = new LiveListAdapter(getContext(), list);
        mFamilyRv.setAdapter(adapter);
    }

    /**
     * Copies the given tools and appends one more item whose icon holds the drawable resource id
     * written as a string and whose name is the tools label, so the grid always ends with an entry
     * that leads to the full tools screen.
     */
    public void setToolData(List<ToolData> data) {
        ArrayList<ToolData> toolsList = new ArrayList<>();
        toolsList.addAll(data);
        ToolData moreData = new ToolData();
        moreData.setIcon(String.valueOf(R.drawable.ic_home_tools_more));
        moreData.setName(getContext().getString(R.string.home_type_tools));
        toolsList.add(moreData);
        // A new adapter is built on every call, so each call replaces the whole grid.
        ToolGridAdapter toolGridAdapter = new ToolGridAdapter(getContext(), toolsList);
        toolGridAdapter.setToolClickListener(toolClickListener);
        mTypeRecycler.setAdapter(toolGridAdapter);
    }

    @OnClick(R.id.head_forum_group)
    public void moreForumAction() {
        MobclickAgent.onEvent(getContext(), "forum_article_more");
        Intent intent = new Intent(getContext(), PregnantForumActivity.class);
        getContext().startActivity(intent);
    }

    @OnClick(R.id.head_forum_tv)
    public void morelastForumAction() {
        MobclickAgent.onEvent(getContext(), "forum_article_last");
        Intent intent = new Intent(getContext(), DoctorSpecialDetailActivity.class);
        intent.putExtra("title", "往期直播");
        intent.putExtra("subtitle", "孕期知识早知道，快来看吧～");
        intent.putExtra("actTitle", "孕妇讲堂");
        intent.putExtra("code", "livehis");
        getContext().startActivity(intent);
    }

    @OnClick(R.id.head_family_group)
    public void moreFamilyAction() {
        MobclickAgent.onEvent(getContext(), "ACTION_FAMILY");
        Intent intent = new Intent(getContext(), DoctorLiveActivity.class);
        intent.putExtra("code", "familylive");
        intent.putExtra("title", "亲子课堂");
        getContext().startActivity(intent);

    }

    @OnClick(R.id.head_famil_tv)
    public void morelastFamAction() {
        MobclickAgent.onEvent(getContext(), "ACTION_FAMILY_LAST");
        Intent intent = new Intent(getContext(), DoctorSpecialDetailActivity.class);
        intent.putExtra("title", "往期直播");
        intent.putExtra("actTitle", "亲子课堂");
        intent.putExtra("code", "familyhis");
        intent.putExtra("subtitle", "育儿知识轻松学，快来看吧～");
        getContext().startActivity(intent);
    }

}
