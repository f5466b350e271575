package com.prirenia.basictools.mvp.view;

import com.prirenia.basictools.mvp.model.FetusChangeModule;

import java.util.List;

/**
 * Three list callbacks share one element type, and all are required on top of the inherited onData
 * and onError.
 */
public interface FetusChangeView extends DataView<List<FetusChangeModule.FetusChangeData>> {
    void showChanges(List<FetusChangeModule.FetusChangeData> list);
    void appendChanges(List<FetusChangeModule.FetusChangeData> list);
    void showHistory(List<FetusChangeModule.FetusChangeData> list);
    void showError(String error);
}
