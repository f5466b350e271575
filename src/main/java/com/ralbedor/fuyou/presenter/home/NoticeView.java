package com.ralbedor.fuyou.presenter.home;

import com.prirenia.basictools.mvp.model.home.TodayNoticeData;

import java.util.List;

/**
 * 今日健康通知列表: the first page, the next pages, a message, and a failed load.
 */
public interface NoticeView {
    void showNotices(List<TodayNoticeData> notices);

    void showMoreNotices(List<TodayNoticeData> notices);

    void showMessage(String msg);

    void showLoadError(String error);
}
