/*
 * Two overloads: one takes only the event id, the other takes an event name together with the
 * login state.
 */
package com.belrebex.router.service;

/**
 * Event dots sent to the analysis service; the app registers AnalyticsManager under "app".
 */
public interface AnalyticsService {

    void sendAnalyticsDot(String eventId);

    void sendAnalyticsDot(String eventName, boolean hasLogin);
}
