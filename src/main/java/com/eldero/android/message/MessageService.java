/*
 * Declares the routed provider the presenter uses to fetch system and user message lists and to
 * delete a user message. No method returns a value; every result comes back through the supplied
 * RequestCallBack's success or failure method.
 */
package com.eldero.android.message;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.eldero.android.callback.RequestCallBack;

import java.util.List;

public interface MessageService extends IProvider {

    //获取系统消息
    void requestSystemMsgList(String uuid,String type,RequestCallBack<List<Message>> requestCallBack);

    //获取用户消息
    void requestUserMsgList(String uid, int page, RequestCallBack<List<Message>> requestCallBack);

    //删除消息
    void requestDeleteUserMsg(String id, RequestCallBack<Boolean> requestCallBack);
}
