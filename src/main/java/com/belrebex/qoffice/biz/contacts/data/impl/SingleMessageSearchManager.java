/*
 * Runs the same conversation search as the group one, given a single chat's conversation id; the
 * results reach the callback.
 */
package com.belrebex.qoffice.biz.contacts.data.impl;

import com.belrebex.base.core.utils.ApiCallback;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.common.ServiceManager;

import java.util.List;

/**
 * Searches the messages of one single chat.
 */
public class SingleMessageSearchManager {

    public void searchSingleMessage(String cid, String key, ApiCallback<List<MessageVo>> callback) {
        ServiceManager.getInstance().getConversationManager().searchMessages(cid, key, callback);
    }
}
