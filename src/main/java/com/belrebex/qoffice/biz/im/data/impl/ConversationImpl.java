/*
 * Holds a conversation's fields. cid is fixed at construction, while name, modify time and unread
 * count can change afterwards.
 */
package com.belrebex.qoffice.biz.im.data.impl;

import com.belrebex.qoffice.biz.im.data.IConversation;

/**
 * A conversation as this device keeps it.
 */
public class ConversationImpl implements IConversation {

    /**
     * Fixed, because ConversationManager keys its map by it.
     */
    private final String cid;
    private String name;
    private int type;
    private long lastMsgId;
    private long lastModifyTime;
    private int unread;

    /**
     * Leaves type, last message, modify time and unread at zero.
     */
    public ConversationImpl(String cid, String name) {
        this.cid = cid;
        this.name = name;
    }

    /**
     * Leaves name null and the counters at zero.
     */
    public ConversationImpl(String cid, int type) {
        this.cid = cid;
        this.type = type;
    }

    public ConversationImpl(String cid, String name, int type, long lastMsgId, long lastModifyTime, int unread) {
        // Chains to the two-argument form so cid and name are set in one place.
        this(cid, name);
        this.type = type;
        this.lastMsgId = lastMsgId;
        this.lastModifyTime = lastModifyTime;
        this.unread = unread;
    }

    @Override
    public String getCid() {
        return cid;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int getConversationType() {
        return type;
    }

    @Override
    public long getLastMsgId() {
        return lastMsgId;
    }

    public long getLastModifyTime() {
        return lastModifyTime;
    }

    public void setLastModifyTime(long lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        // ConversationManager.clearUnreadMessage sets this to 0 at once, before the server is
        // told.
        this.unread = unread;
    }
}
