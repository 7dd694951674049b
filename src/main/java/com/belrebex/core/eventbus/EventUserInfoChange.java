package com.belrebex.core.eventbus;

/**
 * Posted when a member's details changed.
 */
public class EventUserInfoChange {
}
