/*
 * Answer for one consultation doctor, carried as DoctorData in entity. DoctorData is read-only
 * apart from isService, whose setter replaces the map reference. This lets a caller record a
 * changed order state on the same doctor object.
 */
package com.prirenia.basictools.mvp.model.consult;

import com.prirenia.basictools.mvp.model.BaseModule;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A consultation doctor, with the service the user holds with them.
 */
public class ConsultDoctorModule extends BaseModule {
    private DoctorData entity;

    public DoctorData getEntity() {
        return entity;
    }

    /**
     * isService holds the user's current order with the doctor (id, d_id, endTime, type, status,
     * orderNo, buyContent, orderAmount); isEvery, isWeek and isMonth are 1 for the services offered.
     */
    public static class DoctorData implements Serializable {
        private String id;
        private String name;
        private String title;
        private String hospital;
        private String department;
        private String headPicUrl;
        /**
         * score and count are strings, so sorting or summing them needs parsing first.
         */
        private String score;
        private String count;
        private String introduce;
        private String skilful;
        /**
         * isEvery, isWeek and isMonth are separate flags, so a doctor can offer any mix of them.
         * Only the value 1 marks a service as offered.
         */
        private int isEvery;
        private int isWeek;
        private int isMonth;
        private String evaluationCount;
        /**
         * Declared as HashMap, which is Serializable, so DoctorData stays serializable with it.
         * Values come back as strings that need parsing for numbers such as status, and get
         * returns null for a key the map lacks.
         */
        private HashMap<String, String> isService;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getHospital() {
            return hospital;
        }

        public String getDepartment() {
            return department;
        }

        public String getHeadPicUrl() {
            return headPicUrl;
        }

        public String getScore() {
            return score;
        }

        public String getCount() {
            return count;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getSkilful() {
            return skilful;
        }

        public int getIsEvery() {
            return isEvery;
        }

        public int getIsWeek() {
            return isWeek;
        }

        public int getIsMonth() {
            return isMonth;
        }

        public String getEvaluationCount() {
            return evaluationCount;
        }

        public HashMap<String, String> getIsService() {
            return isService;
        }

        /**
         * Keeps the given map reference without copying, so later changes to that map show through
         * getIsService.
         */
        public void setIsService(HashMap<String, String> isService) {
            this.isService = isService;
        }
    }
}
