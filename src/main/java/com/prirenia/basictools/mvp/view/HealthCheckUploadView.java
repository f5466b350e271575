/*
 * Callbacks that report an upload's outcome: a result record through onData or showUploadResult,
 * or an error text.
 */
package com.prirenia.basictools.mvp.view;

import com.prirenia.basictools.mvp.model.HealthCheckUploadDataModule;

public interface HealthCheckUploadView extends DataView<HealthCheckUploadDataModule.HealthCheckUploadData> {
    void showUploadResult(HealthCheckUploadDataModule.HealthCheckUploadData data);
    void showUploadError(String error);
}
