package com.prirenia.basictools.mvp.model.preuniversity;

public class PickVideoData {
    private String id;

    public String getId() {
        return id;
    }
}
