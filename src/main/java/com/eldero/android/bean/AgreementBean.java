/*
 * Plain holder for the strings of an agreement popup: a title and popup content plus agreement
 * names, contents, tips and config values. Each field is reached through a getter and setter. The
 * class has no logic or validation and is not Parcelable. @Keep stops code shrinking from removing
 * or renaming its members, which keeps field names intact for any reflection-based mapping.
 */
package com.eldero.android.bean;

import androidx.annotation.Keep;

@Keep
public class AgreementBean {

    private String clientPopupTitle;   /// 弹窗标题

    private String popupContent;

    /**
     * Held as a String, so any flag check is a string comparison done by the caller.
     */
    private String secretflag;

    private String secretAgreementName;

    private String secretConfig;

    private String appAgreementContent; /// app隐私协议内容

    private String appAgreementTips;


    private String userAgreementContent;

    private String userAgreementName;

    public String getAppAgreementContent() {
        return appAgreementContent;
    }

    public String getAppAgreementTips() {
        return appAgreementTips;
    }

    public String getClientPopupTitle() {
        return clientPopupTitle;
    }

    public String getPopupContent() {
        return popupContent;
    }


    public String getSecretAgreementName() {
        return secretAgreementName;
    }

    public String getSecretConfig() {
        return secretConfig;
    }


    public String getSecretflag() {
        return secretflag;
    }

    public String getUserAgreementContent() {
        return userAgreementContent;
    }

    public String getUserAgreementName() {
        return userAgreementName;
    }

    public void setAppAgreementContent(String appAgreementContent) {
        this.appAgreementContent = appAgreementContent;
    }

    public void setAppAgreementTips(String appAgreementTips) {
        this.appAgreementTips = appAgreementTips;
    }

    public void setClientPopupTitle(String clientPopupTitle) {
        this.clientPopupTitle = clientPopupTitle;
    }

    public void setPopupContent(String popupContent) {
        this.popupContent = popupContent;
    }

    public void setSecretAgreementName(String secretAgreementName) {
        this.secretAgreementName = secretAgreementName;
    }

    public void setSecretConfig(String secretConfig) {
        this.secretConfig = secretConfig;
    }

    public void setSecretflag(String secretflag) {
        this.secretflag = secretflag;
    }

    public void setUserAgreementContent(String userAgreementContent) {
        this.userAgreementContent = userAgreementContent;
    }

    public void setUserAgreementName(String userAgreementName) {
        this.userAgreementName = userAgreementName;
    }
}
