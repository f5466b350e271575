/*
 * Answer listing the user's consultations. Each ConsultMyDoctorData flattens one order together
 * with its doctor (the d_ fields) and any appraisal (the appr_ fields), so one row carries all the
 * class exposes about that order. Every field is read-only through getters.
 */
package com.prirenia.basictools.mvp.model.consult;

import com.prirenia.basictools.mvp.model.BaseModule;

import java.util.List;

/**
 * The user's consultations, each with its doctor (the d_ fields).
 */
public class ConsultMyDoctorModule extends BaseModule {
    private List<ConsultMyDoctorData> list;

    public List<ConsultMyDoctorData> getList() {
        return list;
    }

    /**
     * status: 0 waiting for payment, 1 waiting for submission, 2 applying, 3 invalid, 4 in service,
     * 6 completed. buyType: 0 single, 1 week, 2 month. Times are "yyyy-MM-dd HH:mm:ss".
     */
    public static class ConsultMyDoctorData {
        private String id;
        /**
         * The doctor's id as text, the same String type as ConsultDoctorModule.DoctorData's id.
         */
        private String d_id;
        private String d_name;
        private String d_title;
        private String d_hospital;
        private String d_department;
        private String d_skilful;
        private String d_headPic;
        private String d_province;
        private String d_city;
        /**
         * The listed values skip 5, so a label array indexed by status would need a slot for an
         * unnamed 5.
         */
        private int status;
        private int buyType;
        /**
         * With the zero-padded "yyyy-MM-dd HH:mm:ss" form, string comparison orders two times the
         * same way as time does. Checking against the current moment still needs the same pattern.
         */
        private String startTime;
        private String endTime;
        private String orderNo;
        private String buyContent;
        private int orderAmount;
        private int isRefund;
        /**
         * An int flag, while appr_isModify is a boolean, so the two are tested differently.
         */
        private int isAppraise;
        private String appr_id;
        /**
         * A String, unlike the int status fields, so a numeric score must be parsed.
         */
        private String appr_score;
        private String appr_content;
        private boolean appr_isModify;

        public String getId() {
            return id;
        }

        public String getD_id() {
            return d_id;
        }

        public String getD_name() {
            return d_name;
        }

        public String getD_title() {
            return d_title;
        }

        public String getD_hospital() {
            return d_hospital;
        }

        public String getD_department() {
            return d_department;
        }

        public String getD_skilful() {
            return d_skilful;
        }

        public String getD_headPic() {
            return d_headPic;
        }

        public String getD_province() {
            return d_province;
        }

        public String getD_city() {
            return d_city;
        }

        public int getStatus() {
            return status;
        }

        public int getBuyType() {
            return buyType;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getBuyContent() {
            return buyContent;
        }

        public int getOrderAmount() {
            return orderAmount;
        }

        public int getIsRefund() {
            return isRefund;
        }

        public int getIsAppraise() {
            return isAppraise;
        }

        public String getAppr_id() {
            return appr_id;
        }

        public String getAppr_score() {
            return appr_score;
        }

        public String getAppr_content() {
            return appr_content;
        }

        public boolean isAppr_isModify() {
            return appr_isModify;
        }
    }
}
