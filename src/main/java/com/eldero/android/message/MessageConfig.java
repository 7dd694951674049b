/*
 * Holds the operation-id strings sent with message requests. MessageModel passes the push-list,
 * remove and get-message-list ids as the second argument of HttpUtils.jpaasPost.
 */
package com.eldero.android.message;

public class MessageConfig {

    /**
     * 消息列表
     */
    public final static String PUSH_INFO_LIST_ID = "pushinfolist";
    public final static String JMS_REMOVE_MSG_ID = "jmsremovemsg";

    /**
     * 消息设置
     */
    public final static String MSG_SETTING_SUBMINT_ID = "subscription";
    public final static String MSG_SETTING_STATUS_ID = "getsubcriptionstate";

    //消息列表
    public static final String GET_MESSAGE_LIST_ID = "getMessageList";

}
