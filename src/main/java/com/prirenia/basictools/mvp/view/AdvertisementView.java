/*
 * Callbacks for an advertisement list screen: the list comes through onData, plus loading, error,
 * notice and empty states.
 */
package com.prirenia.basictools.mvp.view;

import com.prirenia.basictools.mvp.model.AdvertisementModule;

import java.util.List;

public interface AdvertisementView extends DataView<List<AdvertisementModule.AdvertisementData>> {
    void showLoading();
    void showError(String error);
    void showNotice(String notice);
    void showEmpty(String message);
}
