// Stand-in for the common report fields of the face-verify SDK's analytics (WBSimpleAnalytics in the
// WbCloudFaceLiveSdk AAR; no registry here serves it): the ids of the app, user and device sent with each event.
package com.tencent.cloud.huiyansdkface.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class WBSAParam {
    private final Map<String, String> fields = new LinkedHashMap<>();

    private void put(String key, String value) {
        synchronized (fields) {
            fields.put(key, value);
        }
    }

    private String get(String key) {
        synchronized (fields) {
            return fields.get(key);
        }
    }

    public String getAppId() { return get("app_id"); }
    public void setAppId(String v) { put("app_id", v); }
    public void setSubAppId(String v) { put("sub_app_id", v); }
    public void setEcifNo(String v) { put("ecif_no", v); }
    public void setUnionId(String v) { put("union_id", v); }
    public void setOpenId(String v) { put("open_id", v); }
    public void setField_y_0(String v) { put("field_y_0", v); }
    public String getAppVersion() { return get("app_version"); }
    public void setAppVersion(String v) { put("app_version", v); }
    public void setAppBundleId(String v) { put("app_bundle_id", v); }
    public void setWaName(String v) { put("wa_name", v); }
    public void setWaVersion(String v) { put("wa_version", v); }
    public void setMetricsOs(String v) { put("metrics_os", v); }
    public void setMetricsOsVersion(String v) { put("metrics_os_version", v); }
    public void setMetricsDevice(String v) { put("metrics_device", v); }
    public void setMetricsCarrier(String v) { put("metrics_carrier", v); }
    public void setMetricsResolution(String v) { put("metrics_resolution", v); }
    public void setMetricsDensity(String v) { put("metrics_density", v); }
    public void setMetricsLocale(String v) { put("metrics_locale", v); }
    public void setTimezone(String v) { put("timezone", v); }

    @Override
    public String toString() {
        synchronized (fields) {
            return fields.toString();
        }
    }
}
