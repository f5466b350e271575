/*
 * Callbacks for one health check view record or an error message; onData matches the inherited
 * method.
 */
package com.prirenia.basictools.mvp.view;

import com.prirenia.basictools.mvp.model.HealthCheckViewModule;

public interface HealthCheckDetailView extends DataView<HealthCheckViewModule.HealthCheckViewData> {
    void onData(HealthCheckViewModule.HealthCheckViewData data);
    void showError(String message);
}
