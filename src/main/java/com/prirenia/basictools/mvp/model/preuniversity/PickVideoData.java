/*
 * One video or live, as getVideos, getLiveVideos, getCategoryVideos and getVideoDetail return it,
 * either in a list or as the entity. It carries the display fields, play and reply counts, price
 * and free flag, and the live's status, start time and id. specials lists VideoSpecialData, and
 * comments lists VideoCommentData. All fields come only from the server's answer, since the class
 * has no setters.
 */
package com.prirenia.basictools.mvp.model.preuniversity;

import java.util.List;

/**
 * A video or a live. category -1 is a doctor talk; liveStatus "0" not started, "1" live, "2"
 * ended; isFree 1 is free. comments come with the detail only.
 */
public class PickVideoData {
    private String id;
    private String title;
    private String subtitle;
    private String authorName;
    private String pic;
    private String url;
    private int playCount;
    private int replyCount;
    /**
     * price is kept as a String; whether the video is free is read from isFree, where 1 means
     * free.
     */
    private String price;
    private int isFree;
    private int category;
    /**
     * The same 0/1/2 codes CheckLiveStatusData holds as an int are a String here, so compare
     * against "1", not 1.
     */
    private String liveStatus;
    private String liveStartTime;
    private int vOnline;
    private String liveId;
    private List<VideoSpecialData> specials;
    private List<VideoCommentData> comments;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getPic() {
        return pic;
    }

    public String getUrl() {
        return url;
    }

    public int getPlayCount() {
        return playCount;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public String getPrice() {
        return price;
    }

    public int getIsFree() {
        return isFree;
    }

    public int getCategory() {
        return category;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public String getLiveStartTime() {
        return liveStartTime;
    }

    public int getvOnline() {
        return vOnline;
    }

    public String getLiveId() {
        return liveId;
    }

    public List<VideoSpecialData> getSpecials() {
        return specials;
    }

    public List<VideoCommentData> getComments() {
        return comments;
    }
}
