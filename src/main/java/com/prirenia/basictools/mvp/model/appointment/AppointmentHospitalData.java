/*
 * The hospital an appointment refers to. Only medicalUrl and aptId can be read back, while
 * orgName, orgAddress, orgHeadPic, label, orgDesc and attention are write-only here. Serializable
 * with all-String fields, so the whole object passes through Java serialization.
 */
package com.prirenia.basictools.mvp.model.appointment;

import java.io.Serializable;

/**
 * The hospital an appointment is made at, as an appointment link names it.
 */
public class AppointmentHospitalData implements Serializable {
    private String orgName;
    private String orgAddress;
    private String orgHeadPic;
    private String medicalUrl;
    private String label;
    private String orgDesc;
    /**
     * A String id, so matching it against another id needs equals rather than ==.
     */
    private String aptId;
    private String attention;

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setOrgAddress(String orgAddress) {
        this.orgAddress = orgAddress;
    }

    public void setOrgHeadPic(String orgHeadPic) {
        this.orgHeadPic = orgHeadPic;
    }

    public String getMedicalUrl() {
        return medicalUrl;
    }

    public void setMedicalUrl(String medicalUrl) {
        this.medicalUrl = medicalUrl;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setOrgDesc(String orgDesc) {
        this.orgDesc = orgDesc;
    }

    public String getAptId() {
        return aptId;
    }

    public void setAptId(String aptId) {
        this.aptId = aptId;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }
}
