package com.prirenia.basictools.mvp.model.healthbook.UnPregnant;

/**
 * Whether the pre-pregnancy self record (info) and the temperature record (record) hold entries:
 * "edit" once filled.
 */
public class HealthBookUnPregnantFlagBean {
    private String info;
    private String record;

    public String getInfo() {
        return info;
    }

    public String getRecord() {
        return record;
    }
}
