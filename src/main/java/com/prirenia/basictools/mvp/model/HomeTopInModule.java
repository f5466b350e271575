package com.prirenia.basictools.mvp.model;

public class HomeTopInModule extends BaseModule {

    public static class HomeTopInData {
    }
}
