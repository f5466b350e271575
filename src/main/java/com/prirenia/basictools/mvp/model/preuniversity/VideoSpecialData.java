package com.prirenia.basictools.mvp.model.preuniversity;

/**
 * A special (a topic grouping videos). code names its kind, e.g. "live" for lives or "livehis"
 * for past lives; counts is its number of videos, view how often they were watched.
 */
public class VideoSpecialData {
    private String id;
    private String code;
    private String title;
    private String subtitle;
    private String pic;
    private String icon;
    private int view;
    private int counts;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getPic() {
        return pic;
    }

    public String getIcon() {
        return icon;
    }

    public int getView() {
        return view;
    }

    public int getCounts() {
        return counts;
    }
}
