/*
 * Callbacks for a view that gets a string result, an advertisement list and, through DataView, an
 * error text.
 */
package com.prirenia.basictools.mvp.view;

import com.prirenia.basictools.mvp.model.AdvertisementModule;

import java.util.List;

public interface AdvertisementListView extends DataView<String> {
    /**
     * 返回数据
     *
     * @param data
     */
    void onData(String data);

    void showAds(List<AdvertisementModule.AdvertisementData> ads);
}
