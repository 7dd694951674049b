// Stand-in for the request parameters of the Tencent Cloud face-verify SDK (WbCloudFaceLiveSdk AAR; no registry
// here serves it): the values of the current verification, shared by its requests.
package com.tencent.cloud.huiyansdkface.facelight.net.model;

public final class Param {
    private static volatile String appId;
    private static volatile String orderNo;
    private static volatile String userId;
    private static volatile String version;
    private static volatile String faceId;
    private static volatile String deviceInfo;
    private static volatile String compareMode;
    private static volatile String turingPackage;
    private static volatile String turingVideoData;

    private Param() {
    }

    public static String getAppId() { return appId; }
    public static void setAppId(String v) { appId = v; }
    public static String getOrderNo() { return orderNo; }
    public static void setOrderNo(String v) { orderNo = v; }
    public static String getUserId() { return userId; }
    public static void setUserId(String v) { userId = v; }
    public static String getVersion() { return version; }
    public static void setVersion(String v) { version = v; }
    public static String getFaceId() { return faceId; }
    public static void setFaceId(String v) { faceId = v; }
    public static String getDeviceInfo() { return deviceInfo; }
    public static void setDeviceInfo(String v) { deviceInfo = v; }
    public static String getCompareMode() { return compareMode; }
    public static void setCompareMode(String v) { compareMode = v; }
    /** The anti-fraud (Turing) package of the device; null when there is none. */
    public static void setTuringPackage(String v) { turingPackage = v; }
    public static void setTuringVideoData(String v) { turingVideoData = v; }
}
