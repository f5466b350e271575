/*
 * Receives one load of health knowledge entries, or an error message instead.
 */
package com.prirenia.basictools.mvp.view;

import com.prirenia.basictools.mvp.model.HealthKlgModule;

import java.util.List;

public interface KnowledgeView {
    void showKnowledge(List<HealthKlgModule.KnowledgeData> list);
    void showError(String error);
}
