/*
 * Carries the id of the portal component whose shown apps were edited, read through
 * getComponentId.
 */
package com.belrebex.core.eventbus;

/**
 * Posted when the user changed which apps of a portal component show.
 */
public class EventEditGroup {

    private final String componentId;

    public EventEditGroup(String componentId) {
        this.componentId = componentId;
    }

    public String getComponentId() {
        return componentId;
    }
}
