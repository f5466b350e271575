package com.prirenia.basictools.mvp.model;

import java.util.List;

public class KnowSearchModule extends BaseModule {
    private List<HealthKlgModule.data> list;

    public List<HealthKlgModule.data> getList() {
        return list;
    }
}
