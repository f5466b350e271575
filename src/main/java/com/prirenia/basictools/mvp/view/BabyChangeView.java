package com.prirenia.basictools.mvp.view;

import com.prirenia.basictools.mvp.model.BabyChangeModule;

import java.util.List;

/**
 * Three list callbacks share one element type, and all are required besides onData and onError.
 */
public interface BabyChangeView extends DataView<List<BabyChangeModule.BabyChangeData>> {
    void showChanges(List<BabyChangeModule.BabyChangeData> list);
    void appendChanges(List<BabyChangeModule.BabyChangeData> list);
    void showHistory(List<BabyChangeModule.BabyChangeData> list);
    void showError(String error);
}
