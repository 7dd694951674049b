/*
 * Carries one shortcut entry from the shortcut request. fastjson converts it through its getters
 * and setters, both from the reply and back into the launcher intent, so MainActivity can route on
 * it after a shortcut tap. selectorType picks the route in intentActivity, jumpName picks the
 * action for type 4, iid becomes the launcher shortcut id, and iconPath is loaded as the icon.
 * @Keep stops code shrinking from removing or renaming the accessors that this conversion relies
 * on.
 */
package com.eldero.android.main;

import androidx.annotation.Keep;

@Keep
public class Shortcut {
    private String appId;

    private String iid;
    private String appTypeName;
    private String siteId;
    private String colId;
    private String title;
    private String jumpName;
    private String jumpUrl;
    private String infoType;
    /**
     * Defaults to 0 when the reply omits it; intentActivity treats 0 like any unmatched value and
     * opens jumpUrl in the web view.
     */
    private int selectorType;
    private String iconPath;
    private String mobileId;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppTypeName() {
        return appTypeName;
    }

    public void setAppTypeName(String appTypeName) {
        this.appTypeName = appTypeName;
    }

    public String getMobileId() {
        return mobileId;
    }

    public void setMobileId(String mobileId) {
        this.mobileId = mobileId;
    }

    public String getIid() {
        return iid;
    }

    public void setIid(String iid) {
        this.iid = iid;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getColId() {
        return colId;
    }

    public void setColId(String colId) {
        this.colId = colId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getJumpName() {
        return jumpName;
    }

    public void setJumpName(String jumpName) {
        this.jumpName = jumpName;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getInfoType() {
        return infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public int getSelectorType() {
        return selectorType;
    }

    public void setSelectorType(int selectorType) {
        this.selectorType = selectorType;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }
}
