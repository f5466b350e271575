package com.prirenia.basictools.mvp.model;

public class BabyChangeModule extends BaseModule {

    public static class BabyChangeData {
    }
}
