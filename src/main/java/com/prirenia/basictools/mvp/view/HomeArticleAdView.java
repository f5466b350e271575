/*
 * Callbacks for an article list with advertisements: the articles through onData, an error, an
 * empty message, and advertisement entries shown alongside.
 */
package com.prirenia.basictools.mvp.view;

import com.prirenia.basictools.mvp.model.AdvertisementModule;
import com.prirenia.basictools.mvp.model.home.HomeArticleModule;

import java.util.List;

public interface HomeArticleAdView extends DataView<List<HomeArticleModule>> {
    void onData(List<HomeArticleModule> list);
    void showError(String error);
    void showEmpty(String message);
    void showAds(List<AdvertisementModule.AdvertisementData> list);
}
