// Stand-in for the upload of the face-verify SDK's analytics events (WBSimpleAnalytics in the WbCloudFaceLiveSdk
// AAR; no registry here serves it). The report server is Tencent's own and is not available here: each batch is
// written to the log and the callback is told that the upload failed.
package com.tencent.cloud.huiyansdkface.analytics;

import com.tencent.cloud.huiyansdkface.wehttp2.WeOkHttp;

import java.util.List;

import logging.AppLog;

public final class EventSender {
    private EventSender() {
    }

    public static void requestExec(WeOkHttp client, WBSAParam params, String appId, List<WBSAEvent> events, a_2 callback) {
        AppLog.info("EventSender", "report " + appId + " " + params + " " + events);
        callback.onFailed(events, "上报服务不可用");
    }
}
