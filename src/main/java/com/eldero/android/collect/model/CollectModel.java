/*
 * Implements CollectService over HTTP. Each of the four request methods posts a form to the portal
 * app with one CollectConfig action, then parses the JSON reply and reports to the caller's
 * RequestCallBack. Every form includes the PhoneUtils.getUUID value, the site ID under two key
 * spellings, the user ID and a type. The add, remove and is-collected calls treat a false "result"
 * field as a failure with code -1 and the server message, while the list call passes back the
 * "resources" array. Transport failures are forwarded unchanged, and every callback use is
 * guarded, so a null callBack simply drops the outcome.
 */
package com.eldero.android.collect.model;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.a_2;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.collect.config.CollectConfig;
import com.eldero.android.complat.PhoneUtils;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.service.CollectService;

@Route(path = "/collect/CollectModel")
public class CollectModel implements CollectService {

    @Override
    public void requestCollect(String siteId, String uuid, String userName, String account, String mobile, String id, String name, String type, RequestCallBack<String> callBack) {
        // The uuid parameter is sent as userId, while the uuid form field carries
        // PhoneUtils.getUUID(); collectId and infoName identify the item being saved.
        HttpUtils.jpaasPost(BaseConfig.JMPORTAL_APP_ID,CollectConfig.COLLECT_ID)
                .upForms("uuid", PhoneUtils.getUUID())
                .upForms("siteid",siteId)
                .upForms("siteId",siteId)
                .upForms("userId",uuid)
                .upForms("userName",userName)
                .upForms("account",account)
                .upForms("mobile",mobile)
                .upForms("type",type)
                .upForms("collectId",id)
                .upForms("infoName",name)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = a_2.l(response);
                        String message = jsonObject.getString("message");
                        // A missing result field reads as false, so such a reply goes down the
                        // failure branch.
                        boolean result = jsonObject.getBooleanValue("result");
                        // On success the server message is reworded by replacing the word for
                        // "add" (添加) with the word for "collect" (收藏); a false result is reported
                        // as onFail(-1, message).
                        if (result) {
                            if (callBack != null) {
                                callBack.onSuccess(message.replace("添加", "收藏"));
                            }
                        } else {
                            if (callBack != null) {
                                callBack.onFail(-1, message);
                            }
                        }
                    }

                    // Network or HTTP failures keep their original status code, unlike server-side
                    // refusals, which use -1.
                    @Override
                    public void onFail(int status, String result) {
                        if (callBack != null) {
                            callBack.onFail(status,result);
                        }
                    }
                });

    }

    @Override
    public void requestCollectionList(String siteId, String uuid, String type, RequestCallBack<JSONArray> callBack) {
        // Lists the items of the given type for the user; CollectAppPresenter asks for type "1"
        // and CollectPresenter for type "2".
        HttpUtils.jpaasPost(BaseConfig.JMPORTAL_APP_ID,CollectConfig.INQUIRE_COLLECT_ID)
                .upForms("uuid", PhoneUtils.getUUID())
                .upForms("siteid",siteId)
                .upForms("siteId",siteId)
                .upForms("userId",uuid)
                .upForms("type",type)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = a_2.l(response);
                        if (callBack != null) {
                            // The resources array is passed on as-is and is null when the key is
                            // absent; both presenters treat null and empty alike and show the
                            // empty view.
                            callBack.onSuccess(jsonObject.getJSONArray("resources"));
                        }
                    }

                    @Override
                    public void onFail(int status, String result) {
                        if (callBack != null) {
                            callBack.onFail(status,result);
                        }
                    }
                });

    }

    @Override
    public void requestCancelCollect(String siteId, String uuid, String id, String type, RequestCallBack<String> callBack) {
        HttpUtils.jpaasPost(BaseConfig.JMPORTAL_APP_ID,CollectConfig.CANCEL_COLLECT_ID)
                .upForms("uuid", PhoneUtils.getUUID())
                .upForms("siteid",siteId)
                .upForms("siteId",siteId)
                .upForms("userId",uuid)
                .upForms("collectId",id)
                .upForms("type",type)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = a_2.l(response);
                        String message = jsonObject.getString("message");
                        boolean result = jsonObject.getBooleanValue("result");
                        if (result) {
                            if (callBack != null) {
                                // On success the caller gets a fixed 已取消收藏 text instead of the
                                // server message; the server message is used only on failure.
                                callBack.onSuccess("已取消收藏");
                            }
                        } else {
                            if (callBack != null) {
                                callBack.onFail(-1, message);
                            }
                        }
                    }

                    @Override
                    public void onFail(int status, String result) {
                        if (callBack != null) {
                            callBack.onFail(status,result);
                        }
                    }
                });

    }

    @Override
    public void requestIsCollect(String siteId, String uuid, String collectId, String type, RequestCallBack<String> callBack) {
        HttpUtils.jpaasPost(BaseConfig.JMPORTAL_APP_ID,CollectConfig.IS_COLLECTED_ID)
                .upForms("uuid", PhoneUtils.getUUID())
                .upForms("siteid",siteId)
                .upForms("siteId",siteId)
                .upForms("userId",uuid)
                .upForms("collectId",collectId)
                .upForms("type",type)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = a_2.l(response);
                        String message = jsonObject.getString("message");
                        boolean result = jsonObject.getBooleanValue("result");
                        // A true result is the success path, and the server message itself is
                        // delivered; a false or missing result reaches the caller through onFail
                        // with code -1 and the server message.
                        if (result) {
                            if (callBack != null) {
                                callBack.onSuccess(message);
                            }
                        } else {
                            if (callBack != null) {
                                callBack.onFail(-1, message);
                            }
                        }
                    }

                    @Override
                    public void onFail(int status, String result) {
                        if (callBack != null) {
                            callBack.onFail(status,result);
                        }
                    }
                });

    }

    @Override
    public void init(Context context) {

    }

}
