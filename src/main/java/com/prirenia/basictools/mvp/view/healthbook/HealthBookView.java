/*
 * Five loads each get their own pair of callbacks: base info, record, child list, pre-pregnancy
 * flag and vaccine dates. Each pair has one success method and one error method taking a message.
 * A presenter calls one method of the pair for each request it makes. No method here depends on
 * another having run first.
 */
package com.prirenia.basictools.mvp.view.healthbook;

import com.prirenia.basictools.mvp.model.healthbook.HealthBookBaseInfoData;
import com.prirenia.basictools.mvp.model.healthbook.HealthBookData;
import com.prirenia.basictools.mvp.model.healthbook.HealthBookRecordModule;
import com.prirenia.basictools.mvp.model.healthbook.UnPregnant.HealthBookUnPregnantFlagBean;
import com.prirenia.basictools.mvp.model.healthbook.vaccine.HealthBookVaccineTimeData;

import java.util.List;

/**
 * The health book's home: the mother's base info, her record flags, the children and a child's
 * vaccine dates.
 */
public interface HealthBookView {
    void onBaseInfoLoaded(HealthBookBaseInfoData data);

    void onBaseInfoError(String error);

    void onRecordLoaded(HealthBookRecordModule.HealthBookRecordData data);

    void onRecordError(String error);

    void onChildListLoaded(List<HealthBookData> dataList);

    void onChildListError(String error);

    void onUnPregnantFlagLoaded(HealthBookUnPregnantFlagBean data);

    void onUnPregnantFlagError(String error);

    /**
     * Receives the entity of fetchVaccineTime's answer; any of its age groups may be null.
     */
    void onVaccineTimeLoaded(HealthBookVaccineTimeData data);

    void onVaccineTimeError(String error);
}
