/*
 * Reads four parts of the user's health book from the server: the mother's base info, her record,
 * the list of children, and one child's vaccine schedule. Each request method reads the
 * health-book URL from the session's user info at call time and sends it as the first argument. It
 * then reports the entity, or the list for children, through its own pair of success and error
 * callbacks on the view. None of the four requests depends on another.
 */
package com.ralbedor.fuyou.presenter.healthbook;

import android.content.Context;

import com.prirenia.basictools.manager.UserSession;
import com.prirenia.basictools.mvp.model.healthbook.HealthBookBaseInfoModule;
import com.prirenia.basictools.mvp.model.healthbook.HealthBookModule;
import com.prirenia.basictools.mvp.model.healthbook.HealthBookRecordModule;
import com.prirenia.basictools.mvp.model.healthbook.vaccine.HealthBookVaccineTimeModule;
import com.prirenia.basictools.mvp.view.healthbook.HealthBookView;
import com.prirenia.basictools.retrofit.ApiCallback;
import com.ralbedor.fuyou.App;

/**
 * 健康手册: the mother's base info, her record flags, the children and a child's vaccine dates, from
 * the user's health book (its msb URL).
 */
public class HealthBookPresenter {
    private HealthBookView view;

    public HealthBookPresenter(HealthBookView view) {
        this.view = view;
    }

    public void requestBaseInfo(Context context) {
        // The URL is read on every call rather than kept in a field, so each request uses whatever
        // the session holds at that moment.
        String msbUrl = UserSession.getInstance(context).getUserInfo().getMsbUrl();
        App.apiService.fetchBaseInfo(msbUrl).enqueue(new ApiCallback<HealthBookBaseInfoModule>() {
            @Override
            public void onData(HealthBookBaseInfoModule data) {
                view.onBaseInfoLoaded(data.getEntity());
            }

            @Override
            public void onError(String msg) {
                view.onBaseInfoError(msg);
            }
        });
    }

    public void requestRecordInfo(Context context) {
        String msbUrl = UserSession.getInstance(context).getUserInfo().getMsbUrl();
        App.apiService.fetchRecord(msbUrl).enqueue(new ApiCallback<HealthBookRecordModule>() {
            @Override
            public void onData(HealthBookRecordModule data) {
                view.onRecordLoaded(data.getEntity());
            }

            @Override
            public void onError(String msg) {
                view.onRecordError(msg);
            }
        });
    }

    public void requestChildInfo(Context context) {
        String msbUrl = UserSession.getInstance(context).getUserInfo().getMsbUrl();
        App.apiService.fetchHealthBook(msbUrl).enqueue(new ApiCallback<HealthBookModule>() {
            @Override
            public void onData(HealthBookModule data) {
                // Children come from the response's list, not its entity, unlike the other three
                // requests.
                view.onChildListLoaded(data.getList());
            }

            @Override
            public void onError(String msg) {
                view.onChildListError(msg);
            }
        });
    }

    public void loadVaccineTime(Context context, String childId) {
        String msbUrl = UserSession.getInstance(context).getUserInfo().getMsbUrl();
        // childId picks whose vaccine schedule is returned. HealthBookVaccineTimePresenter makes
        // the same request but reports to a different view.
        App.apiService.fetchVaccineTime(msbUrl, childId).enqueue(new ApiCallback<HealthBookVaccineTimeModule>() {
            @Override
            public void onData(HealthBookVaccineTimeModule data) {
                view.onVaccineTimeLoaded(data.getEntity());
            }

            @Override
            public void onError(String msg) {
                view.onVaccineTimeError(msg);
            }
        });
    }
}
