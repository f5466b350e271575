package com.prirenia.basictools.mvp.model;

public class FetusChangeModule extends BaseModule {

    public static class FetusChangeData {
    }
}
