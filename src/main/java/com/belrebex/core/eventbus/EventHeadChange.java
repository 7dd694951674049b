package com.belrebex.core.eventbus;

/**
 * Posted when the user's avatar (or name) changed, so the screens showing it refresh.
 */
public class EventHeadChange {
}
