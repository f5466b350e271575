package com.prirenia.basictools.mvp.model.home;

import java.util.List;
import java.util.Map;

/**
 * A link key, the Activity class it opens, and for each link parameter the extra it becomes.
 */
public class UrlSchemeData {
    private String name;
    private String activitypath;
    private List<Map<String, String>> aParams;

    public String getName() {
        return name;
    }

    public String getActivitypath() {
        return activitypath;
    }

    public List<Map<String, String>> getaParams() {
        return aParams;
    }
}
