/*
 * Gson-filled holder for a user record. The two upper-case fields are named to match the JSON keys
 * exactly, because Gson maps by field name; renaming them would leave them null.
 */
package com.ixvifen.velmedor2c_realauth.authManager.model;

/**
 * The user behind a session ticket: realStatus is UNVERIFIED, PERSONAL or ENTERPRISE; a verified
 * user also has the name and number of the certificate.
 */
public class BCVeriUserInfo {

    private String id;
    private String realStatus;
    private String CERTIFICATE_NAME;
    private String CERTIFICATE_NUMBER;

    public String getId() {
        return id;
    }

    public String getRealStatus() {
        return realStatus;
    }

    public String getCERTIFICATE_NAME() {
        return CERTIFICATE_NAME;
    }

    public String getCERTIFICATE_NUMBER() {
        return CERTIFICATE_NUMBER;
    }
}
