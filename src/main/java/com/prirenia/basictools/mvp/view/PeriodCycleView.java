/*
 * Callbacks for one period cycle record or an error; onData matches the inherited signature.
 */
package com.prirenia.basictools.mvp.view;

import com.prirenia.basictools.mvp.model.PeriodCycleModule;

public interface PeriodCycleView extends DataView<PeriodCycleModule.PeriodCircle> {
    void onData(PeriodCycleModule.PeriodCircle circle);
    void showError(String error);
}
