package com.prirenia.basictools.mvp.model;

public class HealthKlgModule extends BaseModule {

    public static class data {
    }
}
