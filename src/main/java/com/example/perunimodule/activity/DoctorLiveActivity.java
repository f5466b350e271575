/*
 * Shows a paged list of live video sessions and opens the player for one that is currently live.
 * onCreate reads id, code and title from the intent extras and asks DoctorVideoPresenter for the
 * first page. Results come back through the VideoView callbacks: showVideos builds a fresh
 * adapter, appendVideos grows that same list for load-more, and showError falls back to an
 * empty-state view that can be tapped to reload. Tapping a video goes through selectVideo, which
 * asks the presenter for its live status. onLiveStatus then shows a toast or starts
 * TCLivePlayerActivity.
 */
package com.example.perunimodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.perunimodule.R;
import com.example.perunimodule.adapter.PreLiveAdapter;
import com.example.perunimodule.presenter.DoctorVideoPresenter;
import com.example.perunimodule.live.play.TCLivePlayerActivity;
import com.prirenia.basictools.BaseToolBarActivity;
import com.prirenia.basictools.mvp.contract.VideoContract;
import com.prirenia.basictools.mvp.model.AdvertisementModule;
import com.prirenia.basictools.mvp.model.preuniversity.CheckLiveStatusData;
import com.prirenia.basictools.mvp.model.preuniversity.PickVideoData;
import com.prirenia.basictools.view.LoadingView;
import com.prirenia.basictools.weight.ListDivider;

import java.util.ArrayList;
import java.util.List;

import ldy.com.baserecyclerview.BaseRecyclerAdapter;
import ldy.com.baserecyclerview.refresh.PullToRefreshLayout;

/**
 * 直播列表界面
 */

public class DoctorLiveActivity extends BaseToolBarActivity implements  View.OnClickListener, VideoContract.VideoView, BaseRecyclerAdapter.OnLoadMoreListener, PullToRefreshLayout.OnRefreshListener {

    /**
     * Opens a past-broadcast list; the extras sent depend on categoryCode.
     */
    @BindView(R.id.btn_classic)
    Button btn_classic;
    private DoctorVideoPresenter presenter;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_result_img)
    ImageView mNoResultImage;
    @BindView(R.id.no_result_text)
    TextView mNoResultText;
    @BindView(R.id.no_result_view)
    View mNoResultView;
    @BindView(R.id.swipe_container)
    PullToRefreshLayout mSwipeRefreshLayout;
    private List<PickVideoData> videos;

    private String sourceId;//跳转到本界面所携带的id

    /**
     * Written in selectVideo and read in onLiveStatus, so a status reply is applied to the most
     * recently selected video.
     */
    PickVideoData currentVideo = new PickVideoData();//被点击的直播视频

    PopupWindow popupWindow;
    private String titleText;//顶栏的标题名，跳转时传入
    private String categoryCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_live);
        ButterKnife.bind(this);
        // When the intent has no extras, sourceId, categoryCode and titleText all stay null, and
        // initToolbar receives a null title.
        if(getIntent().getExtras() != null ) {
            if (TextUtils.isEmpty(getIntent().getExtras().getString("id")))  //判空
                sourceId = "";//传递的id放置在sourceId里边
            else
                sourceId = getIntent().getExtras().getString("id");

            if (TextUtils.isEmpty(getIntent().getExtras().getString("code"))){
                categoryCode = "";
            } else {
                categoryCode = "" + getIntent().getExtras().getString("code");
            }

            if (TextUtils.isEmpty(getIntent().getExtras().getString("title")))
                titleText = "直播";
            else
                titleText = "" + getIntent().getExtras().getString("title");
        }
        initToolbar(R.id.toolbar, R.id.toolbar_title, titleText);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new ListDivider(0, getResources().getColor(R.color.line), 20, 0, 0));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        presenter = new DoctorVideoPresenter(this);
        // The first load sorts by "live_start_time,desc", while refresh, retry and load-more all
        // use "orders,live_start_time,desc".
        presenter.loadVideos(this, sourceId, categoryCode, "live_start_time,desc");
        // The dialog is dismissed by showVideos or showError when the presenter answers.
        loadingDialog.show(getString(R.string.loading));
    }

    @OnClick(R.id.btn_classic)
    public void classify(){
        // Calling equals on the constant keeps a null categoryCode safe; it falls into the else
        // branch.
        if("familylive".equals(categoryCode)){
            //跳转到亲子课堂往期直播页面
            Intent intent = new Intent(DoctorLiveActivity.this, DoctorSpecialDetailActivity.class);
            intent.putExtra("title", "往期直播");
            intent.putExtra("actTitle", "亲子课堂");
            intent.putExtra("code", "familyhis");
            intent.putExtra("subtitle", "育儿知识轻松学，快来看吧～");
            startActivity(intent);
        } else {
            Intent intent = new Intent(DoctorLiveActivity.this, DoctorSpecialDetailActivity.class);
            intent.putExtra("title", "往期直播");
            intent.putExtra("subtitle", "孕期知识早知道，快来看吧～");
            intent.putExtra("actTitle", "孕妇讲堂");
            intent.putExtra("code", "livehis");
            startActivity(intent);
        }
    }

    /**
     * Stores the video and asks the presenter for its live status. The answer arrives in
     * onLiveStatus or onLiveStatusError, and both dismiss the dialog.
     */
    public void selectVideo(PickVideoData video) {//播放直播的方法
        loadingDialog.dismiss();
        currentVideo = video;
        presenter.checkLiveStatus(this, currentVideo);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onLoadMore() {
        //加载更多的触发方法
        int currentPage = 0+((videos.size() - 1) / 10 + 1);
        presenter.loadMoreVideos(this, sourceId, categoryCode, "orders,live_start_time,desc",currentPage);
    }

    @Override
    public void onRefresh() {//调用刷新
        // The pull indicator closes at once, before the reload returns, and no loading dialog is
        // shown on this path.
        mSwipeRefreshLayout.finishRefresh();
        presenter.loadVideos(this, sourceId, categoryCode, "orders,live_start_time,desc");
    }

    @Override
    public void showVideos(List<PickVideoData> videos) {
        loadingDialog.dismiss();
        // Reset before the check, so after an empty reply both showError and onLoadMore see a list
        // of size 0 rather than the old data.
        this.videos = new ArrayList<>();
        PreLiveAdapter adapter;
        if(videos != null && videos.size() != 0) {//返回数据有效
            this.videos = videos;
            adapter = new PreLiveAdapter(this, this.videos);
            adapter.setLoadingView(new LoadingView(this));
            adapter.openLoadAnimation();
            mRecyclerView.setAdapter(adapter);
            adapter.setOnLoadMoreListener(this);
            // Enables load-more with the current item count; onLoadMore is then called through the
            // listener set above.
            adapter.openLoadMore(this.videos.size(), true);
        } else {//没有数据时候显示图片筹
            mNoResultView.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
            mNoResultImage.setImageResource(R.drawable.feedback_result_a);
            // A tap on the empty-result view reloads, as on the network-error view.
            mNoResultText.setText(getString(R.string.result_no_result)+"，点击重新加载");
            showToast(getString(R.string.not_fount_data));
        }
    }

    @Override
    public void showError(String error) {
        loadingDialog.dismiss();

        if (TextUtils.isEmpty(error))
            showToast(getString(R.string.service_err));
        else
            showToast(error);
        // The empty-state view replaces the list only when nothing is shown yet. With items
        // loaded, only the toast appears.
        if(videos == null || videos.size() == 0) {
            mNoResultView.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
            mNoResultImage.setImageResource(R.drawable.feedback_result_a);
            mNoResultText.setText(getString(R.string.result_no_wifi));
        }
    }

    @OnClick(value = {R.id.no_result_view})
    public void refreshAction() {
        // Reloads only when the text is one of the two strings set in showVideos or showError, so
        // those strings must match exactly; otherwise the tap is ignored.
        if(mNoResultText.getText().toString().equals(getString(R.string.result_no_wifi))
                || mNoResultText.getText().toString().equals(getString(R.string.result_no_result)+"，点击重新加载")) {
            mNoResultView.setVisibility(View.GONE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            presenter.loadVideos(this, sourceId, categoryCode, "orders,live_start_time,desc");
            loadingDialog.show(getString(R.string.loading));
        }
    }

    @Override
    public void appendVideos(List<PickVideoData> appendVideos) {
        if(appendVideos != null && appendVideos.size() != 0) {
            // The adapter was built on this same list, so appending to it and notifying is enough
            // to show the new page.
            videos.addAll(appendVideos);
            ((PreLiveAdapter) mRecyclerView.getAdapter()).notifyDataChangedAfterLoadMore(true);
        } else {
            PreLiveAdapter adapter = (PreLiveAdapter) mRecyclerView.getAdapter();
            // ViewGroup parent, boolean attachToRoot
            adapter.notifyDataChangedAfterLoadMore(false);
            // An empty page ends load-more and adds the end-of-list footer, inflated without
            // attaching it to the parent.
            adapter.addFooterView(getLayoutInflater().inflate(R.layout.loading_end, (ViewGroup) mRecyclerView.getParent(), false));
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showAds(List<AdvertisementModule.AdvertisementData> ads  ) {
        // 不显示广告
    }

    @Override
    public void showAdError(String error) {
        // 不显示广告
    }

    @Override
    public void onLiveStatus(CheckLiveStatusData data) {
        loadingDialog.dismiss();
        // Status 0 shows "not started" and status 2 shows "ended". Any other value opens the
        // player with the URL, online count and live id of currentVideo.
        if (data.getLiveStatus() ==0){
            Toast.makeText(DoctorLiveActivity.this,"直播未开始！",Toast.LENGTH_LONG).show();
        }else if (data.getLiveStatus() ==2){
            Toast.makeText(DoctorLiveActivity.this,"直播已结束！", Toast.LENGTH_LONG).show();
        }else {
            Intent intent = new Intent(DoctorLiveActivity.this, TCLivePlayerActivity.class);
            intent.putExtra("play_url", currentVideo.getUrl());
            intent.putExtra("play_counts", currentVideo.getvOnline());
            intent.putExtra("group_id", currentVideo.getLiveId());
            startActivity(intent);
        }
    }

    @Override
    public void onLiveStatusError(String msg) {
        // On failure only the dialog is dismissed; no message is shown.
        loadingDialog.dismiss();
    }
}
