/*
 * Model of the signed-in user: ids, hospital binding state, pregnancy stage, hospital names and
 * address, and cycle and date strings. Two setters convert types. binding is stored as an int but
 * set from a String, and period is stored as a String but set from an int. id, bindId, score,
 * createTime and bmi can only be read here. prehospiatalName, orgAddress and orgHeadPic can only
 * be written.
 */
package com.prirenia.basictools.mvp.model;

/**
 * The signed-in user as the server sends it. binding is 1 when bound to a hospital; period is
 * kept as text, as the server sends it.
 */
public class UserInfo {
    private int id;
    private int binding;
    private int bindId;
    private int orgnId;
    private int pregnantStage;
    private String hospiatalName;
    private String prehospiatalName;
    private String orgAddress;
    private String orgHeadPic;
    private String cityName;
    private String lastPeriod;
    private String period;
    private String cycle;
    private String confinementDate;
    private String bBrith;
    private String msbUrl;
    private String score;
    private String createTime;
    /**
     * A boxed Double, so it can be null where a primitive would hold 0.0; unboxing a null bmi
     * throws NullPointerException.
     */
    private Double bmi;

    public int getId() {
        return id;
    }

    public int getBinding() {
        return binding;
    }

    /**
     * Integer.parseInt turns "1" into 1. Null, empty or non-numeric text throws
     * NumberFormatException before the assignment, so the old value stays.
     */
    public void setBinding(String binding) {
        this.binding = Integer.parseInt(binding);
    }

    public int getBindId() {
        return bindId;
    }

    public int getOrgnId() {
        return orgnId;
    }

    public void setOrgnId(int orgnId) {
        this.orgnId = orgnId;
    }

    public int getPregnantStage() {
        return pregnantStage;
    }

    public void setPregnantStage(int pregnantStage) {
        this.pregnantStage = pregnantStage;
    }

    public String getHospiatalName() {
        return hospiatalName;
    }

    public void setHospiatalName(String hospiatalName) {
        this.hospiatalName = hospiatalName;
    }

    public void setPrehospiatalName(String prehospiatalName) {
        this.prehospiatalName = prehospiatalName;
    }

    public void setOrgAddress(String orgAddress) {
        this.orgAddress = orgAddress;
    }

    public void setOrgHeadPic(String orgHeadPic) {
        this.orgHeadPic = orgHeadPic;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getLastPeriod() {
        return lastPeriod;
    }

    public void setLastPeriod(String lastPeriod) {
        this.lastPeriod = lastPeriod;
    }

    public String getPeriod() {
        return period;
    }

    /**
     * Stores the int as decimal text, so 28 becomes "28" and getPeriod hands back a String that
     * callers must parse for arithmetic.
     */
    public void setPeriod(int period) {
        this.period = String.valueOf(period);
    }

    public String getCycle() {
        return cycle;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public String getConfinementDate() {
        return confinementDate;
    }

    public void setConfinementDate(String confinementDate) {
        this.confinementDate = confinementDate;
    }

    public String getbBrith() {
        return bBrith;
    }

    public void setbBrith(String bBrith) {
        this.bBrith = bBrith;
    }

    public String getMsbUrl() {
        return msbUrl;
    }

    public void setMsbUrl(String msbUrl) {
        this.msbUrl = msbUrl;
    }

    public String getScore() {
        return score;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Double getBmi() {
        return bmi;
    }
}
