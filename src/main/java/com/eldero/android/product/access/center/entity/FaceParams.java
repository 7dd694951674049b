/*
 * Read-only set of face-verification values from the server. There are no setters, so only
 * reflection-based parsing fills the string fields. The getters hand them on unchanged.
 */
package com.eldero.android.product.access.center.entity;

/**
 * 描述：统一身份认证 人脸识别参数（服务端下发，交给刷脸 SDK）
 */
public class FaceParams {

    private String faceId;
    private String orderNo;
    private String appId;
    private String version;
    private String nonce;
    private String userId;
    /**
     * sdkSign and keyLicence are passed on as received; nothing here checks or derives them.
     */
    private String sdkSign;
    private String keyLicence;

    public String getFaceId() {
        return faceId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getAppId() {
        return appId;
    }

    public String getVersion() {
        return version;
    }

    public String getNonce() {
        return nonce;
    }

    public String getUserId() {
        return userId;
    }

    public String getSdkSign() {
        return sdkSign;
    }

    public String getKeyLicence() {
        return keyLicence;
    }

}
