/*
 * Shows a pull-to-refresh, paged list of answer documents for a search type and keyword, with an
 * image-and-text placeholder when the result is empty or loading fails. A caller starts the first
 * load through loadAnswerDocs, which asks AnswerDocPresenter for data only when the user is logged
 * in. Results come back through the AnswerDocListView callbacks, which switch between the list and
 * the placeholder. Pulling down asks the presenter to refresh, scrolling to the end asks for the
 * next page by number, and tapping the error placeholder retries. All of these paths share the
 * saved type and keyword, the answerDocs list and the current adapter.
 */
package com.prirenia.hospitalmodule.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.hospitalmodule.R;
import com.prirenia.basictools.BaseFragment;
import com.prirenia.basictools.LoadingDialog;
import com.prirenia.basictools.manager.UserSession;
import com.prirenia.basictools.mvp.view.hospital.AnswerDocListView;
import com.prirenia.basictools.mvp.model.hospital.AnswerDocData;
import com.prirenia.basictools.utils.StringUtils;
import com.prirenia.basictools.view.LoadMoreView;
import com.prirenia.basictools.weight.DividerDecoration;
import com.prirenia.hospitalmodule.AnswerDocPresenter;
import com.prirenia.hospitalmodule.adapter.AnswerDocAdapter;

import java.util.ArrayList;
import java.util.List;

import ldy.com.baserecyclerview.BaseRecyclerAdapter;
import ldy.com.baserecyclerview.recyclerview.SwipeMenuRecyclerView;
import ldy.com.baserecyclerview.refresh.PullToRefreshLayout;

public class AnswerDocListFragment extends BaseFragment implements AnswerDocListView, BaseRecyclerAdapter.OnLoadMoreListener, PullToRefreshLayout.OnRefreshListener {

    /**
     * Shared by every caller of getInstance; it is static, so it outlives any one fragment object.
     */
    private static AnswerDocListFragment instance = null;

    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout mRefreshLayout;
    @BindView(R.id.no_result_view)
    View mNoResultView;
    @BindView(R.id.no_result_img)
    ImageView mNoResultImage;
    @BindView(R.id.no_result_text)
    TextView mNoResultText;

    /**
     * Set when a first load starts and cleared only when no request is sent; retries, refreshes
     * and load-more requests do not check it.
     */
    private boolean loadInProgress = false;
    private AnswerDocAdapter adapter;
    LoadingDialog loadingDialog;
    /**
     * Used by onLoadMore to work out the page number and grown by appendAnswerDocs; it is reset
     * whenever a full result arrives.
     */
    private List<AnswerDocData> answerDocs;
    private AnswerDocPresenter presenter;
    private String type;
    private String keyword;

    @Override
    public void onDataLoaded(Object data) {
        // The data is cast without a check to a list of AnswerDocData and handled like a first
        // load.
        showAnswerDocs((List<AnswerDocData>) data);
    }

    /**
     * Returns the one static fragment, creating it on the first call.
     */
    public AnswerDocListFragment getInstance() {
        if (instance == null) {
            instance = new AnswerDocListFragment();
        }
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_answer_self, container, false);
        ButterKnife.bind(this, view);
        // The dialog exists only from this point. An earlier call to loadAnswerDocs returns
        // without setting the busy flag, so a later call can still load.
        loadingDialog = new LoadingDialog(getActivity());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
    }

    public void loadAnswerDocs(String type, String keyword) {
        // Repeat calls are ignored while the flag is set. The pager asks again on every layout,
        // so a list that has loaded keeps it set.
        if (loadInProgress) {
            return;
        }
        if (loadingDialog == null) {
            return;
        }
        loadInProgress = true;
        loadingDialog.show(getString(R.string.loading));
        // The type and keyword are kept so that retry, pull-to-refresh and load-more all repeat the
        // same search.
        this.type = type;
        this.keyword = keyword;
        if (presenter == null) {
            presenter = new AnswerDocPresenter(this);
        }
        // A request is sent only for a logged-in user; otherwise the dialog closes at once and a
        // later call, once signed in, may load.
        if (UserSession.getInstance(getContext()).checkLoggedIn(getActivity())) {
            presenter.getAnswerDocs(type, keyword, null);
        } else {
            loadInProgress = false;
            loadingDialog.dismiss();
        }
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The divider colour is transparent, so items are separated by space alone; both sizes are
        // converted from dp to pixels.
        mRecyclerView.addItemDecoration(new DividerDecoration(0, getResources().getColor(R.color.transparent),//item之间使用颜色做分隔线
                StringUtils.dipToPx(getActivity(), 4.0F),
                StringUtils.dipToPx(getActivity(), 10.0F),
                0));
        mRefreshLayout.setOnRefreshListener(this);
    }

    public void showAnswerDocs(List<AnswerDocData> docs) {
        loadingDialog.dismiss();
        // Cleared first, so an empty result makes onLoadMore count from zero rather than from old
        // items.
        answerDocs = new ArrayList<>();
        if (docs == null || docs.size() == 0) {
            mNoResultView.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
            mNoResultImage.setImageResource(R.drawable.feedback_result_c);
            mNoResultText.setText("还没有问题哦");
        } else {
            mNoResultView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            answerDocs = docs;
            adapter = new AnswerDocAdapter(getActivity(), docs);
            adapter.setLoadingView(new LoadMoreView(getActivity()));//给RecyclerView底部添加加载中布局
            adapter.initLoadMore();
            mRecyclerView.setAdapter(adapter);
            adapter.setOnLoadMoreListener(this);
            // Load-more starts from the current item count; further pages then come in through
            // onLoadMore and appendAnswerDocs.
            adapter.openLoadMore(docs.size(), true);
        }
    }

    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadError(String error) {
        // The busy flag is left set. The placeholder text set below is what refreshAction checks
        // before it allows a retry.
        loadingDialog.dismiss();
        showToast(error);
        mNoResultView.setVisibility(View.VISIBLE);
        mRefreshLayout.setVisibility(View.GONE);
        mNoResultImage.setImageResource(R.drawable.feedback_result_a);
        mNoResultText.setText(getString(R.string.result_no_wifi));
    }

    @OnClick(R.id.no_result_view)
    public void refreshAction() {
        // Only the error state can be retried. The empty-result placeholder has different text, so
        // tapping it does nothing.
        if (mNoResultText.getText().toString().equals(getString(R.string.result_no_wifi))) { //网络错误
            mNoResultView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            loadingDialog.show(getString(R.string.loading));
            if (UserSession.getInstance(getContext()).checkLoggedIn(getActivity())) {
                presenter.getAnswerDocs(type, keyword, null);
            } else {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void refreshAnswerDocs(List<AnswerDocData> docs) {
        // Unlike showAnswerDocs, this does not close the loading dialog, because onRefresh never
        // shows it.
        answerDocs = new ArrayList<>();
        if (docs == null || docs.size() == 0) {
            mNoResultView.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
            mNoResultImage.setImageResource(R.drawable.feedback_result_c);
            mNoResultText.setText("还没有问题哦");
        } else {
            mNoResultView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRefreshLayout.finishRefresh();
            answerDocs = docs;
            adapter = new AnswerDocAdapter(getActivity(), docs);
            adapter.setLoadingView(new LoadMoreView(getActivity()));
            adapter.initLoadMore();
            adapter.setOnLoadMoreListener(this);
            adapter.openLoadMore(docs.size(), true);
            mRecyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onRefreshError(String error) {
        mRefreshLayout.finishRefresh();
        showToast(error);
    }

    @Override
    public void appendAnswerDocs(List<AnswerDocData> docs) {
        if (docs == null || docs.size() == 0) {
            AnswerDocAdapter adapter = (AnswerDocAdapter) mRecyclerView.getAdapter();
            adapter.notifyDataChangedAfterLoadMore(false);
            // An empty page marks the end of the list: load-more is told that no data came, and a
            // loading_end footer is added below the list.
            adapter.addFooterView(getActivity().getLayoutInflater().inflate(R.layout.loading_end, (ViewGroup) mRecyclerView.getParent(), false));
        } else {
            // answerDocs has to keep growing here, or the page number that onLoadMore computes
            // would not advance.
            answerDocs.addAll(docs);
            ((AnswerDocAdapter) mRecyclerView.getAdapter()).notifyDataChangedAfterLoadMore(true);
        }
    }

    @Override
    public void onLoadMore() {
        // 每页10条，按已加载条数计算页码
        int page = (answerDocs.size() - 1) / 10 + 1;
        presenter.loadMoreAnswerDocs(type, keyword, page, null);
    }

    @Override
    public void onRefresh() {
        // The spinner closes before the request is sent, not when the result arrives;
        // refreshAnswerDocs and onRefreshError close it again.
        mRefreshLayout.finishRefresh();
        presenter.refreshAnswerDocs(type, keyword, 10, null);
    }
}
