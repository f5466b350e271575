package com.prirenia.basictools.mvp.view;

import com.prirenia.basictools.mvp.model.FetusChangeModule;

import java.util.List;

/**
 * The first page of changes, the next pages, the earlier pages, a message, and a failed load.
 */
public interface FetusChangeView {
    void onFetusChangesLoaded(List<FetusChangeModule.FetusChangeData> list);
    void onMoreFetusChangesLoaded(List<FetusChangeModule.FetusChangeData> list);
    void onEarlierFetusChangesLoaded(List<FetusChangeModule.FetusChangeData> list);
    void onEarlierFetusChangesRefreshed(List<FetusChangeModule.FetusChangeData> list);
    void showMessage(String msg);
    void showLoadError(String msg);
}
