/*
 * Callbacks for one check-time detail record, a loading state and an error text.
 */
package com.prirenia.basictools.mvp.view;

import com.prirenia.basictools.mvp.model.CheckTimeDetailModule;

public interface CheckTimeDetailView extends DataView<CheckTimeDetailModule.CheckTimeDetailData> {
    void showLoading();
    void showError(String error);
}
