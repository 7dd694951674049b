package com.belrebex.qoffice.biz.function.model;

/**
 * An app of the app centre; one that sends messages has the conversation of its channel.
 */
public class FunctionDetail {

    private String msgChannelId;

    public String getMsgChannelId() {
        return msgChannelId;
    }
}
