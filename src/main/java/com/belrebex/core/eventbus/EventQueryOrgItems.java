/*
 * Names the organisation whose departments or members need requerying; orgId is fixed at
 * construction.
 */
package com.belrebex.core.eventbus;

/**
 * Posted when the departments or members of organisation orgId changed on the server.
 */
public class EventQueryOrgItems {

    public final long orgId;

    public EventQueryOrgItems(long orgId) {
        this.orgId = orgId;
    }
}
