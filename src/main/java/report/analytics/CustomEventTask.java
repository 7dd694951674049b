/*
 * Runnable that reports one custom event. It builds a WBSAEvent from the stored fields and
 * properties, creates the shared ReportHttpClient on first use, and hands a one-element list to
 * EventSender with the service's params and app id. Every failure is printed and logged rather
 * than thrown, so the thread that runs it keeps going.
 */
package report.analytics;

import android.content.Context;

import logging.AppLog;

import com.tencent.cloud.huiyansdkface.analytics.EventSender;
import com.tencent.cloud.huiyansdkface.analytics.WBSAEvent;
import com.tencent.cloud.huiyansdkface.analytics.WBSAParam;

import java.util.ArrayList;
import java.util.Properties;

public final class CustomEventTask implements Runnable {
    public final AnalyticsService2 owner;
    public final String action;
    public final String category;
    public final Properties properties;
    /**
     * The constructor always sets this to false, and it is passed as the event's immediate flag.
     */
    public final boolean immediate;

    public CustomEventTask(final AnalyticsService2 owner, final String action, final String category, final Properties properties) {
        this.owner = owner;
        this.action = category;
        this.category = action;
        this.properties = properties;
        this.immediate = false;
    }

    @Override
    public final void run() {
        AnalyticsService2 service = owner;
        try {
            WBSAEvent wbsaEvent = WBSAEvent.customEvent(category, action, properties, immediate, service.initializer);
            String appId = service.appId;
            ArrayList<WBSAEvent> list = new ArrayList<>();
            list.add(wbsaEvent);
            // Same double-checked creation as in InitTask, so whichever task runs first creates
            // the client.
            if (ReportHttpClient.instance == null) {
                synchronized (ReportHttpClient.class) {
                    if (ReportHttpClient.instance == null) {
                        ReportHttpClient.instance = new ReportHttpClient();
                    }
                }
            }
            ReportHttpClient client = ReportHttpClient.instance;
            WBSAParam params = service.params;
            // The callback receives the same client, app id and params that the request uses.
            EventSender.requestExec(client.httpClient, params, appId, list, new com.tencent.cloud.huiyansdkface.analytics.a_2(client, appId, params));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            Context context = AnalyticsService2.appContext;
            AppLog.warn("d", throwable.getMessage());
        }
    }
}
