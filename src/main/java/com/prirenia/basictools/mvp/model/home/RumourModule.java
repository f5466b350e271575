/*
 * One rumour quiz, from the home summary's rm list or from getRumourList. It holds a title, a
 * subtitle and a result, and urlScheme with urlParam tell where a tap on it leads.
 */
package com.prirenia.basictools.mvp.model.home;

public class RumourModule {
    private String id;
    private String title;
    private String subTitle;
    private String result;
    private String urlScheme;
    private String urlParam;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getResult() {
        return result;
    }

    public String getUrlScheme() {
        return urlScheme;
    }

    public String getUrlParam() {
        return urlParam;
    }
}
