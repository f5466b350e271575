package com.prirenia.basictools.mvp.model.hospital;

/**
 * One question to the experts: its type ("1" to "3", the pregnancy stage), title, content, the
 * time it was asked ("yyyy-MM-dd HH:mm:ss") and the expert's reply, empty while unanswered.
 */
public class AnswerDocData {
    private String id;
    private String type;
    private String title;
    private String content;
    private String createTime;
    private String reply;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getReply() {
        return reply;
    }
}
