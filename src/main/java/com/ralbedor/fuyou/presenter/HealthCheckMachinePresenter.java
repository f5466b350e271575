/*
 * Fetches the latest health-check machine reading from the server and hands its entity to the
 * view, or the error message on failure. Each loadData call sends one asynchronous request and
 * reports back once it ends.
 */
package com.ralbedor.fuyou.presenter;

import com.prirenia.basictools.mvp.model.HealthCheckMachineModule;
import com.prirenia.basictools.mvp.view.HealthCheckMachineView;
import com.prirenia.basictools.retrofit.ApiCallback;
import com.ralbedor.fuyou.App;

/**
 * 健康一体机Presenter
 */
public class HealthCheckMachinePresenter {
    private HealthCheckMachineView view;

    public HealthCheckMachinePresenter(HealthCheckMachineView view) {
        this.view = view;
    }

    /**
     * 加载最近一次检测数据
     */
    public void loadData() {
        App.apiService.getHealthCheckMachineData().enqueue(new ApiCallback<HealthCheckMachineModule>() {
            @Override
            public void onData(HealthCheckMachineModule data) {
                // Only the entity inside the response reaches the view, not the whole module.
                view.showData(data.getEntity());
            }

            @Override
            public void onError(String msg) {
                view.onError(msg);
            }
        });
    }
}
