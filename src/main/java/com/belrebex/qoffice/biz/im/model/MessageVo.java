/*
 * Row model built by ConversationManager from client data; sendTime is in milliseconds, as
 * MessageSearchAdapter formats it.
 */
package com.belrebex.qoffice.biz.im.model;

/**
 * A text message of the conversation cid, sent by name.
 */
public class MessageVo {

    public long mid;
    public String cid;
    public String name;
    public String content;
    public long sendTime;

    public MessageVo(long mid, String cid, String name, String content, long sendTime) {
        this.mid = mid;
        this.cid = cid;
        this.name = name;
        this.content = content;
        this.sendTime = sendTime;
    }
}
