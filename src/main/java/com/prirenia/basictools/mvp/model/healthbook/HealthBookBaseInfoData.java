package com.prirenia.basictools.mvp.model.healthbook;

/**
 * The mother's base info in the health handbook.
 */
public class HealthBookBaseInfoData {
    private String mName;
    private String mTel;

    public String getMName() {
        return mName;
    }

    public String getMTel() {
        return mTel;
    }
}
