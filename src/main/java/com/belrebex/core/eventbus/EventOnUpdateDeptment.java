package com.belrebex.core.eventbus;

/**
 * Posted when a department was added, changed or deleted.
 */
public class EventOnUpdateDeptment {
}
