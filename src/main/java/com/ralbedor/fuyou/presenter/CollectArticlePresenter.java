/*
 * Asks the API for the user's collected items and passes the results, or the error messages, to a
 * TopicSelfView. Loading, loading more and refreshing each ask for a window of items by offset and
 * count. Cancelling sends the item id and type, and reports either a fixed success text or the
 * error text.
 */
package com.ralbedor.fuyou.presenter;

import com.prirenia.basictools.mvp.model.BaseModule;
import com.prirenia.basictools.mvp.model.TopicSelfModule;
import com.prirenia.basictools.mvp.view.TopicSelfView;
import com.prirenia.basictools.retrofit.ApiCallback;
import com.ralbedor.fuyou.App;

/**
 * 我的收藏: the collected items of one type ("1" articles, "2" videos), 10 a page (pages count
 * from 0), and cancelling one.
 */
public class CollectArticlePresenter {
    private static final int PAGE_SIZE = 10;
    private TopicSelfView view;

    public CollectArticlePresenter(TopicSelfView view) {
        this.view = view;
    }

    public void loadCollects(String type) {
        App.apiService.getCollects(type, 0, PAGE_SIZE).enqueue(new ApiCallback<TopicSelfModule>() {
            @Override
            public void onData(TopicSelfModule data) {
                view.onTopicsLoaded(data.getList());
            }

            @Override
            public void onError(String msg) {
                view.onTopicsLoadFailed(msg);
            }
        });
    }

    public void loadMoreCollects(String type, int page) {
        // The offset is page times PAGE_SIZE, so page 2 asks for items 20 to 29; the caller keeps
        // track of the page number.
        App.apiService.getCollects(type, page * PAGE_SIZE, PAGE_SIZE).enqueue(new ApiCallback<TopicSelfModule>() {
            @Override
            public void onData(TopicSelfModule data) {
                view.onMoreTopicsLoaded(data.getList());
            }

            @Override
            public void onError(String msg) {
                view.onLoadMoreFailed(msg);
            }
        });
    }

    /** The first pageSize items again. */
    public void refreshCollects(String type, int pageSize) {
        // Starts from 0 with a count chosen by the caller, so pageSize 30 returns items 0 to 29 in
        // one request, delivered through onTopicsRefreshed rather than onMoreTopicsLoaded.
        App.apiService.getCollects(type, 0, pageSize).enqueue(new ApiCallback<TopicSelfModule>() {
            @Override
            public void onData(TopicSelfModule data) {
                view.onTopicsRefreshed(data.getList());
            }

            @Override
            public void onError(String msg) {
                view.onRefreshFailed(msg);
            }
        });
    }

    public void cancelCollect(String articleId, String type) {
        App.apiService.cancelCollect(articleId, type).enqueue(new ApiCallback<BaseModule>() {
            @Override
            public void onData(BaseModule data) {
                // Success and failure both end in onDeleteResult, so only the text tells the view
                // which one happened.
                view.onDeleteResult("已取消收藏");
            }

            @Override
            public void onError(String msg) {
                view.onDeleteResult(msg);
            }
        });
    }
}
