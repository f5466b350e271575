/*
 * Search-result answer listing knowledge items in HealthKlgModule's KnowledgeData shape.
 */
package com.prirenia.basictools.mvp.model;

import java.util.List;

public class KnowSearchModule extends BaseModule {
    private List<HealthKlgModule.KnowledgeData> list;

    public List<HealthKlgModule.KnowledgeData> getList() {
        return list;
    }
}
