/*
 * Shows a child's vaccine schedule and records the day a dose was given, both against the
 * health-book URL read from the session at call time. Loading reports the schedule entity or the
 * error. Saving only shows a toast, either a fixed success text or the server's message, and does
 * not reload the schedule.
 */
package com.ralbedor.fuyou.presenter.healthbook.vaccine;

import android.content.Context;

import com.prirenia.basictools.manager.UserSession;
import com.prirenia.basictools.mvp.model.BaseModule;
import com.prirenia.basictools.mvp.model.healthbook.vaccine.HealthBookVaccineTimeBean;
import com.prirenia.basictools.mvp.model.healthbook.vaccine.HealthBookVaccineTimeModule;
import com.prirenia.basictools.mvp.view.healthbook.vaccine.HealthBookVaccineTimeView;
import com.prirenia.basictools.retrofit.ApiCallback;
import com.ralbedor.fuyou.App;

/**
 * 疫苗时间表: a child's vaccines by age, and the day a dose was given.
 */
public class HealthBookVaccineTimePresenter {
    private HealthBookVaccineTimeView view;

    public HealthBookVaccineTimePresenter(HealthBookVaccineTimeView view) {
        this.view = view;
    }

    public void loadVaccineTime(Context context, String childId) {
        String msbUrl = UserSession.getInstance(context).getUserInfo().getMsbUrl();
        App.apiService.fetchVaccineTime(msbUrl, childId).enqueue(new ApiCallback<HealthBookVaccineTimeModule>() {
            @Override
            public void onData(HealthBookVaccineTimeModule data) {
                view.onLoadSuccess(data.getEntity());
            }

            @Override
            public void onError(String msg) {
                view.onLoadFailed(msg);
            }
        });
    }

    /** date: "yyyy-MM-dd", or "null" to clear the dose's date. */
    public void saveVaccineFinish(Context context, String childId, HealthBookVaccineTimeBean bean, String date) {
        String msbUrl = UserSession.getInstance(context).getUserInfo().getMsbUrl();
        // The dose is identified by the bean's id alone, and the date string is passed to the
        // server unchanged.
        App.apiService.saveVaccineFinish(msbUrl, childId, bean.getId(), date).enqueue(new ApiCallback<BaseModule>() {
            @Override
            public void onData(BaseModule data) {
                // The success toast reads "saved successfully".
                view.showToast("保存成功");
            }

            @Override
            public void onError(String msg) {
                view.showToast(msg);
            }
        });
    }
}
