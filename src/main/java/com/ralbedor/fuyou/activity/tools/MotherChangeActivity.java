/*
 * Shows a list of mother-change entries that grows in both directions. reLoadAction asks the
 * presenter for entries starting at the "index" extra, load-more asks for the days after the last
 * entry, and pull-to-refresh asks for the days before the first entry. The presenter answers
 * through the MotherChangeView callbacks, which append to or prepend to motherChanges, the same
 * list the adapter shows. The first non-empty answer builds the adapter and scrolls to the
 * requested day. A floating label follows the week of the top visible entry.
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
import com.ralbedor.fuyou.adapter.tools.MotherChangeAdapter;
import com.ralbedor.fuyou.presenter.MotherChangePresenter;
import com.prirenia.basictools.BaseToolBarActivity;
import com.prirenia.basictools.mvp.model.MotherChangeModule;
import com.prirenia.basictools.mvp.view.MotherChangeView;
import com.prirenia.basictools.view.LoadMoreView;

import java.util.List;

import ldy.com.baserecyclerview.BaseRecyclerAdapter;
import ldy.com.baserecyclerview.refresh.PullToRefreshLayout;

/**
 * 妈妈变化: the mother's changes day by day after the delivery, built like its siblings
 * BabyChangeActivity and FetusChangeActivity (extras "index", the first day, and "id", the day to
 * scroll to).
 */
public class MotherChangeActivity extends BaseToolBarActivity implements MotherChangeView, BaseRecyclerAdapter.OnLoadMoreListener,
        PullToRefreshLayout.OnRefreshListener {
    @BindView(R.id.mother_change_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.mother_change_line)
    View mRedLineView;
    @BindView(R.id.mother_change_text_time)
    TextView mTimeText;
    @BindView(R.id.mother_change_layout_time)
    View mTimeLayout;
    @BindView(R.id.mother_change_swipeLayout)
    PullToRefreshLayout mPullToRefreshLayout;
    @BindView(R.id.no_result_layout_main)
    View mNoResultView;
    @BindView(R.id.no_result_image)
    ImageView mNoResultImage;
    @BindView(R.id.no_result_text)
    TextView mNoResultText;
    @BindView(R.id.mother_change_layout_value)
    View mResultView;

    private MotherChangePresenter presenter;
    /**
     * Null until the first non-empty page arrives; after that it is the very list the adapter
     * holds, so adding to it and notifying the adapter is how new pages appear.
     */
    private List<MotherChangeModule.MotherChangeData> motherChanges = null;
    private LinearLayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mother_change);
        ButterKnife.bind(this);
        initToolbar(R.id.toolbar, R.id.toolbar_title, getString(R.string.tools_mother_change));
        mPullToRefreshLayout.setOnRefreshListener(this);
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The label shows the top visible row's week; the bounds check skips -1, returned
                // when nothing is laid out, and positions past the entries, such as a footer.
                int position = layoutManager.findFirstVisibleItemPosition();
                if (position >= 0 && position < motherChanges.size()) {
                    mTimeText.setText(motherChanges.get(position).getWeek());
                }
            }
        });
        presenter = new MotherChangePresenter(this);
        reLoadAction();
    }

    @Override
    public void onRefresh() {
        // With nothing loaded there is no first day to load before, so the pull is ended at once.
        if (motherChanges != null && motherChanges.size() != 0) {
            presenter.loadBefore(motherChanges.get(0).getDays());
        } else {
            mPullToRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        if (motherChanges != null && motherChanges.size() != 0) {
            // Continues from the day after the last entry; for example, a last entry for day 14
            // asks for day 15 onward.
            presenter.loadFrom(motherChanges.get(motherChanges.size() - 1).getDays() + 1);
        }
    }

    @Override
    public void onData(List<MotherChangeModule.MotherChangeData> changeDatas) {
        showMotherChanges(changeDatas);
    }

    @Override
    public void showChanges(List<MotherChangeModule.MotherChangeData> changeDatas) {
        showMotherChanges(changeDatas);
    }

    @Override
    public void appendChanges(List<MotherChangeModule.MotherChangeData> changeDatas) {
        showMotherChanges(changeDatas);
    }

    @Override
    public void showHistory(List<MotherChangeModule.MotherChangeData> changeDatas) {
        mPullToRefreshLayout.finishRefresh();
        if (changeDatas == null || changeDatas.size() == 0) {
            return;
        }
        // A history page of fewer than 10 entries is taken to mean that no earlier days remain, so
        // pull-to-refresh is switched off.
        if (changeDatas.size() < 10) {
            mPullToRefreshLayout.setCanRefresh(false);
        }
        // Prepended at index 0 so the list stays in day order; the label then shows the new first
        // entry's week.
        motherChanges.addAll(0, changeDatas);
        mRecyclerView.getAdapter().notifyDataSetChanged();
        mTimeText.setText(motherChanges.get(0).getWeek());
    }

    @Override
    public void onError(String msg) {
        loadingDialog.dismiss();
        mPullToRefreshLayout.finishRefresh();
        showToast(msg);
    }

    @Override
    public void showError(String msg) {
        loadingDialog.dismiss();
        // The no-network view replaces the list only when nothing has been loaded; with entries on
        // screen, the error only closes the dialog.
        if (motherChanges == null || motherChanges.size() == 0) {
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
        loadingDialog.show(getString(R.string.loading));
        // A missing "index" extra sends -1 to the presenter.
        presenter.loadFrom(getIntent().getIntExtra("index", -1));
    }

    private void showMotherChanges(List<MotherChangeModule.MotherChangeData> changeDatas) {
        loadingDialog.dismiss();
        if (changeDatas == null || changeDatas.size() == 0) {
            return;
        }
        MotherChangeAdapter adapter;
        // The first non-empty page builds the adapter around this list itself, shows the red line
        // and the time label, and turns on load-more.
        if (motherChanges == null || motherChanges.size() == 0) {
            mRedLineView.setVisibility(View.VISIBLE);
            mTimeLayout.setVisibility(View.VISIBLE);
            mTimeText.setText(changeDatas.get(0).getWeek());
            motherChanges = changeDatas;
            adapter = new MotherChangeAdapter(motherChanges);
            adapter.setLoadingView(new LoadMoreView(this));
            adapter.openLoadAnimation();
            mRecyclerView.setAdapter(adapter);
            adapter.setOnLoadMoreListener(this);
            adapter.openLoadMore(motherChanges.size(), true);
            int scrollId = getIntent().getIntExtra("id", -1);
            int index = 0;
            // Finds the entry whose day equals the "id" extra. With days 5, 6, 7 and id 7 the loop
            // stops at 2. With id -1 it stops at once at 0. With an id that is absent it runs to
            // 3, the size, and the list starts at 0.
            while (index < changeDatas.size() && scrollId != -1 && changeDatas.get(index).getDays() != scrollId) {
                index++;
            }
            mRecyclerView.scrollToPosition(index < changeDatas.size() ? index : 0);
        } else {
            adapter = (MotherChangeAdapter) mRecyclerView.getAdapter();
            motherChanges.addAll(changeDatas);
        }
        // A page of fewer than 10 entries ends paging, adding an end footer and turning load-more
        // off; a page of 10 or more leaves load-more on.
        if (changeDatas.size() < 10) {
            adapter.addFooterView(getLayoutInflater().inflate(R.layout.loading_end,
                    (ViewGroup) mRecyclerView.getParent(), false));
            adapter.notifyDataChangedAfterLoadMore(false);
        } else {
            adapter.notifyDataChangedAfterLoadMore(true);
        }
    }
}
