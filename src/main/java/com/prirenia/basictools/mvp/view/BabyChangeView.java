package com.prirenia.basictools.mvp.view;

import com.prirenia.basictools.mvp.model.BabyChangeModule;

import java.util.List;

/**
 * The first page of changes, the next pages, the earlier pages, a message, and a failed load.
 */
public interface BabyChangeView {
    void onBabyChangesLoaded(List<BabyChangeModule.BabyChangeData> list);
    void onMoreBabyChangesLoaded(List<BabyChangeModule.BabyChangeData> list);
    void onEarlierBabyChangesLoaded(List<BabyChangeModule.BabyChangeData> list);
    void onEarlierBabyChangesRefreshed(List<BabyChangeModule.BabyChangeData> list);
    void showMessage(String msg);
    void showLoadError(String msg);
}
