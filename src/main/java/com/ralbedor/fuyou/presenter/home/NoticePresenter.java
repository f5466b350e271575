/*
 * Loads today's health notices of one type, page by page. loadNotices fills the list and
 * loadMoreNotices appends to it, using the same request with the caller's page number.
 */
package com.ralbedor.fuyou.presenter.home;

import com.ralbedor.fuyou.App;
import com.prirenia.basictools.mvp.model.home.TodayNoticeModule;
import com.prirenia.basictools.retrofit.ApiCallback;

/**
 * 今日健康通知: the notices of a type, ten a page.
 */
public class NoticePresenter {
    private NoticeView view;

    public NoticePresenter(NoticeView view) {
        this.view = view;
    }

    /**
     * The page number is sent unchanged; the caller keeps track of which page comes next.
     */
    public void loadNotices(String type, int page) {
        App.apiService.getNotices(type, page).enqueue(new ApiCallback<TodayNoticeModule>() {
            @Override
            public void onData(TodayNoticeModule data) {
                view.showNotices(data.getList());
            }

            @Override
            public void onError(String msg) {
                // A failed first load goes to showLoadError, while a failed later page is only
                // shown as a message through showMessage.
                view.showLoadError(msg);
            }
        });
    }

    public void loadMoreNotices(String type, int page) {
        App.apiService.getNotices(type, page).enqueue(new ApiCallback<TodayNoticeModule>() {
            @Override
            public void onData(TodayNoticeModule data) {
                view.showMoreNotices(data.getList());
            }

            @Override
            public void onError(String msg) {
                view.showMessage(msg);
            }
        });
    }
}
