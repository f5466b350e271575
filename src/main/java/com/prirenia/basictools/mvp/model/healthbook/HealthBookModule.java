/*
 * Server answer listing health books. The class picks none itself, so callers must find the flag 0
 * entry.
 */
package com.prirenia.basictools.mvp.model.healthbook;

import com.prirenia.basictools.mvp.model.BaseModule;
import java.util.List;

/**
 * The children's health books.
 */
public class HealthBookModule extends BaseModule {
    private List<HealthBookData> list;

    public List<HealthBookData> getList() {
        return list;
    }
}
