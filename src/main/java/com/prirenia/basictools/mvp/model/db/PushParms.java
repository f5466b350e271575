package com.prirenia.basictools.mvp.model.db;

/**
 * 推送参数表: for a link key, a link parameter name and the Intent extra name it becomes.
 */
public class PushParms {
    public static String TABLE = "PUSHPARMS";
    public static String PARMKEY = "PARMKEY";
    public static String PARMNAME = "PARMNAME";

    private String parmkey;
    private String parmname;

    public String getParmkey() {
        return parmkey;
    }

    public void setParmkey(String parmkey) {
        this.parmkey = parmkey;
    }

    public String getParmname() {
        return parmname;
    }

    public void setParmname(String parmname) {
        this.parmname = parmname;
    }
}
