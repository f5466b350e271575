package com.prirenia.basictools.mvp.model;

public class HealthCheckMachineModule extends BaseModule {

    public static class HealthCheckMachineData {
    }
}
