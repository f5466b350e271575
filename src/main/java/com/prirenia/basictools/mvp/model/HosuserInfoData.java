package com.prirenia.basictools.mvp.model;

/**
 * The user's record at the bound hospital.
 */
public class HosuserInfoData {
    private String orgId;
    private String pcCQJCjcdw;
    /** The next check-up date, "yyyyMMdd". */
    private String pcCQJCyysj;
    /** The high-risk score, e.g. "12分". */
    private String pcCQJCgwpf;

    public String getOrgId() {
        return orgId;
    }

    public String getPcCQJCjcdw() {
        return pcCQJCjcdw;
    }

    public String getPcCQJCyysj() {
        return pcCQJCyysj;
    }

    public String getPcCQJCgwpf() {
        return pcCQJCgwpf;
    }
}
