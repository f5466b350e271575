package com.prirenia.basictools.mvp.model;

/**
 * The user's record at the bound hospital.
 */
public class HosuserInfoData {
    private String orgId;
    private String pcCQJCjcdw;

    public String getOrgId() {
        return orgId;
    }

    public String getPcCQJCjcdw() {
        return pcCQJCjcdw;
    }
}
