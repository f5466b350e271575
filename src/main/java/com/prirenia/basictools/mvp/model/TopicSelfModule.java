package com.prirenia.basictools.mvp.model;

public class TopicSelfModule extends BaseModule {

    public static class TopicData {
    }
}
