/*
 * Looks the service up through WMRouter on every call; when nothing is registered, the event is
 * dropped without an error.
 */
package com.belrebex.base.qoffice.file;

import com.sankuai.waimai.router.Router;
import com.belrebex.router.service.AnalyticsService;

/**
 * Counts a user action: hands the event id to the app's AnalyticsService (WMRouter key "app").
 */
public class DataClick {

    public static void onEvent(String eventId) {
        AnalyticsService service = Router.getService(AnalyticsService.class, "app");
        if (service != null) {
            service.sendAnalyticsDot(eventId);
        }
    }
}
