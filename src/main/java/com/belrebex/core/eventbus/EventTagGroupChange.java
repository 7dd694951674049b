/*
 * Carries the changed tag group's id, fixed at construction, and its new state in changeTag, which
 * stays null unless the poster assigns it.
 */
package com.belrebex.core.eventbus;

import com.belrebex.qoffice.biz.contacts.model.TagGroupVO;

/**
 * Posted when tag group bId changed (changeTag: its new state) or was deleted (changeTag null).
 */
public class EventTagGroupChange {

    public final long bId;
    public TagGroupVO changeTag;

    public EventTagGroupChange(long bId) {
        this.bId = bId;
    }
}
