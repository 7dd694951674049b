/*
 * Requests the shortcut list through HttpUtils.jpaasPost with the portal app id and
 * MainConfig.SHORTCUT_ID, then unwraps the JSON reply. Only a reply that parses, has success true
 * and contains data.list reaches onSuccess. Every other reply is reported through onFail with code
 * -1, and HTTP failures pass on their own code.
 */
package com.eldero.android.main;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.http.HttpUtils;

import java.util.List;

public class MainModle {

    /**
     * callBack may be null; the request still runs, but its outcome is dropped.
     */
    public void requestShortcut(RequestCallBack<List<Shortcut>> callBack) {
        HttpUtils.jpaasPost(BaseConfig.JMPORTAL_APP_ID, MainConfig.SHORTCUT_ID)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (callBack != null) {
                            callBack.onFail(errCode, errMsg);
                        }
                    }

                    @Override
                    public void onSuccess(String s) {
                        // A null parse result ends in onFail with BaseConfig.MSG_REQUEST_ERROR
                        // instead of the server message.
                        JSONObject resultObject = com.alibaba.fastjson.a_2.l(s);
                        if (resultObject == null) {
                            if (callBack != null) {
                                callBack.onFail(-1, BaseConfig.MSG_REQUEST_ERROR);
                            }
                            return;
                        }
                        String message = resultObject.getString("message");
                        boolean success = resultObject.getBooleanValue("success");
                        // getBooleanValue returns false for a missing key, so a reply without
                        // success fails with the server's message, which may itself be null.
                        if (!success) {
                            if (callBack != null) {
                                callBack.onFail(-1, message);
                            }
                            return;
                        }
                        JSONObject datObject = resultObject.getJSONObject("data");
                        if (datObject == null) {
                            if (callBack != null) {
                                callBack.onFail(-1, message);
                            }
                            return;
                        }
                        JSONArray listArr = datObject.getJSONArray("list");
                        if (listArr == null) {
                            if (callBack != null) {
                                callBack.onFail(-1, message);
                            }
                            return;
                        }
                        if (callBack != null) {
                            // Each array element becomes a Shortcut through its setters; an empty
                            // list still goes to onSuccess.
                            callBack.onSuccess(listArr.toJavaList(Shortcut.class));
                        }
                    }
                });
    }

}
