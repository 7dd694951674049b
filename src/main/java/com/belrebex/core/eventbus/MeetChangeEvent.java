/*
 * Holds a meeting id, a change type and a time, all final and set at construction, so every
 * subscriber reads the values exactly as the poster passed them.
 */
package com.belrebex.core.eventbus;

/**
 * Posted when a meeting changed (type 1: its unread invitees were reminded), so screens showing
 * it can update.
 */
public class MeetChangeEvent {

    public final long meetingId;
    public final int type;
    public final long time;

    public MeetChangeEvent(long meetingId, int type, long time) {
        this.meetingId = meetingId;
        this.type = type;
        this.time = time;
    }
}
