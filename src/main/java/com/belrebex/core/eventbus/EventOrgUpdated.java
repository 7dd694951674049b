package com.belrebex.core.eventbus;

/**
 * Posted when an organisation's name or settings changed.
 */
public class EventOrgUpdated {
}
