/*
 * Body of getUrlSchemes's answer; list holds the link keys with their Activities.
 */
package com.prirenia.basictools.mvp.model.home;

import com.prirenia.basictools.mvp.model.BaseModule;
import java.util.List;

public class UrlSchemeModule extends BaseModule {
    private List<UrlSchemeData> list;

    public List<UrlSchemeData> getList() {
        return list;
    }
}
