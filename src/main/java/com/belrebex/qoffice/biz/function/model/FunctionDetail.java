/*
 * Holds one app's id, name and URL, as built from the app centre's data and stored inside the
 * function groups.
 */
package com.belrebex.qoffice.biz.function.model;

/**
 * An app of the app centre; one that sends messages has the conversation of its channel.
 */
public class FunctionDetail {

    private String msgChannelId;
    private long appId;
    private String appName;
    private String appUrl;

    /**
     * Empty constructor, so Gson can build the object when the stored groups are read back.
     */
    public FunctionDetail() {
    }

    public FunctionDetail(long appId, String appName, String appUrl) {
        this.appId = appId;
        this.appName = appName;
        this.appUrl = appUrl;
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
