package com.prirenia.basictools.mvp.model;

public class AdvertisementModule extends BaseModule {

    public static class AdvertisementData {
    }
}
