package com.prirenia.basictools.mvp.model.home;

public class PkModule {
    private String id;
    private String urlScheme;
    private String urlParam;

    public String getId() {
        return id;
    }

    public String getUrlScheme() {
        return urlScheme;
    }

    public String getUrlParam() {
        return urlParam;
    }
}
