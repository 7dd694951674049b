/*
 * A plain mutable event whose fields stay false and null until the poster sets them.
 */
package com.belrebex.router.model;

/**
 * Posted when the user is logged out. isFinish asks the screens that hear it to close;
 * errorMsg, when set, tells the user why.
 */
public class EventLogout {
    public boolean isFinish;
    public String errorMsg;
}
