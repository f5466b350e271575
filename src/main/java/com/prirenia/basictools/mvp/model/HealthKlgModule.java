/*
 * Server answer listing knowledge items, each an AID and a title; KnowModule and KnowSearchModule
 * reuse KnowledgeData for their own lists.
 */
package com.prirenia.basictools.mvp.model;

import java.util.List;

public class HealthKlgModule extends BaseModule {
    private List<KnowledgeData> list;

    public List<KnowledgeData> getList() {
        return list;
    }

    public static class KnowledgeData {
        private String AID;
        private String title;

        public String getAID() {
            return AID;
        }

        public String getTitle() {
            return title;
        }
    }
}
