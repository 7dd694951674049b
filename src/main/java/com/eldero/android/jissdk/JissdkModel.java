/*
 * Refreshes the stored login tickets and fetches user profiles through gateway POST calls.
 * refreshToken reads the encrypted userInfo item from Weex storage, and the read completes through
 * CallbackDispatcher into handleRefreshToken. That method pairs the storage copy with the plain
 * copy in shared preferences, posts the refresh request and writes the returned token and
 * refreshtoken into both copies. requestUserInfo picks one of two service names by user type and
 * hands back the parsed data object.
 */
package com.eldero.android.jissdk;

import android.content.Context;

import androidx.activity.d_2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.EncryptUtils;
import com.eldero.android.complat.ElderoUtils;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.service.JissdkService;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.appfram.storage.IWXStorageAdapter;

import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 票据刷新与用户信息查询实现类
 */
@Route(path = "/jissdk/JissdkModel")
public class JissdkModel implements JissdkService {

    /**
     * Static bridge that lets CallbackDispatcher reach the private handleRefreshToken when the
     * storage read returns.
     */
    public static void dispatchRefreshToken(JissdkModel model, IWXStorageAdapter adapter, RequestCallBack callBack, Map map) {
        model.handleRefreshToken(adapter, callBack, map);
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public void refreshToken(RequestCallBack<String> callBack) {
        IWXStorageAdapter adapter = WXSDKEngine.getIWXStorageAdapter();
        // The read is asynchronous; nothing is requested from the server until the adapter answers
        // through CallbackDispatcher kind 0.
        adapter.getItem("userInfo", new CallbackDispatcher(0, this, adapter, callBack));
    }

    private void handleRefreshToken(IWXStorageAdapter adapter, RequestCallBack<String> callBack, Map map) {
        String userinfostring = SPUtils.init("user_info").getString("userinfo", "");//SP里面取的用户信息
        // A result map without a data entry makes requireNonNull throw a NullPointerException
        // here.
        String userinfodata = Objects.requireNonNull(map.get("data")).toString();
        // Both copies are needed: an empty preference string or the literal "undefined" from
        // storage ends the refresh without calling callBack at all.
        if (StringUtils.isEmpty(userinfostring) || "undefined".equals(userinfodata)) {
            return;
        }
        // The storage copy is hex text encrypted with BaseConfig.APPWORD; an empty decryption
        // result also ends silently.
        String decode = EncryptUtils.decryptHexStringAES(userinfodata, BaseConfig.APPWORD, "");//数据库存着加密了的用户信息
        if (StringUtils.isEmpty(decode)) {
            return;
        }
        requestRefreshToken(userinfostring, decode, new RequestCallBack<JissdkObject>() {
            @Override
            public void onSuccess(JissdkObject result) {
                JSONObject object = result.getObject();
                JSONObject object1 = result.getObject1();
                JSONObject object2 = result.getObject2();
                // object is the server response, object1 the preference copy and object2 the
                // decrypted storage copy; if any is null nothing is written and callBack is not
                // called.
                if (object != null && object1 != null && object2 != null) {
                    try {
                        object1.put("token", object.optString("token"));
                        object1.put("refreshtoken", object.optString("refreshtoken"));
                        // Preferences keep plain JSON while storage gets the re-encrypted hex, and
                        // both receive the same token pair.
                        SPUtils.init("user_info").putString("userinfo", object1.toString());
                        object2.put("token", object.optString("token"));
                        object2.put("refreshtoken", object.optString("refreshtoken"));
                        adapter.setItem("userInfo", EncryptUtils.encryptAES2HexString(object2.toString(), BaseConfig.APPWORD, ""), null);
                        if (callBack != null) {
                            // The caller gets the whole server response as a string, not only the
                            // token.
                            callBack.onSuccess(object.toString());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (callBack != null) {
                            callBack.onFail(-1, "票据刷新失败");
                        }
                    }
                }

            }

            @Override
            public void onFail(int errorCode, String msg) {
                if (callBack != null) {
                    callBack.onFail(errorCode, msg);
                }
                // requestRefreshToken forwards 100003 only for that retcode; the caller is told
                // first, then the storage copy is deleted while the preference copy stays.
                if (errorCode == 100003) {
                    adapter.removeItem("userInfo", null);//删除数据库的用户信息
                }
            }
        });

    }

    @Override
    public void requestUserInfo(String params, RequestCallBack<JSONObject> callBack) {
        // A missing or unparsable usertype keeps 1; for example {"usertype":2} selects the
        // cor-user service, as does any value other than 1.
        int usertype = 1;//默认是编外人员1,编内人员就是2
        try {
            JSONObject jo = new JSONObject(params);
            usertype = jo.optInt("usertype", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        /**
         * 透传接口获取用户数据部分
         */
        ElderoUtils.TransmittingUserInfo(params, usertype);
        String userinfo = usertype == 1 ? "findoutsideuserbytoken" : "findcoruserbytoken";//获取用户信息函数名称
        String name = usertype == 1 ? "findOutsideUserByToken" : "findCorUserByToken";//获取用户信息函数名称


        // The lower-case name goes into the jpaasPost call and the camel-case one into the
        // servicename form field, the same pairing requestRefreshToken builds with toLowerCase.
        HttpUtils.jpaasPost(HttpUtils.getBaseUrl(), BaseConfig.JIS_APP_ID, userinfo, BaseConfig.DECRYPT_SECRET, BaseConfig.IS_DECRYPT_OUT)
                .upForms("app_id", BaseConfig.APPMARK)
                .upForms("servicename", name)
                .upForms("params", params)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String message = jsonObject.optString("message", "");
                            // getString throws when data is absent, which the catch reports as a
                            // request error; an empty data string is reported with the server's
                            // message instead.
                            String data = jsonObject.getString("data");
                            if (StringUtils.isEmpty(data)) {
                                if (callBack != null) {
                                    callBack.onFail(-1, message);
                                }
                                return;
                            }
                            if (callBack != null) {
                                callBack.onSuccess(new JSONObject(data));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (callBack != null) {
                                callBack.onFail(-1, BaseConfig.MSG_REQUEST_ERROR);
                            }
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        if (callBack != null) {
                            callBack.onFail(errorCode, msg);
                        }
                    }
                });
    }

    private void requestRefreshToken(String userinfostring, String userinfodata, RequestCallBack<JissdkObject> callBack) {
        String name = "getTokenbyRefreshtoken";//获取refreshtoken函数名称
        long code = d_2.a();//唯一标识码
        // Same gateway call shape as requestUserInfo, with an added uniquecode field and the
        // preference user info as params; userinfodata is not sent and is only parsed into object2
        // after success.
        HttpUtils.jpaasPost(HttpUtils.getBaseUrl(), BaseConfig.JIS_APP_ID, name.toLowerCase()
                , BaseConfig.DECRYPT_SECRET, BaseConfig.IS_DECRYPT_OUT)
                .upForms("app_id", BaseConfig.APPMARK)
                .upForms("servicename", name)
                .upForms("uniquecode", code)
                .upForms("params", userinfostring)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A missing msg or retcode throws and ends in the catch with -1 and
                            // the request-error message.
                            String msg = jsonObject.getString("msg");
                            String retcode = jsonObject.getString("retcode");
                            // 100003 keeps its own code so handleRefreshToken can clear storage;
                            // any other retcode besides 000000 becomes -1.
                            if ("100003".equals(retcode)) {
                                if (callBack != null) {
                                    callBack.onFail(100003, msg);
                                }
                                return;
                            }
                            if (!"000000".equals(retcode)) {
                                if (callBack != null) {
                                    callBack.onFail(-1, msg);
                                }
                                return;
                            }
                            JissdkObject jissdkObject = new JissdkObject();
                            // With the two user-info strings this fills the three slots
                            // handleRefreshToken merges; a user-info string that is not valid JSON
                            // is caught below as a request error.
                            JSONObject j1 = new JSONObject(response);
                            jissdkObject.setObject(j1);
                            JSONObject j2 = new JSONObject(userinfostring);
                            jissdkObject.setObject1(j2);
                            JSONObject j3 = new JSONObject(userinfodata);
                            jissdkObject.setObject2(j3);
                            if (callBack != null) {
                                callBack.onSuccess(jissdkObject);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (callBack != null) {
                                callBack.onFail(-1, BaseConfig.MSG_REQUEST_ERROR);
                            }
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        if (callBack != null) {
                            callBack.onFail(errorCode, msg);
                        }
                    }
                });
    }
}
