package com.prirenia.basictools.mvp.view;

import com.prirenia.basictools.mvp.model.TopicSelfModule;

import java.util.List;

/**
 * Show, append and inherited onData share one list type; notice and empty states are separate
 * callbacks.
 */
public interface TopicSelfView extends DataView<List<TopicSelfModule.TopicData>> {
    void showTopics(List<TopicSelfModule.TopicData> list);
    void appendTopics(List<TopicSelfModule.TopicData> list);
    void showError(String error);
    void showEmpty(String message);
    void showNotice(String message);
}
