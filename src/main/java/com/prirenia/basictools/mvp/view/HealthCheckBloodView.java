/*
 * Callbacks for a list of blood check records or an error; onData repeats the inherited signature,
 * so one method serves both.
 */
package com.prirenia.basictools.mvp.view;

import com.prirenia.basictools.mvp.model.HealthCheckBloodModule;

import java.util.List;

public interface HealthCheckBloodView extends DataView<List<HealthCheckBloodModule.HealthCheckBloodData>> {
    void onData(List<HealthCheckBloodModule.HealthCheckBloodData> list);
    void showError(String error);
}
