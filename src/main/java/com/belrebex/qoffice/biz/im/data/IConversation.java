/*
 * Read-only view of a conversation that ConversationManager hands out by cid.
 */
package com.belrebex.qoffice.biz.im.data;

/**
 * A conversation of the user: cid, what it is called, its type (1 single, 2 group) and its last
 * message.
 */
public interface IConversation {

    String getCid();

    String getName();

    int getConversationType();

    long getLastMsgId();
}
