package com.belrebex.router.model;

/**
 * Posted when a login has finished and the main screen takes over; the login screens close.
 */
public class EventLoginFinish {
}
