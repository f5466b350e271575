package com.prirenia.basictools.mvp.model.preuniversity;

/** A comment on a video; reply is the official answer, null if there is none. */
public class VideoCommentData {
    private String username;
    private String createTime;
    private String content;
    private String headPicUrl;
    private ReplyData reply;

    public String getUsername() {
        return username;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public ReplyData getReply() {
        return reply;
    }

    public static class ReplyData {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
