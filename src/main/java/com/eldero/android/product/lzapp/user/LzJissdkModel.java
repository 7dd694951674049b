/*
 * Refreshes the external user's token and fetches their full profile through HttpUtils jpaas
 * posts. A refresh reads the encrypted record stored under userInfo in Weex storage and pairs it
 * with the plain JSON kept in SharedPreferences under userinfo. It then posts the refresh token,
 * and on success writes the new access and refresh tokens back into both records, encrypting the
 * storage copy again. requestRefreshToken turns the server's codes into callback failures, and
 * applyRefreshedToken clears the stored record when the code is 40001 or 40012. requestUserInfo
 * builds a Bearer header from the token JSON and returns the parsed data object.
 */
package com.eldero.android.product.lzapp.user;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.EncryptUtils;
import com.eldero.android.complat.ElderoUtils;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.jissdk.JissdkObject;
import com.eldero.android.service.JissdkService;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.appfram.storage.IWXStorageAdapter;

import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/lz/app/LzJissdkModel")
public class LzJissdkModel implements JissdkService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void refreshToken(RequestCallBack<String> callback) {
        IWXStorageAdapter storageAdapter = WXSDKEngine.getIWXStorageAdapter();
        // The storage read is asynchronous, and all remaining work runs inside its callback
        // through handleRefreshTokenResponse.
        storageAdapter.getItem("userInfo", aStringObjectMap -> handleRefreshTokenResponse(LzJissdkModel.this, storageAdapter, callback, aStringObjectMap));
    }

    private void applyRefreshedToken(IWXStorageAdapter storageAdapter, RequestCallBack<String> callback, Map<String, Object> aStringObjectMap) {
        String userInfo = SPUtils.init("user_info").getString("userinfo", "");
        Object data = aStringObjectMap.get("data");//存储中的加密用户信息，可能为 "undefined"
        // A map without a data entry throws NullPointerException here instead of reporting through
        // the callback.
        Objects.requireNonNull(data);

        String data_userInfo = data.toString();

        // Reports a failure to the caller when either record is missing.
        if (StringUtils.isEmpty(userInfo) || "undefined".equals(data_userInfo)) {
            if (callback != null) {
                callback.onFail(-1, "票据刷新失败");
            }
            return;
        }
        //解密用户信息
        data_userInfo = EncryptUtils.decryptHexStringAES(data_userInfo, BaseConfig.APPWORD, "");
        // A decrypt that yields an empty string ends the refresh here, and no callback is invoked.
        if (StringUtils.isEmpty(data_userInfo)) {
            return;
        }
        requestRefreshToken(userInfo, data_userInfo, new RequestCallBack<JissdkObject>() {
            @Override
            public void onSuccess(JissdkObject result) {
                JSONObject jsonObject = result.getObject();
                JSONObject jssdkUserInfo = result.getObject1();
                JSONObject hybridUserInfo = result.getObject2();
                //刷新token成功
                if (jsonObject != null && jssdkUserInfo != null && hybridUserInfo != null) {
                    try {
                        // The preferences record stores the tokens under token and refreshtoken,
                        // while the storage record below uses access_token and refresh_token.
                        jssdkUserInfo.put("token", jsonObject.optString("access_token"));
                        jssdkUserInfo.put("refreshtoken", jsonObject.optString("refresh_token"));
                        // jssdkUserInfo数据需更新本地保存的用户信息
                        SPUtils.init("user_info").putString("userinfo", jssdkUserInfo.toString());

                        hybridUserInfo.put("access_token", jsonObject.optString("access_token"));
                        hybridUserInfo.put("refresh_token", jsonObject.optString("refresh_token"));

                        //加密用户信息
                        String encryString = EncryptUtils.encryptAES2HexString(hybridUserInfo.toString(), BaseConfig.APPWORD, "");
                        //保存用户信息
                        storageAdapter.setItem("userInfo", encryString, null);
                        if (callback != null) {
                            // The caller receives the server's data object serialized as a string.
                            callback.onSuccess(jsonObject.toString());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onFail(-1, "票据刷新失败");
                        }
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFail(code, msg);
                }
                // The caller is told first. For 40001 and 40012, which requestRefreshToken reports
                // with those same codes, the stored encrypted record is then removed.
                if (code == 40012 || code == 40001) {
                    //清除保存的用户信息
                    storageAdapter.removeItem("userInfo", null);
                }
            }
        });
    }

    //刷新token
    private void requestRefreshToken(String userInfo, String data_userInfo, RequestCallBack<JissdkObject> callback) {

        String refreshtoken;
        try {
            JSONObject jsonObject = new JSONObject(userInfo);
            // The refresh token comes from the preferences record. Unparsable JSON or a missing
            // key leaves it empty, and the request is still sent.
            refreshtoken = jsonObject.optString("refreshtoken", "");
        } catch (JSONException e) {
            refreshtoken = "";
            e.printStackTrace();
        }
        HttpUtils.jpaasPost(BaseConfig.JIS_APP_ID, LzJissdkConfig.GET_TOKEN_BY_REFRESH_TOKEN_ID)
                .upForms("grant_type", "refresh_token")
                .upForms("refresh_token", refreshtoken)
                .execute(LzJissdkConfig.AUTH_UUID_HEAD, new RequestCallBack<String>() {

                    @Override
                    public void onFail(int code, String msg) {
                        if (callback != null) {
                            callback.onFail(code, msg);
                        }
                    }

                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // getString throws on a missing msg, code or success field, and the
                            // catch below reports that as -1 with the generic request error.
                            String mssage = jsonObject.getString("msg");
                            String code = jsonObject.getString("code");
                            String success = jsonObject.getString("success");
                            // Codes 40001 and 40012 keep their own numbers so that
                            // applyRefreshedToken can clear storage. Any other code except 200, or
                            // a success value other than true, becomes -1. For example, code 200
                            // with success false fails with -1 and the server message.
                            if ("40001".equals(code)) {
                                if (callback != null) {
                                    callback.onFail(40001, mssage);
                                }
                                return;
                            }
                            if ("40012".equals(code)) {
                                if (callback != null) {
                                    callback.onFail(40012, mssage);
                                }
                                return;
                            }
                            if (!"200".equals(code) || !success.equals("true")) {
                                if (callback != null) {
                                    callback.onFail(-1, mssage);
                                }
                                return;
                            }

                            // Parsing userInfo and data_userInfo again here can also throw, and
                            // that falls into the same -1 failure.
                            JissdkObject jissdkObject = new JissdkObject();
                            jissdkObject.setObject(jsonObject.optJSONObject("data"));
                            jissdkObject.setObject1(new JSONObject(userInfo));
                            jissdkObject.setObject2(new JSONObject(data_userInfo));
                            if (callback != null) {
                                callback.onSuccess(jissdkObject);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onFail(-1, BaseConfig.MSG_REQUEST_ERROR);
                            }
                        }
                    }
                });
    }

    @Override
    public void requestUserInfo(String token, RequestCallBack<JSONObject> callback) {
        String mToken;

        int userType;
        try {
            JSONObject jsonObject = new JSONObject(token);

            // The token argument is a JSON string. usertype defaults to 1 and token defaults to
            // empty, and the same defaults apply when the string cannot be parsed.
            userType = jsonObject.optInt("usertype", 1);
            mToken = jsonObject.optString("token", "");
        } catch (JSONException e) {
            userType = 1;
            mToken = "";
            e.printStackTrace();
        }
        //转存用户标记
        ElderoUtils.TransmittingUserInfo(token, userType);
        // The user mark is passed on before the request, so that step happens even if the request
        // later fails. The header pairs the Bearer token with the device ID.
        String tokenHead = "{\"Authorization\":\"Bearer " + mToken + "\" ,\"device_id\":\"" + LzJissdkConfig.ID_ANDROID + "\"}";
        HttpUtils.jpaasPost(BaseConfig.JIS_APP_ID, LzJissdkConfig.FIND_OUTSIDE_USER_BY_TOKEN_ID)
                .execute(tokenHead, new RequestCallBack<String>() {
                    @Override
                    public void onFail(int code, String msg) {
                        if (callback != null) {
                            callback.onFail(code, msg);
                        }
                    }

                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String mssage = jsonObject.optString("message", "");
                            // This response carries its text under message, not msg. A missing
                            // data field throws and is reported as the generic request error, and
                            // an empty one fails with -1.
                            String data = jsonObject.getString("data");
                            if (StringUtils.isEmpty(data)) {
                                if (callback != null) {
                                    callback.onFail(-1, mssage);
                                }
                                return;
                            }
                            if (callback != null) {
                                // The data string must itself be a JSON object; otherwise the
                                // catch reports a failure.
                                callback.onSuccess(new JSONObject(data));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onFail(-1, BaseConfig.MSG_REQUEST_ERROR);
                            }
                        }

                    }
                });
    }

    /**
     * Static bridge that the storage lambda calls to reach the private applyRefreshedToken on the
     * given instance.
     */
    public static void handleRefreshTokenResponse(LzJissdkModel lzJissdkModel, IWXStorageAdapter storageAdapter, RequestCallBack<String> callback, Map<String, Object> aStringObjectMap) {
        lzJissdkModel.applyRefreshedToken(storageAdapter, callback, aStringObjectMap);
    }

}
