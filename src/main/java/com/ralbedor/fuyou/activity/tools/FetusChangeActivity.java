/*
 * Shows a day-keyed list of fetal development entries that grows forward from a start day and
 * backward on pull. onCreate requests entries from the "index" extra, or -1 if it is absent.
 * onLoadMore requests from the day after the last entry, and showFetusChanges appends the result.
 * onRefresh requests entries before the first day, and prependFetusChanges puts them at the top.
 * fetusChanges is the list the adapter displays, so it is changed in place and the adapter is then
 * notified. A header line shows the pregnancy week of the first visible entry.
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
import com.ralbedor.fuyou.adapter.tools.FetusChangeAdapter;
import com.ralbedor.fuyou.presenter.FetusChangePresenter;
import com.prirenia.basictools.BaseToolBarActivity;
import com.prirenia.basictools.mvp.model.FetusChangeModule;
import com.prirenia.basictools.mvp.view.FetusChangeView;
import com.prirenia.basictools.view.LoadMoreView;

import java.util.List;

import ldy.com.baserecyclerview.BaseRecyclerAdapter;
import ldy.com.baserecyclerview.refresh.PullToRefreshLayout;

/**
 * 胎儿发育
 */
public class FetusChangeActivity extends BaseToolBarActivity implements FetusChangeView, BaseRecyclerAdapter.OnLoadMoreListener,
        PullToRefreshLayout.OnRefreshListener {
    @BindView(R.id.fetus_change_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.fetus_change_line)
    View mRedLineView;
    @BindView(R.id.fetus_change_text_time)
    TextView mTimeText;
    @BindView(R.id.fetus_change_layout_time)
    View mTimeLayout;
    @BindView(R.id.fetus_change_swipeLayout)
    PullToRefreshLayout mPullToRefreshLayout;
    @BindView(R.id.no_result_layout_main)
    View mNoResultView;
    @BindView(R.id.no_result_image)
    ImageView mNoResultImage;
    @BindView(R.id.no_result_text)
    TextView mNoResultText;
    @BindView(R.id.fetus_change_layout_value)
    View mResultView;

    private FetusChangePresenter presenter;
    /**
     * Stays null until a non-empty result arrives, then becomes the adapter's own list, earliest
     * day first.
     */
    private List<FetusChangeModule.FetusChangeData> fetusChanges = null;
    private LinearLayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fetus_change);
        ButterKnife.bind(this);
        initToolbar(R.id.toolbar, R.id.toolbar_title, getString(R.string.tools_fetus_change));
        mPullToRefreshLayout.setOnRefreshListener(this);
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // This listener runs on every scroll movement, not only when scrolling settles, so the
            // header week follows the top entry continuously.
            @Override
            public void onScrolled(RecyclerView recyclerView,
                          int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Position -1 means no item is visible. The upper bound keeps rows past the
                // entries, such as a footer, from being read as entries.
                int position = layoutManager.findFirstVisibleItemPosition();
                if (position >= 0 && position < fetusChanges.size()) {
                    mTimeText.setText(fetusChanges.get(position).getPregnantWeek());
                }
            }
        });
        presenter = new FetusChangePresenter(this);
        // reLoadAction reads this extra again, so a retry repeats the first request.
        int firstDay = getIntent().getIntExtra("index", -1);
        loadingDialog.show(getString(R.string.loading));
        presenter.loadFrom(firstDay);
    }

    @Override
    public void onRefresh() {
        if(fetusChanges!=null && fetusChanges.size()!=0){
            // Requests entries before the earliest loaded day. Until something has loaded, the
            // pull just ends.
            presenter.loadBefore(fetusChanges.get(0).getDays());
        } else {
            mPullToRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        if(fetusChanges!=null && fetusChanges.size()!=0){
            // Loading continues at the day after the last loaded entry: a list ending at day 84
            // asks for day 85 onward.
            presenter.loadFrom(fetusChanges.get(fetusChanges.size() - 1).getDays() + 1);
        }
    }

    @Override
    public void onFetusChangesLoaded(List<FetusChangeModule.FetusChangeData> changeDatas) {
        showFetusChanges(changeDatas);
    }

    @Override
    public void onMoreFetusChangesLoaded(List<FetusChangeModule.FetusChangeData> changeDatas) {
        showFetusChanges(changeDatas);
    }

    @Override
    public void onEarlierFetusChangesLoaded(List<FetusChangeModule.FetusChangeData> changeDatas) {
        // The indicator closes before prependFetusChanges checks for null or empty, so an empty
        // batch still ends the pull.
        mPullToRefreshLayout.finishRefresh();
        prependFetusChanges(changeDatas);
    }

    @Override
    public void onEarlierFetusChangesRefreshed(List<FetusChangeModule.FetusChangeData> changeDatas) {
        mPullToRefreshLayout.finishRefresh();
        prependFetusChanges(changeDatas);
    }

    @Override
    public void showMessage(String msg) {
        // This can answer either a first load or a pull, so both the dialog and the indicator are
        // closed.
        loadingDialog.dismiss();
        mPullToRefreshLayout.finishRefresh();
        showToast(msg);
    }

    @Override
    public void showLoadError(String msg) {
        loadingDialog.dismiss();
        // Errors after something has loaded leave the list in place. Only an empty screen switches
        // to the tappable no-wifi panel.
        if (fetusChanges==null || fetusChanges.size() == 0) {
            mResultView.setVisibility(View.GONE);
            mNoResultView.setVisibility(View.VISIBLE);
            mNoResultImage.setImageResource(R.drawable.feedback_result_a);
            mNoResultText.setText(getString(R.string.result_no_wifi));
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
    private void showFetusChanges(List<FetusChangeModule.FetusChangeData> changeDatas) {
        loadingDialog.dismiss();
        // With nothing to show, the dialog closes and neither the adapter nor the footer is
        // touched.
        if (changeDatas == null || changeDatas.size() == 0) {
            return;
        }
        FetusChangeAdapter adapter;
        if (fetusChanges == null || fetusChanges.size() == 0) {
            mRedLineView.setVisibility(View.VISIBLE);
            mTimeLayout.setVisibility(View.VISIBLE);
            mTimeText.setText(changeDatas.get(0).getPregnantWeek());
            // The returned list becomes the backing list, so later addAll calls in the else branch
            // change what the adapter shows.
            fetusChanges = changeDatas;
            adapter = new FetusChangeAdapter(fetusChanges, this);
            adapter.setLoadingView(new LoadMoreView(this));
            adapter.openLoadAnimation();
            mRecyclerView.setAdapter(adapter);
            adapter.setOnLoadMoreListener(this);
            adapter.openLoadMore(fetusChanges.size(), true);
            // The "id" extra picks which day to start scrolled to, and the loop counts entries
            // until it finds that day. For days 10, 11, 12 and id 11, the index is 1.
            int scrollId = getIntent().getIntExtra("id", -1);
            int index = 0;
            if (scrollId != -1) {
                for (FetusChangeModule.FetusChangeData value : changeDatas) {
                    if (scrollId == value.getDays()) {
                        break;
                    } else {
                        index++;
                    }
                }
            }
            // With no match, index is left equal to the list size, which is out of range, so it
            // falls back to the first entry.
            if (index >= changeDatas.size()) {
                index = 0;
            }
            mRecyclerView.scrollToPosition(index);
        } else {
            adapter = (FetusChangeAdapter) mRecyclerView.getAdapter();
            fetusChanges.addAll(changeDatas);
        }
        /**
         * 底部
         */
        if (changeDatas != null && changeDatas.size() < 10) {
            // Fewer than 10 entries in this result ends forward loading with the end footer. Ten
            // or more keeps load-more enabled.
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
    private void prependFetusChanges(List<FetusChangeModule.FetusChangeData> changeDatas) {
        if (changeDatas == null || changeDatas.size() == 0) {
            return;
        }
        // A short batch of earlier entries means the beginning was reached, so pull-to-refresh is
        // switched off.
        if (changeDatas.size() < 10) {
            mPullToRefreshLayout.setCanRefresh(false);
        }
        int size = changeDatas.size();
        // Walks the batch from its end and inserts each entry at index 0, so the batch lands on
        // top in its own order, ahead of the old first entry.
        for (int i = 0; i < size; i++) {
            fetusChanges.add(0, changeDatas.get(size - i - 1));
        }
        FetusChangeAdapter adapter = (FetusChangeAdapter) mRecyclerView.getAdapter();
        adapter.notifyDataSetChanged();
        // The visible top has changed, so the header is reset to the new top entry's week.
        mTimeText.setText(fetusChanges.get(0).getPregnantWeek());
    }
}
