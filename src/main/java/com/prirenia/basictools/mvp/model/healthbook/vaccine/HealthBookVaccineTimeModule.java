/*
 * Body of fetchVaccineTime's answer; the child's schedule, grouped by age, sits in entity.
 */
package com.prirenia.basictools.mvp.model.healthbook.vaccine;

import com.prirenia.basictools.mvp.model.BaseModule;

public class HealthBookVaccineTimeModule extends BaseModule {
    private HealthBookVaccineTimeData entity;

    public HealthBookVaccineTimeData getEntity() {
        return entity;
    }
}
