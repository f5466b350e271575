/*
 * Shows a paged list of notices of one kind, chosen by the "type" extra, using a presenter that
 * calls back into this activity. Page 0 is requested in onCreate, on pull-to-refresh and on
 * tapping the no-result panel, and each result goes to showNotices. showNotices builds a fresh
 * adapter over the returned list. Reaching the end asks for the next page through onLoadMore, and
 * showMoreNotices appends that page. Failures go to showLoadError, which swaps the list for the
 * no-result panel only while nothing is loaded.
 */
package com.ralbedor.fuyou.activity.today;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.adapter.home.TodayNoticeAdapter;
import com.ralbedor.fuyou.presenter.home.NoticePresenter;
import com.ralbedor.fuyou.presenter.home.NoticeView;
import com.prirenia.basictools.BaseToolBarActivity;
import com.prirenia.basictools.mvp.model.home.TodayNoticeData;
import com.prirenia.basictools.mvp.model.preuniversity.PickVideoData;
import com.prirenia.basictools.view.LoadMoreView;

import java.util.ArrayList;
import java.util.List;

import ldy.com.baserecyclerview.BaseRecyclerAdapter;
import ldy.com.baserecyclerview.refresh.PullToRefreshLayout;

/**
 * 今日健康数据列表页面
 */

public class HealthNoticesActivity extends BaseToolBarActivity implements NoticeView, BaseRecyclerAdapter.OnLoadMoreListener, PullToRefreshLayout.OnRefreshListener {
    @BindView(R.id.pregnant_forum_pullRefreshRecycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.pregnant_forum_swipeLayout)
    PullToRefreshLayout mSwipeRefreshLayout;
    PickVideoData pickVideoData = new PickVideoData();
    @BindView(R.id.no_result_layout_main)
    View mNoResultView;
    @BindView(R.id.no_result_image)
    ImageView mNoResultImage;
    @BindView(R.id.no_result_text)
    TextView mTextView;

    /**
     * Null until the first showNotices call. After a non-empty result it is the same list the
     * adapter displays, so appending to it changes what the adapter shows.
     */
    private List<TodayNoticeData> notices;
    private NoticePresenter noticePresenter;
    private String title;
    /**
     * Defaults to "1" when the launching intent has no "type" extra.
     */
    private String type="1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_health);
        ButterKnife.bind(this);
        if(getIntent().getExtras()!=null){
            // The default argument keeps "1" when the extras exist but hold no "type". title stays
            // null without a "title" extra.
            type=getIntent().getExtras().getString("type", type);
            title=getIntent().getStringExtra("title");
        }
        initToolbar(R.id.toolbar, R.id.toolbar_title, title);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        noticePresenter = new NoticePresenter(this);
        noticePresenter.loadNotices(type,0);
        loadingDialog.show(getString(R.string.loading));
    }


    @Override
    public void onLoadMore() {
        // Pages hold 10 items and start at 0, so the next page follows from the loaded count: 10
        // items give (9 / 10) + 1 = 1, and 20 give (19 / 10) + 1 = 2. This runs only after
        // showNotices has set a non-empty list and registered this listener.
        int page = 0 + (notices.size() - 1) / 10 + 1;
        noticePresenter.loadMoreNotices(type,page);
    }

    @Override
    public void onRefresh() {
        // The pull indicator closes at once, not when data arrives. The reload result goes to
        // showNotices, which replaces the adapter.
        mSwipeRefreshLayout.finishRefresh();
        noticePresenter.loadNotices(type,0);
    }

    @Override
    public void showNotices(List<TodayNoticeData> notices) {
        loadingDialog.dismiss();
        // Resetting to an empty list first means an empty result leaves notices empty, so a later
        // showLoadError still shows the no-result panel.
        this.notices = new ArrayList<>();
        if (notices != null && notices.size() != 0) {
            this.notices = notices;
            TodayNoticeAdapter adapter = new TodayNoticeAdapter(this, this.notices);
            adapter.setLoadingView(new LoadMoreView(this));
            adapter.openLoadAnimation();
            mRecyclerView.setAdapter(adapter);
            adapter.setOnLoadMoreListener(this);
            adapter.openLoadMore(notices.size(), true);
        } else {
            mNoResultView.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
            mNoResultImage.setImageResource(R.drawable.feedback_result_a);
            mTextView.setText(getString(R.string.result_no_result) + "，点击重新加载");
            showToast(getString(R.string.not_fount_data));
        }
    }

    @Override
    public void showMoreNotices(List<TodayNoticeData> notices) {
        if (notices != null && notices.size() != 0) {
            // Appending to the list the adapter holds and then notifying with true keeps load-more
            // on for the next page.
            this.notices.addAll(notices);
            TodayNoticeAdapter adapter = (TodayNoticeAdapter) mRecyclerView.getAdapter();
            adapter.notifyDataChangedAfterLoadMore(true);
        } else {
            TodayNoticeAdapter adapter = (TodayNoticeAdapter) mRecyclerView.getAdapter();
            // An empty page ends paging: load-more is turned off and the end-of-list footer is
            // added below the items.
            adapter.notifyDataChangedAfterLoadMore(false);
            adapter.addFooterView(getLayoutInflater().inflate(R.layout.loading_end, (ViewGroup) mRecyclerView.getParent(), false));
        }
    }
    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void showLoadError(String error) {
        loadingDialog.dismiss();
        // A null or empty message falls back to the generic service-error text.
        if (TextUtils.isEmpty(error)) {
            showToast(getString(R.string.service_err));
        } else {
            showToast(error);
        }
        // A failed load-more leaves the loaded items on screen. Only with nothing loaded is the
        // list replaced by the no-wifi panel, which can be tapped to retry.
        if(notices==null || notices.size()==0){
            mNoResultView.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
            mNoResultImage.setImageResource(R.drawable.feedback_result_a);
            mTextView.setText(getString(R.string.result_no_wifi));
        }
    }
    @OnClick(R.id.no_result_layout_main)
    public void refreshAction() {
        // Both the empty and the network-error state reload.
        mNoResultView.setVisibility(View.GONE);
        // The list container is shown again before page 0 is re-requested, so the result has a
        // visible place to land.
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        noticePresenter.loadNotices(type,0);
        loadingDialog.show(getString(R.string.loading));
    }
}
