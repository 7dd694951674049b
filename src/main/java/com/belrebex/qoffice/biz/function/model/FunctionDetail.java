package com.belrebex.qoffice.biz.function.model;

/**
 * An app of the app centre; one that sends messages has the conversation of its channel.
 */
public class FunctionDetail {

    private String msgChannelId;
    private long appId;
    private String appName;
    private String iconUrl;
    private String appUrl;
    private int appType;

    public FunctionDetail() {
    }

    public FunctionDetail(long appId, String appName, String iconUrl, String appUrl, int appType) {
        this.appId = appId;
        this.appName = appName;
        this.iconUrl = iconUrl;
        this.appUrl = appUrl;
        this.appType = appType;
    }

    public String getMsgChannelId() {
        return msgChannelId;
    }

    public long getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppUrl() {
        return appUrl;
    }
}
