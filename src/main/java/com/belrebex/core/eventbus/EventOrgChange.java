package com.belrebex.core.eventbus;

/**
 * Posted (sticky) when the current organisation was set or changed.
 */
public class EventOrgChange {
}
