package com.prirenia.basictools.mvp.model;

public class MotherChangeModule extends BaseModule {

    public static class MotherChangeData {
    }
}
