/*
 * Reports custom key-value events through a shared analytics service kept in a static holder,
 * whose app id and report URL are set once at class load. trackCustomKvEvent drops the event when
 * the service is disabled or no context can be found. If the service is not yet initialized, it
 * first restores saved identity settings from SharedPreferences, and only then posts a
 * CustomEventTask to the service handler. The singleton instance offers trackEvent as an instance
 * entry point to that same static path.
 */
package face.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.appcompat.app.t_2;
import androidx.appcompat.widget.i_2;

import report.analytics.AnalyticsService2;
import report.analytics.CustomEventTask;

import logging.AppLog;

import java.util.Properties;

/**
 * 上报原始事件
 */
public final class EventTracker {
    public static final t_2 serviceHolder = new t_2(5);

    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully built instance to
     * other threads.
     */
    public static volatile EventTracker instance = null;

    static {
        AnalyticsService2 service = (AnalyticsService2) serviceHolder.a;
        service.params.setAppId(
                "YOUR_APP_ID"
        );
        service.reportUrl = "https://" + "kycwa.tencentcloudapi.com" + "/rcrm-codcs/mob-data-collect";
    }

    public static
    EventTracker getInstance() {
        if (null == instance) {
            synchronized (EventTracker.class) {
                if (null == instance) {
                    instance = new EventTracker();
                }
            }
        }
        return instance;
    }


    /**
     * 从本地配置恢复初始化参数，失败时返回 false
     */
    private static
    boolean configWeAudit(AnalyticsService2 service, Context context) {
        // The prefs file is named after the app id. Every identity value except subAppId may be
        // null and is copied as it is.
        SharedPreferences wbwaconfig = context.getSharedPreferences(service.params.getAppId(), Context.MODE_PRIVATE);
        if (null == wbwaconfig) {
            AppLog.e("d", "hasInit false,wbwaconfig null");
            return false;
        }
        String subAppId = wbwaconfig.getString("subAppId", null);
        // A missing or empty subAppId means no setup was saved, so nothing is copied and
        // initialized stays false.
        if (TextUtils.isEmpty(subAppId)) {
            AppLog.e("d", "hasInit false,wbwaconfig subAppId  null");
            return false;
        } else {
            AppLog.i("d", "hasInit false,wbwaconfig true");
        }
        String ecifNo = wbwaconfig.getString("ecifNo", null);
        String unionId = wbwaconfig.getString("unionId", null);
        String openId = wbwaconfig.getString("openId", null);
        String appVersion = wbwaconfig.getString("appVersion", null);
        String filedY0 = wbwaconfig.getString("filedY0", null);
        service.params.setSubAppId(subAppId);
        service.params.setEcifNo(ecifNo);
        service.params.setUnionId(unionId);
        service.params.setOpenId(openId);
        service.params.setAppVersion(appVersion);
        service.params.setField_y_0(filedY0);
        // Setting initialized here stops later calls from reading the prefs again.
        service.initialized = true;
        return true;
    }

    /**
     * 上报一个事件（同 trackCustomKvEvent）
     */
    public void trackEvent(Context context, String eventId, String label, Properties properties) {
        trackCustomKvEvent(context, eventId, label, properties);
    }

    public static
    void trackCustomKvEvent(Context context, String str, String str2, Properties properties) {
        AnalyticsService2 service = (AnalyticsService2) serviceHolder.a;
        if (!service.enabled) {
            return;
        }

        // Uses the application context when one is available. A null argument falls back to
        // AnalyticsService2.appContext, and if that is null too, the event is dropped.
        if (null != context) {
            if (context.getApplicationContext() != null) {
                context = context.getApplicationContext();
            }
        } else {
            context = AnalyticsService2.appContext;
        }
        if (null == context) {
            AppLog.e("d", "The Context of StatService.trackCustomKVEvent() can not be null!");
            return;
        }
        if (!service.initialized) {
            AppLog.i("d", "sdk未初始化，调用了trackCustomKVEvent");
            if (!configWeAudit(service, context)) {
                return;
            }
        }

        // Sums the toString lengths of the non-null id, label and properties. A total over 61440
        // characters only logs an error and the event is still posted. For example, a 10-character
        // id, a null label and properties printing as 61431 characters total 61441, which triggers
        // the log.
        Object[] values = {str, str2, properties};
        String ignored = i_2.w;
        int totalLength = 0;
        for (Object value : values) {
            if (value != null) {
                totalLength += value.toString().length();
            }
        }
        if (totalLength > 61440) {
            AppLog.e("d", "The length of event_id/properties for StatService" +
                    ".trackCustomKVEvent() exceeds the limit:61440");
        }

        // The task is posted only when getHandler returns non-null for this context; the post
        // itself goes through service.handler.
        if (null != service.getHandler(context)) {
            service.handler.post(new CustomEventTask(service, str, str2, properties));
        }
    }
}
