/*
 * Shows the user's collected items of one type as a paged, pull-to-refresh list whose rows can be
 * uncollected through a swipe button. CollectArticlePresenter does the loading and answers through
 * the TopicSelfView callbacks here. The first load and a retry build a new adapter, and so does a
 * refresh; load-more appends to the list, and failures swap in a no-result view. The field topics
 * is the list given to the adapter, and paging, removal and uncollecting all index into it.
 * getInstance hands out one shared instance until onDestroy clears it.
 */
package com.ralbedor.fuyou.fragment;

import android.graphics.Color;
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

import com.ralbedor.fuyou.App;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.adapter.CollectArticleAdapter;
import com.ralbedor.fuyou.presenter.CollectArticlePresenter;
import com.prirenia.basictools.BaseFragment;
import com.prirenia.basictools.LoadingDialog;
import com.prirenia.basictools.mvp.model.TopicSelfModule;
import com.prirenia.basictools.mvp.view.TopicSelfView;
import com.prirenia.basictools.utils.StringUtils;
import com.prirenia.basictools.view.ListDivider;

import java.util.ArrayList;
import java.util.List;

import ldy.com.baserecyclerview.BaseRecyclerAdapter;
import ldy.com.baserecyclerview.recyclerview.SwipeMenu;
import ldy.com.baserecyclerview.recyclerview.SwipeMenuCreator;
import ldy.com.baserecyclerview.recyclerview.SwipeMenuItem;
import ldy.com.baserecyclerview.recyclerview.SwipeMenuItemClickListener;
import ldy.com.baserecyclerview.recyclerview.SwipeMenuRecyclerView;
import ldy.com.baserecyclerview.refresh.PullToRefreshLayout;

// 收藏的文章
public class CollectArticleFragment extends BaseFragment implements TopicSelfView, BaseRecyclerAdapter.OnLoadMoreListener, PullToRefreshLayout.OnRefreshListener {

    private static CollectArticleFragment instance = null;

    public static CollectArticleFragment getInstance() {
        if (instance == null) {
            instance = new CollectArticleFragment();
        }
        return instance;
    }

    @BindView(R.id.topic_self_swipeLayout)
    PullToRefreshLayout mRefreshLayout;          //下拉刷新view
    @BindView(R.id.topic_self_pullrecyclerview)
    SwipeMenuRecyclerView mRecyclerView;   //列表view
    @BindView(R.id.topic_self_layout_no_result)
    View mNoResultView;          //无话题view
    @BindView(R.id.topic_self_image_no_result)
    ImageView mNoResultImage;    //无话题图标
    @BindView(R.id.topic_self_text_no_result)
    TextView mNoResultText;      //无话题提示

    private CollectArticleAdapter adapter;              //列表数据适配器
    private List<TopicSelfModule.TopicData> topics;    //列表显示的数据
    LoadingDialog progressDialog;

    private CollectArticlePresenter presenter;         //p层
    protected String collectType = "1";                //收藏类型: "1" 文章, "2" 视频

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound against the inflated root. The loading dialog is created here so that
        // initViews can show it straight away.
        View root = inflater.inflate(R.layout.fragment_topic_self, container, false);
        ButterKnife.bind(root);
        progressDialog = new LoadingDialog(getActivity());
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    private void initViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The swipe creator and click listener are set on the view here, and again on every
        // adapter that is built later.
        mRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        mRecyclerView.setSwipeMenuItemClickListener(swipeMenuItemClickListener);
        mRefreshLayout.setOnRefreshListener(this);

        // The presenter is created once, before the first load, and reused for refresh, load-more
        // and uncollect.
        presenter = new CollectArticlePresenter(this);

        // The dialog is shown before the network check, so both paths end in a dismiss:
        // onTopicsLoaded and onTopicsLoadFailed each dismiss it.
        progressDialog.show(getString(R.string.loading));
        if (App.getInstance().isNetworkAvailable(getActivity())) {
            presenter.loadCollects(collectType);
        } else {
            onTopicsLoadFailed("网络连接失败");
        }
    }

    @Override
    public void onTopicsLoaded(List<TopicSelfModule.TopicData> data) {
        progressDialog.dismiss();
        // topics is reset to an empty list first, so later paging and removal work on a non-null
        // list even when nothing came back.
        topics = new ArrayList<>();
        if (data != null && data.size() != 0) {
            mNoResultView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            // topics and the new adapter are given the same list object, so later appends and
            // removals on topics act on the list the adapter was built with.
            topics = data;
            adapter = new CollectArticleAdapter(getActivity(), data);
            adapter.setDivider(new ListDivider(getActivity()));
            adapter.openLoadAnimation();
            adapter.setSwipeMenuCreator(swipeMenuCreator);
            adapter.setSwipeMenuItemClickListener(swipeMenuItemClickListener);
            mRecyclerView.setAdapter(adapter);
            adapter.setOnLoadMoreListener(this);

            // Enables load-more with the first batch's size; the adapter reports back through
            // onLoadMore.
            adapter.openLoadMore(data.size(), true);
        } else {
            // Empty result: shows the no-collection image and text. This text differs from the
            // failure text, and refreshAction uses that difference to decide whether to retry.
            mNoResultView.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
            mNoResultImage.setImageResource(R.drawable.feedback_result_c);
            mNoResultText.setText(getString(R.string.result_no_collection));
        }
    }

    public void showToast(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTopicsLoadFailed(String error) {
        progressDialog.dismiss();
        showToast(error);
        mNoResultView.setVisibility(View.VISIBLE);
        mRefreshLayout.setVisibility(View.GONE);
        mNoResultImage.setImageResource(R.drawable.feedback_result_a);
        mNoResultText.setText(getString(R.string.result_no_wifi));
    }

    @OnClick(R.id.topic_self_text_refresh)
    public void refreshAction() {
        // Retry only runs in the failure state. A tap is ignored unless onTopicsLoadFailed set the
        // no-wifi text, so tapping the empty-collection screen does nothing.
        if (mNoResultText.getText().toString().equals(getString(R.string.result_no_wifi))) {
            mNoResultView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            progressDialog.show(getString(R.string.loading));
            if (App.getInstance().isNetworkAvailable(getActivity())) {
                presenter.loadCollects(collectType);
            } else {
                onTopicsLoadFailed("网络连接失败");
            }
        }
    }

    @Override
    public void onMoreTopicsLoaded(List<TopicSelfModule.TopicData> data) {
        if (null != data && data.size() != 0) {
            // Appends to topics, then tells the adapter the load finished and more data may
            // follow.
            topics.addAll(data);
            ((CollectArticleAdapter) mRecyclerView.getAdapter()).notifyDataChangedAfterLoadMore(true);
        } else {

            // A null or empty page ends paging: load-more is closed with false, and a footer
            // inflated from loading_end is added below the list.
            CollectArticleAdapter adapter = (CollectArticleAdapter) mRecyclerView.getAdapter();
            adapter.notifyDataChangedAfterLoadMore(false);
            adapter.addFooterView(getActivity().getLayoutInflater().inflate(R.layout.loading_end, (ViewGroup) mRecyclerView.getParent(), false));
        }

    }

    @Override
    public void onLoadMoreFailed(String str) {
        // Only a toast is shown; the list and the adapter are left as they were.
        showToast(str);
    }

    @Override
    public void onTopicsRefreshed(List<TopicSelfModule.TopicData> data) {
        // Mirrors onTopicsLoaded but without the loading dialog. On an empty result the no-result
        // view is shown with whatever image and text it last had.
        topics = new ArrayList<>();
        if (data != null && data.size() != 0) {
            mNoResultView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRefreshLayout.finishRefresh();//成功reset一下
            topics = data;
            adapter = new CollectArticleAdapter(getActivity(), data);
            adapter.setDivider(new ListDivider(getActivity()));
            adapter.openLoadAnimation();
            adapter.setOnLoadMoreListener(this);
            adapter.openLoadMore(data.size(), true);
            adapter.setSwipeMenuCreator(swipeMenuCreator);
            adapter.setSwipeMenuItemClickListener(swipeMenuItemClickListener);
            mRecyclerView.setAdapter(adapter);
        } else {
            mNoResultView.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefreshFailed(String str) {
        mRefreshLayout.finishRefresh();//取消刷新
        showToast(str);
    }

    @Override
    public void onDeleteResult(String str) {
        showToast(str);
    }

    @Override
    public void onLoadMore() {
        // Page number from the loaded count, as (size - 1) / 10 + 1 with integer division. For
        // example, 10 items give 9 / 10 = 0, so page 1; 11 items give 10 / 10 = 1, so page 2; 20
        // items also give page 2. An empty list gives -1 / 10 = 0 in Java, so page 1.
        int page = ((topics.size() - 1) / 10 + 0) + 1;
        presenter.loadMoreCollects(collectType, page);//加载更多
    }

    @Override
    public void onRefresh() {
        mRefreshLayout.finishRefresh();//取消刷新
        // The result comes back through onTopicsRefreshed or onRefreshFailed.
        presenter.refreshCollects(collectType, 10);
    }

    /**
     * Adds one right-side button per row, 100 dp converted to pixels wide and as tall as the row.
     * The left menu stays empty.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            int width = StringUtils.dipToPx(getActivity(), 100.f);

            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                    .setBackgroundColor(getResources().getColor(R.color.text_light))
                    .setText("取消收藏")
                    .setTextColor(Color.WHITE).setTextSize(12).setWidth(width).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);
        }
    };

    private SwipeMenuItemClickListener swipeMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(ldy.com.baserecyclerview.recyclerview.SwipeMenuBridge menuBridge, int adapterPosition, int position, int direction) {
            menuBridge.closeMenu();
            if (position == 0) {
                // The id is read before the row is removed, so the presenter gets the right item.
                // The row is dropped from topics and the adapter at once, without waiting for
                // onDeleteResult.
                presenter.cancelCollect(topics.get(adapterPosition).getAID() + "", collectType);
                topics.remove(adapterPosition);
                adapter.notifyRemoved(adapterPosition);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared instance goes with its screen; the next getInstance call builds a new one.
        instance = null;
    }
}
