/*
 * Holds one light app's data as plain string fields with getters and setters, with no checks or
 * conversion. LightAppParser fills eight of these fields from JSON and sets mark to "f". The
 * collectionTime and resourceid fields are left for other callers to set.
 */
package com.eldero.android.lightapp;

import androidx.annotation.Keep;

@Keep
public class LightAppBean {

    /**
     * 应用id
     */
    private String appid;
    /**
     * 应用名称
     */
    private String appname;
    /**
     * 跳转地址
     */
    private String url;
    /**
     * 图标地址
     */
    private String iconpath;
    /**
     * 应用类型
     */
    private String lightapptype;
    /**
     * These three flags are kept as raw strings and are never parsed, so any comparison against
     * their values is left to the caller.
     */
    private String hudongtype;
    private String isshowtopview;
    private String isopen;
    /**
     * 收藏时间
     */
    private String collectionTime;
    /**
     * 标识
     */
    private String mark;
    /**
     * LightAppParser never sets this field either.
     */
    private String resourceid;

    /**
     * Getters return the stored value as is, which is null for any key that was absent from the
     * parsed JSON.
     */
    public String getAppid() {
        return appid;
    }

    public String getAppname() {
        return appname;
    }

    public String getCollectionTime() {
        return collectionTime;
    }

    public String getHudongtype() {
        return hudongtype;
    }

    public String getIconpath() {
        return iconpath;
    }

    public String getIsopen() {
        return isopen;
    }

    public String getIsshowtopview() {
        return isshowtopview;
    }

    public String getLightapptype() {
        return lightapptype;
    }

    public String getMark() {
        return mark;
    }

    public String getResourceid() {
        return resourceid;
    }

    public String getUrl() {
        return url;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public void setCollectionTime(String collectionTime) {
        this.collectionTime = collectionTime;
    }

    public void setHudongtype(String hudongtype) {
        this.hudongtype = hudongtype;
    }

    public void setIconpath(String iconpath) {
        this.iconpath = iconpath;
    }

    public void setIsopen(String isopen) {
        this.isopen = isopen;
    }

    public void setIsshowtopview(String isshowtopview) {
        this.isshowtopview = isshowtopview;
    }

    public void setLightapptype(String lightapptype) {
        this.lightapptype = lightapptype;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setResourceid(String resourceid) {
        this.resourceid = resourceid;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
