package com.prirenia.basictools.mvp.model;

import java.util.List;

/**
 * A page of the user's collected items; list may be null.
 */
public class TopicSelfModule extends BaseModule {

    private List<TopicData> list;

    public List<TopicData> getList() {
        return list;
    }

    /** One collected article or video: its id (AID), title and summary. */
    public static class TopicData {
        private String AID;
        private String title;
        private String summary;

        public String getAID() {
            return AID;
        }

        public String getTitle() {
            return title;
        }

        public String getSummary() {
            return summary;
        }
    }
}
