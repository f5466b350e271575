/*
 * Shows a day-by-day list of baby changes that can grow in both directions from a start day.
 * onCreate asks the presenter for entries from the "index" extra, or -1 if it is absent. Forward
 * pages come through onLoadMore and are appended in showBabyChanges. Pull-to-refresh asks for
 * entries before the earliest loaded day, and prependBabyChanges inserts them at the top.
 * babyChanges is shared with the adapter, so each change to it is followed by an adapter
 * notification. A header line shows the month of the first visible entry.
 */
package com.ralbedor.fuyou.activity.tools;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.adapter.tools.BabyChangeAdapter;
import com.ralbedor.fuyou.presenter.BabyChangePresenter;
import com.prirenia.basictools.BaseToolBarActivity;
import com.prirenia.basictools.mvp.model.BabyChangeModule;
import com.prirenia.basictools.mvp.view.BabyChangeView;
import com.prirenia.basictools.view.LoadMoreView;

import java.util.List;

import ldy.com.baserecyclerview.BaseRecyclerAdapter;
import ldy.com.baserecyclerview.refresh.PullToRefreshLayout;

public class BabyChangeActivity extends BaseToolBarActivity implements BabyChangeView, BaseRecyclerAdapter.OnLoadMoreListener,
        PullToRefreshLayout.OnRefreshListener {
    @BindView(R.id.baby_change_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.baby_change_line)
    View mRedLineView;
    @BindView(R.id.baby_change_text_time)
    TextView mTimeText;
    @BindView(R.id.baby_change_layout_time)
    View mTimeLayout;
    @BindView(R.id.baby_change_swipeLayout)
    PullToRefreshLayout mPullToRefreshLayout;
    @BindView(R.id.no_result_layout_main)
    View mNoResultView;
    @BindView(R.id.no_result_image)
    ImageView mNoResultImage;
    @BindView(R.id.no_result_text)
    TextView mNoResultText;
    @BindView(R.id.baby_change_layout_value)
    View mResultView;

    private BabyChangePresenter presenter;
    /**
     * Null until the first non-empty result. From then on it is the adapter's backing list,
     * ordered from the earliest to the latest loaded day.
     */
    private List<BabyChangeModule.BabyChangeData> babyChanges = null;
    private LinearLayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baby_change);
        ButterKnife.bind(this);
        initToolbar(R.id.toolbar, R.id.toolbar_title, getString(R.string.tools_baby_change));
        mPullToRefreshLayout.setOnRefreshListener(this);
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView,
                          int state) {
                super.onScrollStateChanged(recyclerView, state);
                // findFirstVisibleItemPosition gives -1 when no item is visible, hence the range
                // check before reading the list.
                int position = layoutManager.findFirstVisibleItemPosition();
                if (babyChanges != null && position >= 0 && position < babyChanges.size()) {
                    mTimeText.setText(babyChanges.get(position).getMonth());
                }
            }
        });
        presenter = new BabyChangePresenter(this);
        // reLoadAction reads the same extra again, so a retry repeats this first request.
        int firstDay = getIntent().getIntExtra("index", -1);
        loadingDialog.show(getString(R.string.loading));
        presenter.loadFrom(firstDay);
    }

    @Override
    public void onRefresh() {
        if(babyChanges!=null && babyChanges.size()!=0){
            // Requests entries before the earliest loaded day. Until something has loaded, the
            // pull just ends.
            presenter.loadBefore(babyChanges.get(0).getDays());
        } else {
            mPullToRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        if(babyChanges!=null && babyChanges.size()!=0){
            // Asks for the day after the last loaded one: if the last entry is day 30, loading
            // starts at day 31.
            presenter.loadFrom(babyChanges.get(babyChanges.size() - 1).getDays() + 1);
        }
    }

    @Override
    public void onBabyChangesLoaded(List<BabyChangeModule.BabyChangeData> changeDatas) {
        showBabyChanges(changeDatas);
    }

    @Override
    public void onMoreBabyChangesLoaded(List<BabyChangeModule.BabyChangeData> changeDatas) {
        showBabyChanges(changeDatas);
    }

    @Override
    public void onEarlierBabyChangesLoaded(List<BabyChangeModule.BabyChangeData> changeDatas) {
        // Both earlier-entry callbacks close the pull indicator before inserting, so the pull ends
        // even when the batch is empty.
        mPullToRefreshLayout.finishRefresh();
        prependBabyChanges(changeDatas);
    }

    @Override
    public void onEarlierBabyChangesRefreshed(List<BabyChangeModule.BabyChangeData> changeDatas) {
        mPullToRefreshLayout.finishRefresh();
        prependBabyChanges(changeDatas);
    }

    @Override
    public void showMessage(String msg) {
        // The message may answer either a first load or a pull, so both the dialog and the
        // indicator are closed.
        loadingDialog.dismiss();
        mPullToRefreshLayout.finishRefresh();
        showToast(msg);
    }

    @Override
    public void showLoadError(String msg) {
        loadingDialog.dismiss();
        // Only with nothing loaded is the list hidden behind the no-wifi panel, whose tap runs
        // reLoadAction.
        if (babyChanges==null || babyChanges.size() == 0) {
            mResultView.setVisibility(View.GONE);
            mNoResultView.setVisibility(View.VISIBLE);
            mNoResultText.setText(getString(R.string.result_no_wifi));
            mNoResultImage.setImageResource(R.drawable.feedback_result_a);
        }
    }

    /**
     * 重新加载
     */
    @OnClick(R.id.no_result_layout_main)
    public void reLoadAction() {
        mResultView.setVisibility(View.VISIBLE);
        mNoResultView.setVisibility(View.GONE);
        int firstDay = getIntent().getIntExtra("index", -1);
        loadingDialog.show(getString(R.string.loading));
        presenter.loadFrom(firstDay);
    }

    /**
     * RecyclerView底部控制
     *
     * @param changeDatas 本次请求返回的数据
     */
    private void showBabyChanges(List<BabyChangeModule.BabyChangeData> changeDatas) {
        loadingDialog.dismiss();
        // An empty result only closes the dialog. No adapter is created or updated and no footer
        // is added.
        if (changeDatas == null || changeDatas.size() == 0) {
            return;
        }
        BabyChangeAdapter adapter;
        // The first non-empty result builds the adapter over the returned list itself. Later
        // results are appended to that same list.
        if (babyChanges == null || babyChanges.size() == 0) {
            mRedLineView.setVisibility(View.VISIBLE);
            mTimeLayout.setVisibility(View.VISIBLE);
            mTimeText.setText(changeDatas.get(0).getMonth());
            babyChanges = changeDatas;
            adapter = new BabyChangeAdapter(babyChanges);
            adapter.setLoadingView(new LoadMoreView(this));
            adapter.openLoadAnimation();
            mRecyclerView.setAdapter(adapter);
            adapter.setOnLoadMoreListener(this);
            adapter.openLoadMore(babyChanges.size(), true);
            // Scrolls to the entry whose day equals the "id" extra. With id 5 and days 3, 4, 5,
            // the loop stops at index 2. If no day matches, index ends equal to the list size and
            // is reset to 0 below.
            int scrollId = getIntent().getIntExtra("id", -1);
            int index = 0;
            if (scrollId != -1) {
                for (BabyChangeModule.BabyChangeData value : changeDatas) {
                    if (scrollId == value.getDays()) {
                        break;
                    } else {
                        index++;
                    }
                }
            }
            if (index >= changeDatas.size()) {
                index = 0;
            }
            mRecyclerView.scrollToPosition(index);
        } else {
            adapter = (BabyChangeAdapter) mRecyclerView.getAdapter();
            babyChanges.addAll(changeDatas);
        }
        /**
         * 底部
         */
        if (changeDatas != null && changeDatas.size() < 10) {
            // A result of fewer than 10 entries is taken as the end, so the end footer is added
            // and load-more is turned off. A full page of 10 keeps load-more on.
            adapter.addFooterView(getLayoutInflater().inflate(R.layout.loading_end,
                    (ViewGroup) mRecyclerView.getParent(), false));
            adapter.notifyDataChangedAfterLoadMore(false);
        } else {
            adapter.notifyDataChangedAfterLoadMore(true);
        }
    }

    /**
     * PullToRefreshLayout刷新控制
     */
    private void prependBabyChanges(List<BabyChangeModule.BabyChangeData> changeDatas) {
        if (changeDatas == null || changeDatas.size() == 0) {
            return;
        }
        // A short batch of earlier entries means the start was reached, so further pulls are
        // disabled.
        if (changeDatas.size() < 10) {
            mPullToRefreshLayout.setCanRefresh(false);
        }
        int size = changeDatas.size();
        // Inserting at index 0 from the last element back keeps the batch's order. With old list
        // [d] and batch [a, b, c], the inserts give [c, d], then [b, c, d], then [a, b, c, d].
        for (int i = 0; i < size; i++) {
            babyChanges.add(0, changeDatas.get(size - i - 1));
        }
        BabyChangeAdapter adapter = (BabyChangeAdapter) mRecyclerView.getAdapter();
        adapter.notifyDataSetChanged();
        // A new first entry is now at the top, so the header shows its month.
        mTimeText.setText(babyChanges.get(0).getMonth());
    }
}
