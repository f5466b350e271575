/*
 * Body shared by getLiveVideos, getVideos, getCategoryVideos and getVideoDetail; list answers the
 * paged calls, entity the detail.
 */
package com.prirenia.basictools.mvp.model.preuniversity;

import com.prirenia.basictools.mvp.model.BaseModule;
import java.util.List;

public class PickVideoModule extends BaseModule {
    private List<PickVideoData> list;
    private PickVideoData entity;

    public List<PickVideoData> getList() {
        return list;
    }

    public PickVideoData getEntity() {
        return entity;
    }
}
