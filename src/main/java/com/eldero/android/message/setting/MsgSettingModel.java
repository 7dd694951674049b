/*
 * Makes the two network calls for notification subscriptions as HttpUtils form posts and turns
 * each JSON reply into a callback. Both calls send the same appid and channelType fields with the
 * account. Both accept a reply only when its "success" flag is true; otherwise onFail gets -1 with
 * the server's message. JSON that cannot be parsed gives -1 with BaseConfig.MSG_REQUEST_ERROR, and
 * transport failures are passed on with their own code and message. It is registered under a route
 * path so the presenter gets it by injection, and each callback call is guarded against a null
 * callback.
 */
package com.eldero.android.message.setting;

import android.content.Context;

import androidx.activity.d_2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.EncryptUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.http.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息推送相关实现
 */
@Route(path = "/message/MsgSettingModel")
public class MsgSettingModel implements MsgSettingService {

    /**
     * Nothing is prepared here; each request is built fresh.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void requestMsgSettingStatus(String account, RequestCallBack<List<MsgSetting>> callBack) {
        HttpUtils.jpaasPost(BaseConfig.JMS_APP_ID, "getsubcriptionstate")
                .upForms("appid", BaseConfig.UMENG_APPKEY)
                .upForms("channelType", "2")
                .upForms("account", account)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onFail(int code, String message) {
                        if (callBack != null) {
                            callBack.onFail(code, message);
                        }
                    }

                    @Override
                    public void onSuccess(String str) {
                        try {
                            JSONObject json = new JSONObject(str);
                            String message = json.optString("message", "");
                            JSONArray data = null;
                            // data is read only when success is true, so a failed reply is never
                            // parsed as a list. Example: {"success":true,"data":[]} reaches
                            // onSuccess as an empty list, which the presenter shows as the empty
                            // view.
                            if (json.optBoolean("success", false)) {
                                data = json.optJSONArray("data");
                            }
                            // Covers both a false success flag and a successful reply whose data
                            // is missing or not an array.
                            if (data == null) {
                                if (callBack != null) {
                                    callBack.onFail(-1, message);
                                }
                                return;
                            }
                            if (callBack != null) {
                                callBack.onSuccess(getMsgSettingList(data));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (callBack != null) {
                                callBack.onFail(-1, BaseConfig.MSG_REQUEST_ERROR);
                            }
                        }
                    }
                });
    }

    @Override
    public void requestSubmitStatus(String account, String name, String idCard, String mobile, String appcode, String state, RequestCallBack<String> callBack) {
        // Read here only to stand in, as text, for an empty ID number before hashing.
        long time = d_2.a();
        HttpUtils.jpaasPost(BaseConfig.JMS_APP_ID, "subscription")
                .upForms("appid", BaseConfig.UMENG_APPKEY)
                .upForms("channelType", "2")
                .upForms("account", account)
                .upForms("name", name)
                .upForms("appcode", appcode)
                .upForms("idcard", EncryptUtils.encryptMD5ToString(StringUtils.isEmpty(idCard) ? time + "" : idCard))
                .upForms("mobile", mobile)
                .upForms("state", state)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onFail(int code, String message) {
                        if (callBack != null) {
                            callBack.onFail(code, message);
                        }
                    }

                    @Override
                    public void onSuccess(String str) {
                        try {
                            JSONObject json = new JSONObject(str);
                            String message = json.optString("message", "");
                            // On success the server's message is still passed on, and the
                            // presenter shows it as a toast.
                            if (json.optBoolean("success", false)) {
                                if (callBack != null) {
                                    callBack.onSuccess(message);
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
                });
    }

    /**
     * 订阅通知设置列表处理
     */
    private List<MsgSetting> getMsgSettingList(JSONArray jsonArray) {
        // Each array element is taken as JSON text and mapped by Gson onto MsgSetting by field
        // name. Elements whose text is empty are skipped, so the result can be shorter than the
        // array.
        List<MsgSetting> msgSettingList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            String json = jsonArray.optString(i);
            if (!StringUtils.isEmpty(json)) {
                MsgSetting setting = new Gson().fromJson(json, MsgSetting.class);
                msgSettingList.add(setting);
            }
        }
        return msgSettingList;
    }
}
