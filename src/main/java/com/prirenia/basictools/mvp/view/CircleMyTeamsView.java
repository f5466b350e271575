/*
 * Callbacks that deliver a list of CircleMyTeamsModule group records through onData, an error
 * text, and a list of advertisement entries.
 */
package com.prirenia.basictools.mvp.view;

import com.prirenia.basictools.mvp.model.AdvertisementModule;
import com.prirenia.basictools.mvp.model.CircleMyTeamsModule;

import java.util.List;

public interface CircleMyTeamsView extends DataView<List<CircleMyTeamsModule.CircleGroupData>> {
    void showError(String error);
    void showAds(List<AdvertisementModule.AdvertisementData> ads);
}
