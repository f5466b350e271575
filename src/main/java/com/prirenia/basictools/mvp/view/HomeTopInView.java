package com.prirenia.basictools.mvp.view;

import com.prirenia.basictools.mvp.model.HomeTopInModule;

/**
 * The result arrives through the inherited onData; showError is distinct from onError.
 */
public interface HomeTopInView extends DataView<HomeTopInModule.HomeTopInData> {
    void showError(String error);
}
