/*
 * Callbacks for EatSolidModule entries: a list through onData, showItems or appendItems, plus
 * error and empty-message states.
 */
package com.prirenia.basictools.mvp.view;

import com.prirenia.basictools.mvp.model.EatSolidModule;

import java.util.List;

public interface EatSolidView extends DataView<List<EatSolidModule.EatSolidData>> {
    void showItems(List<EatSolidModule.EatSolidData> list);
    void appendItems(List<EatSolidModule.EatSolidData> list);
    void showError(String error);
    void showEmpty(String message);
}
