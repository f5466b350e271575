/*
 * Answer for the user's hospital binding, carrying one BindData in entity. BindData holds the
 * binding state, the hospital's id, name, address, picture and medical URL, and a failure text.
 */
package com.prirenia.basictools.mvp.model;

/**
 * The user's hospital binding: binding 1 is bound.
 */
public class HosBindindModule extends BaseModule {
    private BindData entity;

    public BindData getEntity() {
        return entity;
    }

    public static class BindData {
        /**
         * Only 1 is given a meaning. Any other value, including the int default 0 of a freshly
         * built object, does not mark the user as bound.
         */
        private int binding;
        private String failResult;
        private String name;
        /**
         * An int here, while HosuserInfoData keeps orgId as a String, so comparing the two needs a
         * conversion.
         */
        private int orgnId;
        private String orgAddress;
        private String orgHeadPic;
        private String medicalUrl;

        public int getBinding() {
            return binding;
        }

        public String getFailResult() {
            return failResult;
        }

        public String getName() {
            return name;
        }

        public int getOrgnId() {
            return orgnId;
        }

        public String getOrgAddress() {
            return orgAddress;
        }

        public String getOrgHeadPic() {
            return orgHeadPic;
        }

        public String getMedicalUrl() {
            return medicalUrl;
        }
    }
}
