/*
 * Plain holder for the three dialog texts; FingerprintVerifyManager fills it from string
 * resources, and FingerprintDialog reads it, keeping its layout's text for any field left null.
 */
package com.eldero.android.biometric.fingerprint.bean;

/**
 * 描述 : 指纹验证弹窗的文案：标题、说明、取消按钮文字
 */
public class VerificationDialogStyleBean {
    private String title;
    private String description;
    private String cancelBtnText;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCancelBtnText() {
        return cancelBtnText;
    }

    public void setCancelBtnText(String cancelBtnText) {
        this.cancelBtnText = cancelBtnText;
    }
}
