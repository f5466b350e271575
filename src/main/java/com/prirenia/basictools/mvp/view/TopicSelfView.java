package com.prirenia.basictools.mvp.view;

import com.prirenia.basictools.mvp.model.TopicSelfModule;

import java.util.List;

/**
 * The collected items: the first page, the next pages, a refresh, and cancelling one.
 */
public interface TopicSelfView {
    void onTopicsLoaded(List<TopicSelfModule.TopicData> data);
    void onTopicsLoadFailed(String error);
    void onMoreTopicsLoaded(List<TopicSelfModule.TopicData> data);
    void onLoadMoreFailed(String error);
    void onTopicsRefreshed(List<TopicSelfModule.TopicData> data);
    void onRefreshFailed(String error);
    void onDeleteResult(String message);
}
