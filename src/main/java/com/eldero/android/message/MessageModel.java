/*
 * Implements the message service over HTTP. Each request posts form fields to an operation id
 * through HttpUtils.jpaasPost, then turns the JSON reply into Messages or a Boolean for the
 * caller's RequestCallBack. All three replies are read alike: success must be true and, for lists,
 * the array must be present. Otherwise onFail gets -1 and the server's message; unparsable reply
 * text gives -1 with BaseConfig.MSG_REQUEST_ERROR, and transport failures pass their own code and
 * text through. A null callback is allowed and drops the result. User and system lists differ in
 * ids, fields and paging, and each parsed item is marked u or m by the parser that built it.
 */
package com.eldero.android.message;

import android.content.Context;

import androidx.activity.d_2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.EncryptUtils;
import com.eldero.android.complat.PhoneUtils;
import com.eldero.android.http.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息Model层
 */
@Route(path = "/message/MessageModel")
public class MessageModel implements MessageService {

    /**
     * Needs no setup; the context is not used.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void requestUserMsgList(String account, int pageNo, RequestCallBack<List<Message>> callBack) {
        // User messages are keyed by account and paged by page number, with BaseConfig.LIST_COUNT
        // items per page.
        HttpUtils.jpaasPost(BaseConfig.JMS_APP_ID, MessageConfig.GET_MESSAGE_LIST_ID)
                .upForms("appid", BaseConfig.UMENG_APPKEY)
                .upForms("account", account)//账号
                .upForms("pageNo", pageNo)//页码
                .upForms("pageSize", BaseConfig.LIST_COUNT)//每页条数
                .execute(new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject object = new JSONObject(data);
                            String message = object.optString("message", "");
                            JSONArray array = null;
                            // A missing success flag counts as false, and success without a data
                            // array is also a failure: a reply of {"success":true} reaches
                            // onFail(-1, "").
                            boolean success = object.optBoolean("success", false);
                            if (success) {
                                array = object.optJSONArray("data");
                            }
                            if (array == null) {
                                if (callBack != null) {
                                    callBack.onFail(-1, message);
                                }
                                return;
                            }
                            if (callBack != null) {
                                callBack.onSuccess(getMessageList(array));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (callBack != null) {
                                callBack.onFail(-1, BaseConfig.MSG_REQUEST_ERROR);
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String errMsg) {
                        if (callBack != null) {
                            callBack.onFail(code, errMsg);
                        }
                    }
                });
    }

    @Override
    public void requestSystemMsgList(String sendTime, String type,
                                     RequestCallBack<List<Message>> callBack) {
        // uniquecode and uuid are sent as fields and also, joined around a fixed string, hashed
        // with MD5 into tokenuuid. All three must therefore come from the same call.
        long uniquecode = d_2.a();
        String uuid = PhoneUtils.getUUID();
        String str =  uniquecode + "<TOKEN_SALT>" + uuid;
        String tokenuuid = EncryptUtils.encryptMD5ToString(str);
        // System messages page by sendTime rather than a page number; the page field is filled
        // with BaseConfig.LIST_COUNT.
        HttpUtils.jpaasPost(BaseConfig.JMPORTAL_APP_ID, MessageConfig.PUSH_INFO_LIST_ID)
                .upForms("uuid", uuid)
                .upForms("uniquecode", uniquecode)
                .upForms("tokenuuid", tokenuuid)
                .upForms("sendtime", sendTime)
                .upForms("type", type)
                .upForms("page", BaseConfig.LIST_COUNT)
                .execute(new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject object = new JSONObject(data);
                            String message = object.optString("message", "");
                            JSONArray array = null;
                            boolean success = object.optBoolean("success", false);
                            if (success) {
                                // The list sits under resource here, not under data as in the user
                                // list.
                                array = object.optJSONArray("resource");
                            }
                            if (array == null) {
                                if (callBack != null) {
                                    callBack.onFail(-1, message);
                                }
                                return;
                            }
                            if (callBack != null) {
                                callBack.onSuccess(getSystemMsgList(array));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (callBack != null) {
                                callBack.onFail(-1, BaseConfig.MSG_REQUEST_ERROR);
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String errMsg) {
                        if (callBack != null) {
                            callBack.onFail(code, errMsg);
                        }
                    }
                });
    }

    @Override
    public void requestDeleteUserMsg(String iid, RequestCallBack<Boolean> callBack) {
        // Deletion reports only success or failure; on success the callback always gets true,
        // never false.
        HttpUtils.jpaasPost(BaseConfig.JMS_APP_ID, MessageConfig.JMS_REMOVE_MSG_ID)
                .upForms("iid", iid)//iid
                .execute(new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject object = new JSONObject(data);
                            String message = object.optString("message", "");
                            // A missing success flag, or one set to false, goes to onFail with the
                            // server's message, or "" if it has none.
                            boolean success = object.optBoolean("success", false);
                            if (success) {
                                if (callBack != null) {
                                    callBack.onSuccess(true);
                                }
                            } else {
                                if (callBack != null) {
                                    callBack.onFail(-1, message);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (callBack != null) {
                                callBack.onFail(-1, BaseConfig.MSG_REQUEST_ERROR);
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String errMsg) {
                        if (callBack != null) {
                            callBack.onFail(code, errMsg);
                        }
                    }
                });
    }

    /**
     * Flattens each resource entry's resourcetitle array into one list, marking every item with m;
     * null entries and entries without resourcetitle are skipped.
     */
    private List<Message> getSystemMsgList(JSONArray array) {
        List<Message> msgList = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            if (object == null) {
                continue;
            }
            JSONArray array1 = object.optJSONArray("resourcetitle");
            if (array1 == null) {
                continue;
            }
            // One resource entry can give several messages: two entries with 2 and 3 title objects
            // yield 5 items, in order.
            for (int j=0; j<array1.length(); j++) {
                JSONObject object1 = array1.optJSONObject(j);
                if (object1 == null) {
                    continue;
                }
                Message message = new Message();
                // Only these fields are filled; msgType and pushType keep whatever a new Message
                // starts with.
                message.setMark("m");
                message.setMsgId(object1.optString("titleid", ""));
                message.setMsgTitle(object1.optString("titletext", ""));
                message.setMsgContent(object1.optString("titlesubtext", ""));
                message.setTime(object1.optString("time", ""));
                message.setSendTime(object1.optString("sendtime", ""));
                message.setSource(object1.optString("source", ""));
                message.setUrl(object1.optString("url", ""));
                msgList.add(message);
            }
        }
        return msgList;
    }

    /**
     * Maps each user-message object to one Message marked u. Null array slots are skipped, so the
     * result may be shorter than the array.
     */
    private List<Message> getMessageList(JSONArray array) {
        List<Message> msgList = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            if (object == null) {
                continue;
            }
            Message message = new Message();
            message.setMark("u");
            // iid becomes the message id; requestDeleteUserMsg sends a value under the same field
            // name.
            message.setMsgId(object.optString("iid", ""));
            message.setMsgType(object.optString("msgType", ""));
            message.setMsgTitle(object.optString("title", ""));
            message.setMsgContent(object.optString("content", ""));
            message.setSendTime(object.optString("sendTime", ""));
            // A missing pushType defaults to 1, which makes the row unswipeable in
            // MessageListAdapter, so its delete icon cannot be swiped into view.
            message.setPushType(object.optInt("pushType", 1));
            message.setUrl(object.optString("url", ""));
            msgList.add(message);
        }
        return msgList;
    }
}
