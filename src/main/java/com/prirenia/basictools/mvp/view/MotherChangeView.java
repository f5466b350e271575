/*
 * Callbacks for MotherChangeModule change lists: shown, appended or shown as history, all with the
 * same list type, plus an error text.
 */
package com.prirenia.basictools.mvp.view;

import com.prirenia.basictools.mvp.model.MotherChangeModule;

import java.util.List;

public interface MotherChangeView extends DataView<List<MotherChangeModule.MotherChangeData>> {
    void showChanges(List<MotherChangeModule.MotherChangeData> list);
    void appendChanges(List<MotherChangeModule.MotherChangeData> list);
    void showHistory(List<MotherChangeModule.MotherChangeData> list);
    void showError(String error);
}
