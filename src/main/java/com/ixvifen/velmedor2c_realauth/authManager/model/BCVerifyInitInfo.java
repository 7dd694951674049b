/*
 * Gson-filled holder for one face-verification issue. BCSecondaryWelcomeStartActivity reads it
 * through BCGsonUtils.mapToObject and passes it field by field to BCRealAuthManager.initVerify.
 */
package com.ixvifen.velmedor2c_realauth.authManager.model;

/**
 * What the real-name server issued for one face verification (the face SDK's input).
 */
public class BCVerifyInitInfo {

    /**
     * Field names match the server's snake_case JSON keys. Gson maps by name, so a renamed field
     * stays null and reaches the face SDK as null.
     */
    private String open_api_app_id;
    private String agreement_no;
    private String open_api_sign;
    private String face_id;
    private String open_api_nonce;
    private String open_api_user_id;
    private String open_api_app_version;
    private String sdk_license;

    public String getOpen_api_app_id() {
        return open_api_app_id;
    }

    public String getAgreement_no() {
        return agreement_no;
    }

    public String getOpen_api_sign() {
        return open_api_sign;
    }

    public String getFace_id() {
        return face_id;
    }

    public String getOpen_api_nonce() {
        return open_api_nonce;
    }

    public String getOpen_api_user_id() {
        return open_api_user_id;
    }

    public String getOpen_api_app_version() {
        return open_api_app_version;
    }

    /**
     * Passed as initVerify's licence argument, the one value initVerify checks before starting.
     */
    public String getSdk_license() {
        return sdk_license;
    }
}
