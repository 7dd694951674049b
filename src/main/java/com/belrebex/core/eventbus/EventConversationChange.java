/*
 * Carries the id of the changed conversation to subscribers; cid is fixed at construction.
 */
package com.belrebex.core.eventbus;

/**
 * A conversation of the user changed.
 */
public class EventConversationChange {
    public final String cid;

    public EventConversationChange(String cid) {
        this.cid = cid;
    }
}
