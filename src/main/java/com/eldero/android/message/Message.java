/*
 * Plain data holder for one message, filled and read through getters and setters with no checks or
 * conversions. Every String field starts as null and pushType starts as 0. time and sendTime are
 * both kept as strings, so any parsing or formatting happens wherever they are used.
 */
package com.eldero.android.message;

/**
 * 描述 : 消息（系统消息、用户消息）
 */
public class Message {

    //标记：m 系统消息，u 用户消息
    private String mark;
    private String msgId;
    private String msgType;
    private String msgTitle;
    private String msgContent;
    private String time;
    private String sendTime;
    private String source;
    private String url;
    //推送类型：1 不可删除
    private int pushType;

    /**
     * Returns the raw mark; nothing here enforces the m or u values.
     */
    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Defaults to 0 until set, which is not the undeletable value 1.
     */
    public int getPushType() {
        return pushType;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }
}
