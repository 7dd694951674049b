/*
 * Passes the group's conversation id and the key straight to the conversation manager's search;
 * the results come back through callback.
 */
package com.belrebex.qoffice.biz.contacts.data.impl;

import com.belrebex.base.core.utils.ApiCallback;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.common.ServiceManager;

import java.util.List;

/**
 * Searches the messages of one group.
 */
public class GroupMessageSearchManager {

    public void searchSingleGroupMessage(String cid, String key, ApiCallback<List<MessageVo>> callback) {
        ServiceManager.getInstance().getConversationManager().searchMessages(cid, key, callback);
    }
}
