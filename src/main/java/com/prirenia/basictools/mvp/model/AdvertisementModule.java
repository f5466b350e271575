/*
 * Holds a reply that lists advertisements. Each AdvertisementData carries an id, a type, an image,
 * a numeric local type, begin and end times as strings, and a URL scheme with its parameter. There
 * are getters only, so every field keeps whatever value it was filled with from outside.
 */
package com.prirenia.basictools.mvp.model;

import java.util.List;

public class AdvertisementModule extends BaseModule {
    /**
     * Stays null unless filled from outside, since no method here sets it.
     */
    private List<AdvertisementData> list;

    public List<AdvertisementData> getList() {
        return list;
    }

    /**
     * Static, so its instances exist without an outer AdvertisementModule.
     */
    public static class AdvertisementData {
        private String id;
        private String advType;
        private String advImage;
        /**
         * The only int field, so it reads 0 when never set, where the string fields read null.
         */
        private int advLocalType;
        private String advBeginTime;
        private String advEndTime;
        private String urlScheme;
        private String urlParam;

        public String getId() {
            return id;
        }

        public String getAdvType() {
            return advType;
        }

        public String getAdvImage() {
            return advImage;
        }

        public int getAdvLocalType() {
            return advLocalType;
        }

        public String getAdvBeginTime() {
            return advBeginTime;
        }

        public String getAdvEndTime() {
            return advEndTime;
        }

        public String getUrlScheme() {
            return urlScheme;
        }

        public String getUrlParam() {
            return urlParam;
        }
    }
}
