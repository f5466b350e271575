package com.prirenia.basictools.mvp.model.healthbook;

import com.prirenia.basictools.mvp.model.BaseModule;

public class HealthBookRecordModule extends BaseModule {
    private HealthBookRecordData entity;

    public HealthBookRecordData getEntity() {
        return entity;
    }

    /**
     * Which of the mother's records hold entries: "edit" once the base (pregnancy), delivery (dr)
     * or after-birth (sh) record is filled.
     */
    public static class HealthBookRecordData {
        private String base;
        private String dr;
        private String sh;

        public String getBase() {
            return base;
        }

        public String getDr() {
            return dr;
        }

        public String getSh() {
            return sh;
        }
    }
}
