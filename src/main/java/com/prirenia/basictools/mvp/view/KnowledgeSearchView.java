/*
 * Receives searchKnowledge's results, or an error message to show instead.
 */
package com.prirenia.basictools.mvp.view;

import com.prirenia.basictools.mvp.model.KnowSearchModule;

public interface KnowledgeSearchView {
    void showSearchResult(KnowSearchModule result);
    void showError(String error);
}
