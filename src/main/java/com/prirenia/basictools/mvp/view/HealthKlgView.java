/*
 * Callbacks for a list of knowledge entries, through onData or showList, or an error text.
 */
package com.prirenia.basictools.mvp.view;

import com.prirenia.basictools.mvp.model.HealthKlgModule;

import java.util.List;

public interface HealthKlgView extends DataView<List<HealthKlgModule.KnowledgeData>> {
    void showList(List<HealthKlgModule.KnowledgeData> list);
    void showError(String error);
}
