package com.prirenia.basictools.mvp.model.healthbook;

public class HealthBookData {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
