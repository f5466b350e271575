package com.prirenia.basictools.mvp.view;

import com.prirenia.basictools.mvp.model.HomeTopInModule;

/**
 * The result arrives through the inherited onData; the score arrives through showScore.
 */
public interface HomeTopInView extends DataView<HomeTopInModule.HomeTopInData> {
    void showScore(String score);
}
