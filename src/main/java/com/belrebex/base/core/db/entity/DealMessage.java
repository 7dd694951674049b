/*
 * Immutable message record of id, title, body and send time, read through getters.
 */
package com.belrebex.base.core.db.entity;

/**
 * A stored message that asks the user to deal with something.
 */
public class DealMessage {

    /**
     * mid identifies the message; all four fields are set once in the constructor and never
     * change.
     */
    private final long mid;
    private final String title;
    private final String content;
    private final long sendTime;

    public DealMessage(long mid, String title, String content, long sendTime) {
        this.mid = mid;
        this.title = title;
        this.content = content;
        this.sendTime = sendTime;
    }

    public long getMid() {
        return mid;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getSendTime() {
        return sendTime;
    }
}
