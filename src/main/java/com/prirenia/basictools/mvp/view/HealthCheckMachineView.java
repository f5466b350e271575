/*
 * Callbacks for one machine reading record, which can arrive through onData or showData, or an
 * error message.
 */
package com.prirenia.basictools.mvp.view;

import com.prirenia.basictools.mvp.model.HealthCheckMachineModule;

public interface HealthCheckMachineView extends DataView<HealthCheckMachineModule.HealthCheckMachineData> {
    /**
     * Same signature as the inherited onData, so one implementation covers both.
     */
    void onData(HealthCheckMachineModule.HealthCheckMachineData data);
    /** The readings the presenter loaded. */
    void showData(HealthCheckMachineModule.HealthCheckMachineData data);
    void showError(String message);
}
