/*
 * Holds the entity of fetchVaccineTime's answer: fifteen lists of HealthBookVaccineTimeBean, one
 * for each age group from birth to six years. Each getter returns its field itself rather than a
 * copy. A caller that calls setFinish or setGroupName on a bean it got from here therefore changes
 * the bean this object holds. A list may also be null, so a caller walking all fifteen groups
 * checks each one before iterating it.
 */
package com.prirenia.basictools.mvp.model.healthbook.vaccine;

import java.util.List;

/**
 * A child's vaccines by the age they fall due at, from birth to 6 years; a group without vaccines is
 * null.
 */
public class HealthBookVaccineTimeData {
    private List<HealthBookVaccineTimeBean> born;
    private List<HealthBookVaccineTimeBean> oneMonth;
    private List<HealthBookVaccineTimeBean> twoMonth;
    private List<HealthBookVaccineTimeBean> threeMonth;
    private List<HealthBookVaccineTimeBean> fourMonth;
    private List<HealthBookVaccineTimeBean> fiveMonth;
    private List<HealthBookVaccineTimeBean> sixMonth;
    /**
     * The month groups run 0, 1, 2, 3, 4, 5, 6, 8, 12 and 18. There is no seventh, ninth to
     * eleventh or thirteenth to seventeenth month, so a loop over month numbers must follow these
     * fields rather than counting up by one.
     */
    private List<HealthBookVaccineTimeBean> eightMonth;
    private List<HealthBookVaccineTimeBean> twelveMonth;
    private List<HealthBookVaccineTimeBean> eighteenMonth;
    /**
     * From here the groups count years, two to six, one field for each year.
     */
    private List<HealthBookVaccineTimeBean> twoYears;
    private List<HealthBookVaccineTimeBean> threeYears;
    private List<HealthBookVaccineTimeBean> fourYears;
    private List<HealthBookVaccineTimeBean> fiveYears;
    private List<HealthBookVaccineTimeBean> sixYears;

    public List<HealthBookVaccineTimeBean> getBorn() {
        return born;
    }

    public List<HealthBookVaccineTimeBean> getOneMonth() {
        return oneMonth;
    }

    public List<HealthBookVaccineTimeBean> getTwoMonth() {
        return twoMonth;
    }

    public List<HealthBookVaccineTimeBean> getThreeMonth() {
        return threeMonth;
    }

    public List<HealthBookVaccineTimeBean> getFourMonth() {
        return fourMonth;
    }

    public List<HealthBookVaccineTimeBean> getFiveMonth() {
        return fiveMonth;
    }

    public List<HealthBookVaccineTimeBean> getSixMonth() {
        return sixMonth;
    }

    public List<HealthBookVaccineTimeBean> getEightMonth() {
        return eightMonth;
    }

    public List<HealthBookVaccineTimeBean> getTwelveMonth() {
        return twelveMonth;
    }

    public List<HealthBookVaccineTimeBean> getEighteenMonth() {
        return eighteenMonth;
    }

    public List<HealthBookVaccineTimeBean> getTwoYears() {
        return twoYears;
    }

    public List<HealthBookVaccineTimeBean> getThreeYears() {
        return threeYears;
    }

    public List<HealthBookVaccineTimeBean> getFourYears() {
        return fourYears;
    }

    public List<HealthBookVaccineTimeBean> getFiveYears() {
        return fiveYears;
    }

    public List<HealthBookVaccineTimeBean> getSixYears() {
        return sixYears;
    }
}
