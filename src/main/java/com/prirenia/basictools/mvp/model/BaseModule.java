package com.prirenia.basictools.mvp.model;

/**
 * Fields every server answer carries: status (0 is success) and message.
 */
public class BaseModule {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
