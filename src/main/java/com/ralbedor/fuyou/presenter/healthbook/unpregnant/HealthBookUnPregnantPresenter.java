/*
 * Loads the saved pre-pregnancy self record from the health book and submits an edited one. submit
 * flattens the bean into a string map with Gson and posts it under the health-book URL read from
 * the session. The view hears of success, or gets the server's message on failure.
 */
package com.ralbedor.fuyou.presenter.healthbook.unpregnant;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.prirenia.basictools.manager.UserSession;
import com.prirenia.basictools.mvp.model.BaseModule;
import com.prirenia.basictools.mvp.model.healthbook.UnPregnant.HealthBookUnPregnantSelfBean;
import com.prirenia.basictools.mvp.model.healthbook.UnPregnant.HealthBookUnPregnantSelfModule;
import com.prirenia.basictools.mvp.view.healthbook.unpregnant.HealthBookUnPregnantView;
import com.prirenia.basictools.retrofit.ApiCallback;
import com.ralbedor.fuyou.App;

import java.util.HashMap;
import java.util.Map;

/**
 * 备孕爸妈自我记录: loads the saved record and submits the form's.
 */
public class HealthBookUnPregnantPresenter {
    private HealthBookUnPregnantView view;

    public HealthBookUnPregnantPresenter(HealthBookUnPregnantView view) {
        this.view = view;
    }

    public void loadData(Context context) {
        String msbUrl = UserSession.getInstance(context).getUserInfo().getMsbUrl();
        App.apiService.fetchUnPregnantSelf(msbUrl).enqueue(new ApiCallback<HealthBookUnPregnantSelfModule>() {
            @Override
            public void onData(HealthBookUnPregnantSelfModule data) {
                view.showData(data.getEntity());
            }

            @Override
            public void onError(String msg) {
                view.showError(msg);
            }
        });
    }

    /** Sends every field the bean holds, under its own name. */
    public void submit(Context context, HealthBookUnPregnantSelfBean bean) {
        Map<String, String> fields = new HashMap<>();
        // Gson turns each serialised field into a map entry keyed by its JSON name. With default
        // settings, fields holding null are skipped, so their keys are absent from the map.
        // getAsString works on primitive values, so fields should be strings, numbers or booleans;
        // a number such as 3 is sent as "3".
        for (Map.Entry<String, JsonElement> field : new Gson().toJsonTree(bean).getAsJsonObject().entrySet()) {
            fields.put(field.getKey(), field.getValue().getAsString());
        }
        String msbUrl = UserSession.getInstance(context).getUserInfo().getMsbUrl();
        App.apiService.saveUnPregnantSelf(msbUrl, fields).enqueue(new ApiCallback<BaseModule>() {
            @Override
            public void onData(BaseModule data) {
                view.showSubmitSuccess();
            }

            @Override
            public void onError(String msg) {
                // Failures reach the view through showMessage, while loadData uses showError.
                view.showMessage(msg);
            }
        });
    }
}
