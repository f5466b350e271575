/*
 * Shows a paged list of doctor-talk videos, using the same presenter and callback flow as the live
 * list. onCreate reads id and title from the extras and asks DoctorVideoPresenter for the first
 * page, always with an empty category and the sort "orders,desc". showVideos builds a
 * PreDocAdapter over the returned list, appendVideos extends that list, and showError or an empty
 * reply shows a tappable empty-state view. The live-status callbacks are left empty here.
 */
package com.example.perunimodule.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.perunimodule.R;
import com.example.perunimodule.adapter.PreDocAdapter;
import com.example.perunimodule.presenter.DoctorVideoPresenter;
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

public class DoctorSayActivity extends BaseToolBarActivity implements View.OnClickListener, VideoContract.VideoView, BaseRecyclerAdapter.OnLoadMoreListener, PullToRefreshLayout.OnRefreshListener {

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

    /**
     * Taken as given from the extras, so it is null if the "id" extra is missing. The live list
     * turns an empty id into "" instead.
     */
    String sourceId;

    PopupWindow popupWindow;
    String titleText ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_say);
        ButterKnife.bind(this);
        // Without extras, sourceId and titleText stay null.
        if(getIntent().getExtras() != null ) {
            sourceId = getIntent().getExtras().getString("id");


            if (TextUtils.isEmpty(getIntent().getExtras().getString("title")))
                titleText = "听名医说";
            else
                titleText = "" + getIntent().getExtras().getString("title");
        }
        initToolbar(R.id.toolbar, R.id.toolbar_title,titleText);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new ListDivider(0, getResources().getColor(R.color.line), 20, 0, 0));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        presenter = new DoctorVideoPresenter(this);
        // Every load here, including refresh, retry and load-more, passes the same empty category
        // and "orders,desc" sort.
        presenter.loadVideos(this, sourceId, "","orders,desc");
        loadingDialog.show(getString(R.string.loading));
    }
    @Override
    public void onClick(View v) {

    }

    @Override
    public void onLoadMore() {
        // Same paging as the live list: 10 items request page 1, 25 request page 3. videos is set
        // before load-more can fire.
        int currentPage = 0+((videos.size() - 1) / 10 + 1);
        presenter.loadMoreVideos(this, sourceId, "", "orders,desc",currentPage);
    }

    @Override
    public void onRefresh() {
        mSwipeRefreshLayout.finishRefresh();
        presenter.loadVideos(this, sourceId, "", "orders,desc");
    }

    @Override
    public void showVideos(List<PickVideoData> videos) {
        loadingDialog.dismiss();
        if(videos != null && videos.size() != 0) {
            // videos only changes on a non-empty reply, so an empty refresh keeps the previous
            // list in the field while the empty-state view is shown.
            this.videos = new ArrayList<>();
            this.videos = videos;
            PreDocAdapter adapter = new PreDocAdapter(this, this.videos);
            adapter.setLoadingView(new LoadingView(this));
            adapter.openLoadAnimation();
            mRecyclerView.setAdapter(adapter);
            adapter.setOnLoadMoreListener(this);
            adapter.openLoadMore(this.videos.size(), true);
        } else {
            mNoResultView.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
            mNoResultImage.setImageResource(R.drawable.feedback_result_a);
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
        // The error view is shown only when no list has been held yet; otherwise only the toast
        // appears.
        if(videos == null || videos.size() == 0) {
            mNoResultView.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
            mNoResultImage.setImageResource(R.drawable.feedback_result_a);
            mNoResultText.setText(getString(R.string.result_no_wifi));
        }
    }

    @OnClick(value = {R.id.no_result_view})
    public void refreshAction() {
        // Reloads on any tap of the empty-state view, without checking which message it shows.
        mNoResultView.setVisibility(View.GONE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        presenter.loadVideos(this, sourceId, "", "orders,desc");
        loadingDialog.show(getString(R.string.loading));
    }

    @Override
    public void appendVideos(List<PickVideoData> appendVideos) {
        if(appendVideos != null && appendVideos.size() != 0) {
            // Appends to the list the adapter holds, so notifying the adapter displays the new
            // items.
            videos.addAll(appendVideos);
            ((PreDocAdapter) mRecyclerView.getAdapter()).notifyDataChangedAfterLoadMore(true);
        } else {
            PreDocAdapter adapter = (PreDocAdapter) mRecyclerView.getAdapter();
            // ViewGroup parent, boolean attachToRoot
            adapter.notifyDataChangedAfterLoadMore(false);
            adapter.addFooterView(getLayoutInflater().inflate(R.layout.loading_end, (ViewGroup) mRecyclerView.getParent(), false));
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showAds(List<AdvertisementModule.AdvertisementData> ads) {
        // 不显示广告
    }

    @Override
    public void showAdError(String error) {
        // 不显示广告
    }

    /**
     * Live status is not used by this list.
     */
    @Override
    public void onLiveStatus(CheckLiveStatusData data) {

    }

    @Override
    public void onLiveStatusError(String msg) {

    }
}
