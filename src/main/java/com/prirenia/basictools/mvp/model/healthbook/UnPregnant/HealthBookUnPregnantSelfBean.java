/*
 * Mutable bean of the pre-pregnancy self record, with one parallel set of eight fields per parent:
 * marriage age, planned age, height, weight, BMI, figure, check result and thoughts. Each getter
 * and setter returns or stores the string unchanged, with no validation, so the bean holds
 * whatever text the form or server supplies. Nothing here keeps the BMI in step with height and
 * weight. A caller that changes either must recompute and set the BMI itself.
 */
package com.prirenia.basictools.mvp.model.healthbook.UnPregnant;

/**
 * The pre-pregnancy self record of both parents: m for the mother, f for the father. Ages, height
 * (cm), weight (kg) and BMI are kept as the texts typed or computed.
 */
public class HealthBookUnPregnantSelfBean {
    private String mMarryAge;
    private String mPlanAge;
    private String mHeight;
    private String mWeight;
    /**
     * BMI is weight in kg over height in metres squared. For example, 60 kg and 165 cm give 60 /
     * 1.65² ≈ 22.0, held here as text.
     */
    private String mBMI;
    private String mFigure;
    private String mCheckResult;
    private String mThoughts;
    /**
     * The father's fields mirror the mother's one for one. A field added for one parent needs its
     * counterpart and accessors for the other to keep the two sets parallel.
     */
    private String fMarryAge;
    private String fPlanAge;
    private String fHeight;
    private String fWeight;
    private String fBMI;
    private String fFigure;
    private String fCheckResult;
    private String fThoughts;

    public String getmMarryAge() {
        return mMarryAge;
    }

    public void setmMarryAge(String mMarryAge) {
        this.mMarryAge = mMarryAge;
    }

    public String getmPlanAge() {
        return mPlanAge;
    }

    public void setmPlanAge(String mPlanAge) {
        this.mPlanAge = mPlanAge;
    }

    public String getmHeight() {
        return mHeight;
    }

    public void setmHeight(String mHeight) {
        this.mHeight = mHeight;
    }

    public String getmWeight() {
        return mWeight;
    }

    public void setmWeight(String mWeight) {
        this.mWeight = mWeight;
    }

    public String getmBMI() {
        return mBMI;
    }

    public void setmBMI(String mBMI) {
        this.mBMI = mBMI;
    }

    public String getmFigure() {
        return mFigure;
    }

    public void setmFigure(String mFigure) {
        this.mFigure = mFigure;
    }

    public String getmCheckResult() {
        return mCheckResult;
    }

    public void setmCheckResult(String mCheckResult) {
        this.mCheckResult = mCheckResult;
    }

    public String getmThoughts() {
        return mThoughts;
    }

    public void setmThoughts(String mThoughts) {
        this.mThoughts = mThoughts;
    }

    public String getfMarryAge() {
        return fMarryAge;
    }

    public void setfMarryAge(String fMarryAge) {
        this.fMarryAge = fMarryAge;
    }

    public String getfPlanAge() {
        return fPlanAge;
    }

    public void setfPlanAge(String fPlanAge) {
        this.fPlanAge = fPlanAge;
    }

    public String getfHeight() {
        return fHeight;
    }

    public void setfHeight(String fHeight) {
        this.fHeight = fHeight;
    }

    public String getfWeight() {
        return fWeight;
    }

    public void setfWeight(String fWeight) {
        this.fWeight = fWeight;
    }

    public String getfBMI() {
        return fBMI;
    }

    public void setfBMI(String fBMI) {
        this.fBMI = fBMI;
    }

    public String getfFigure() {
        return fFigure;
    }

    public void setfFigure(String fFigure) {
        this.fFigure = fFigure;
    }

    public String getfCheckResult() {
        return fCheckResult;
    }

    public void setfCheckResult(String fCheckResult) {
        this.fCheckResult = fCheckResult;
    }

    public String getfThoughts() {
        return fThoughts;
    }

    public void setfThoughts(String fThoughts) {
        this.fThoughts = fThoughts;
    }
}
