// Stand-in for the upload callback of the face-verify SDK's analytics (WBSimpleAnalytics in the WbCloudFaceLiveSdk
// AAR, a shrunk name; no registry here serves it).
package com.tencent.cloud.huiyansdkface.analytics;

import java.util.List;

import logging.AppLog;

public final class a_2 {
    private final String appId;

    /**
     * client (the report HTTP client) and params are the ones the batch was sent with.
     */
    public a_2(Object client, String appId, WBSAParam params) {
        this.appId = appId;
    }

    /**
     * The batch was not delivered; the events are dropped, as the SDK does after a failed upload.
     */
    void onFailed(List<WBSAEvent> events, String msg) {
        AppLog.warn("ReportWBAEvents", "upload failed for " + appId + ", " + events.size() + " event(s) dropped: " + msg);
    }
}
