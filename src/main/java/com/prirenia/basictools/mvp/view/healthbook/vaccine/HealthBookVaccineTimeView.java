package com.prirenia.basictools.mvp.view.healthbook.vaccine;

import com.prirenia.basictools.mvp.model.healthbook.vaccine.HealthBookVaccineTimeData;

/**
 * A child's vaccine schedule, and the results of saving a dose's date.
 */
public interface HealthBookVaccineTimeView {
    void onLoadSuccess(HealthBookVaccineTimeData data);

    void onLoadFailed(String error);

    void showToast(String msg);
}
