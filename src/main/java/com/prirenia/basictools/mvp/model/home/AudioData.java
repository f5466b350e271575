package com.prirenia.basictools.mvp.model.home;

/**
 * An audio of a playlist. isRecord: "1" once the signed-in user has claimed its score, "0" before,
 * empty without a user.
 */
public class AudioData {
    private String id;
    private String name;
    private String pic;
    private String url;
    private String duration;
    private String type;
    private String isRecord;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getUrl() {
        return url;
    }

    public String getDuration() {
        return duration;
    }

    public String getType() {
        return type;
    }

    public String getIsRecord() {
        return isRecord;
    }

    public void setIsRecord(String isRecord) {
        this.isRecord = isRecord;
    }
}
