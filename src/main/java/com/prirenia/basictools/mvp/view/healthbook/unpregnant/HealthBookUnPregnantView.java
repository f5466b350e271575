package com.prirenia.basictools.mvp.view.healthbook.unpregnant;

import com.prirenia.basictools.mvp.model.healthbook.UnPregnant.HealthBookUnPregnantSelfBean;

/**
 * The pre-pregnancy self record: the saved record (null if none), and the submit's result.
 */
public interface HealthBookUnPregnantView {
    void showData(HealthBookUnPregnantSelfBean bean);

    void showError(String message);

    void showSubmitSuccess();

    void showMessage(String message);
}
