/*
 * Shows a paged list of coin records in a pull-to-refresh RecyclerView, with an empty or error
 * panel that replaces the list when nothing comes back. CoinPresenter is asked for page 0 on
 * create, on pull-down and on a tap on the empty panel, and it answers through showCoinRecords or
 * onRefreshFailed. Scrolling to the end asks for the next page, and that answer comes through
 * appendCoinRecords. showCoinRecords builds a fresh adapter over the list it receives, and
 * appendCoinRecords adds to that same list and casts the current adapter, so appending relies on
 * showCoinRecords having set an adapter first.
 */
package com.ralbedor.fuyou.activity.person;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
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
import com.ralbedor.fuyou.adapter.person.CoinRecAdapter;
import com.ralbedor.fuyou.presenter.person.CoinPresenter;
import com.prirenia.basictools.BaseToolBarActivity;
import com.prirenia.basictools.mvp.model.UserInfo;
import com.prirenia.basictools.mvp.model.person.CoinRecData;
import com.prirenia.basictools.mvp.view.person.CoinView;
import com.prirenia.basictools.view.LoadMoreView;

import java.util.ArrayList;
import java.util.List;

import ldy.com.baserecyclerview.BaseRecyclerAdapter;
import ldy.com.baserecyclerview.refresh.PullToRefreshLayout;

/**
 * 获取乐币
 */
public class GetLeActivity extends BaseToolBarActivity implements
        CoinView, BaseRecyclerAdapter.OnLoadMoreListener,PullToRefreshLayout.OnRefreshListener{

    @BindView(R.id.rv_le_list)
    RecyclerView mRv;

    @BindView(R.id.no_result_layout_main)
    View mNoResultView;
    @BindView(R.id.no_result_image)
    ImageView mNoResultImage;
    @BindView(R.id.no_result_text)
    TextView mTextView;
    @BindView(R.id.ptr)
    PullToRefreshLayout mSwipeRefreshLayout;

    CoinPresenter presenter;

    /**
     * Record type passed unchanged to every presenter call; it stays 0 in this class.
     */
    private int recordType=0;

    /**
     * Records backing the current adapter: replaced by each first-page result, extended by each
     * appended page, and counted by onLoadMore to work out the next page.
     */
    List<CoinRecData> coinRecords = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_le);
        ButterKnife.bind(this);
        initToolbar(R.id.toolbar, R.id.toolbar_title, "");
        presenter = new CoinPresenter(this);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerItemDecoration(this,
                LinearLayoutManager.VERTICAL));

        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The loading dialog opened here is dismissed only by showCoinRecords or onRefreshFailed.
        presenter.loadCoinRecords(recordType, 0);
        loadingDialog.show("");
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void onUserInfoLoaded(UserInfo userInfo) {
        //no op
    }

    //加载更多
    @Override
    public void onLoadMore() {
        // Next page assumes ten records per page with the first page numbered 0: 10 records gives
        // 9/10+1 = 1, and 25 records gives 24/10+1 = 3.
        int length = coinRecords.size()-1;
        int pageNum = length/10+0+1;
        presenter.loadMoreCoinRecords(recordType, pageNum);
    }

    @Override
    public void onLoadFailed(String message) {
        //no op
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        // Ends the pull gesture at once, so the loading dialog rather than the refresh indicator
        // covers the wait.
        mSwipeRefreshLayout.finishRefresh();
        presenter.loadCoinRecords(recordType, 0);
        loadingDialog.show("");
    }

    //重新刷新按键事件
    @OnClick(R.id.no_result_layout_main)
    public void refreshAction() {
        // Restores the list container before reloading so a successful result shows in it; a
        // failing one hides it again in onRefreshFailed.
        mNoResultView.setVisibility(View.GONE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        presenter.loadCoinRecords(recordType, 0);
        loadingDialog.show(getString(R.string.loading));
    }

    @Override
    public void showCoinRecords(List<CoinRecData> coinRecords) {
        loadingDialog.dismiss();
        // Reset first so an empty result leaves no stale records behind, and onLoadMore then
        // counts from zero.
        this.coinRecords = new ArrayList<>();
        //没数据显示，有数据隐藏
        if (coinRecords ==null || coinRecords.size()==0){
            mNoResultView.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
            mNoResultImage.setImageResource(R.drawable.feedback_result_a);
            mTextView.setText(getString(R.string.result_no_result)+"");
            showToast(getString(R.string.not_fount_data));
        } else {
            mNoResultView.setVisibility(View.GONE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            this.coinRecords = coinRecords;
            // A new adapter for each first-page result drops any earlier end footer and load-more
            // state.
            CoinRecAdapter adapter = new CoinRecAdapter(this,this.coinRecords);
            adapter.setLoadingView(new LoadMoreView(this));
            adapter.openLoadAnimation();
            mRv.setAdapter(adapter);

            // Registers this activity as the load-more callback and enables load-more, so reaching
            // the end of the list calls onLoadMore.
            adapter.setOnLoadMoreListener(this);
            adapter.openLoadMore(this.coinRecords.size(), true);
        }
    }

    @Override
    public void onRefreshFailed(String message) {
        // Dismissed first so the dialog does not stay up after a failed first-page load.
        loadingDialog.dismiss();
        //错误,没数据显示，有数据隐藏
        mSwipeRefreshLayout.finishRefresh();
        mNoResultView.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setVisibility(View.GONE);
        mNoResultImage.setImageResource(R.drawable.feedback_result_a);
    }

    @Override
    public void appendCoinRecords(List<CoinRecData> coinRecords) {
        // A null or empty page marks the end: load-more is switched off with false and an end
        // footer is added. The cast needs the CoinRecAdapter set by showCoinRecords.
        if (coinRecords ==null || coinRecords.size()==0){
            //暂无更多数据...
            CoinRecAdapter adapter = (CoinRecAdapter) mRv.getAdapter();
            adapter.notifyDataChangedAfterLoadMore(false);
            // Inflated against the list's parent for layout parameters but not attached, because
            // addFooterView attaches it.
            View view = getLayoutInflater().inflate(R.layout.loading_end,(ViewGroup) mRv.getParent(),false);
            adapter.addFooterView(view);
        } else {
            // Adds to the very list the adapter holds, so a notify is enough and no new adapter is
            // needed.
            this.coinRecords.addAll(coinRecords);
            ((CoinRecAdapter) mRv.getAdapter()).notifyDataChangedAfterLoadMore(true);
        }
    }
}
