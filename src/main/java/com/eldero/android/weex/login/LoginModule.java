/*
 * Weex login bridge that reads the cached userinfo string from the user_info preferences and
 * answers scripts with login state, user info or a server ticket. getTicket and getUserInfo first
 * pass through showAgreement: if agreeUserAuth is stored, the continuation runs at once; otherwise
 * the agreement dialog is shown with a CallbackClickListener for refusal. loginApp keeps its
 * callback in mCallback and opens the login page with request code 1122, and onActivityResult
 * later uses that stored callback to continue with getTicket. Third-party login and logout go
 * through the injected shareService and update the cached user info.
 */
package com.eldero.android.weex.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.activity.d_2;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.eldero.android.appupdate.CallbackDispatcher;
import com.eldero.android.article.ArticleActionDispatcher;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.bean.SharePlatform;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.callback.ShareCallback;
import com.eldero.android.complat.EncryptUtils;
import com.eldero.android.complat.ElderoUtils;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.listener.OnPositiveListener;
import com.eldero.android.service.AgreementService;
import com.eldero.android.service.ShareService;
import com.eldero.android.weex.WeexCallback;
import com.eldero.android.weex.WeexModule;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: 登录
 */
public class LoginModule extends WeexModule {

    /**
     * Injected by name. When null, showAgreement skips the dialog for users who have not yet
     * agreed, and the continuation does not run.
     */
    @Autowired(name = "/agreement/AgreementModel")
    public AgreementService agreementService;
    /**
     * When null, platfomLogin and platfomLogout return at once without touching the callback or
     * the cache.
     */
    @Autowired(name = "/share/ShareUtils")
    public ShareService shareService;
    /**
     * Set only by loginApp and read in onActivityResult, so a second loginApp before the result
     * arrives replaces the first callback.
     */
    private JSCallback mCallback;

    @JSMethod
    public void getGateway(JSCallback callback) {
        WeexCallback.success(callback, BaseConfig.JIS_API, "jis接口域名");
    }

    /**
     * 根据用户是否同意平台用户协议，来判断是否请求后台获取用户信息的票据。
     */
    @JSMethod
    public void getTicket(JSCallback callback) {
        final String userInfo = SPUtils.init("user_info").getString("userinfo", "");//userinfo
        // The type defaults to 1, which selects requesting a ticket from the server; any other
        // stored value returns the cached user info string directly.
        final int type = SPUtils.init("user_info").getInt("type", 1);
        if (!TextUtils.isEmpty(userInfo)) {
            // The lambda ignores the code and message it receives and runs only once the agreement
            // counts as accepted, either already stored or just confirmed.
            showAgreement(callback, (resultCode, resultMessage) -> {
                if (1 == type) {
                    requestTicket(callback);
                } else {
                    WeexCallback.success(callback, userInfo, "已登录");
                }
            });
        } else {
            WeexCallback.error(callback, "未登录");
        }
    }

    @JSMethod
    public void getUserInfo(JSCallback callback) {
        final String userInfo = SPUtils.init("user_info").getString("userinfo", "");//userinfo
        if (!TextUtils.isEmpty(userInfo)) {
            // This is the same agreement gate as in getTicket, but the continuation is a
            // CallbackDispatcher built from the callback, the cached user info and the constant 5.
            showAgreement(callback, new CallbackDispatcher(callback, userInfo, 5));
        } else {
            WeexCallback.error(callback, "未登录");
        }
    }

    @JSMethod
    public void loginApp(JSCallback callback) {
        // Stored before the branch so that onActivityResult can reply when the login page returns;
        // on the already-logged-in path the callback is answered here.
        mCallback = callback;
        String userinfo = SPUtils.init("user_info").getString("userinfo", "");
        if (!TextUtils.isEmpty(userinfo)) {
            WeexCallback.success(callback, "已登录");
        } else {
            Activity context = (Activity) mWXSDKInstance.getContext();
            // The 1122 passed here is the code that onActivityResult compares against to route the
            // result back to mCallback.
            d_2.b("/weex/WXLoginActivity")
                    .withString("url", BaseConfig.LOGIN_WEEX_URL)
                    .withString("title", "登录")
                    .navigation(context, 1122);
        }
    }

    @JSMethod
    public void logoutApp(JSCallback callback) {
        String userinfo = SPUtils.init("user_info").getString("userinfo", "");
        if (TextUtils.isEmpty(userinfo)) {
            WeexCallback.error(callback, "未登录");
        } else {
            // The success reply is sent before ElderoUtils.LoginOut runs.
            WeexCallback.success(callback, "注销成功");
            ElderoUtils.LoginOut();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 1122 with RESULT_OK is handled here; other request and result codes fall
        // through to the superclass only.
        if (requestCode == 1122) {
            if (resultCode == Activity.RESULT_OK) {
                String userinfo = SPUtils.init("user_info").getString("userinfo", "");
                // A RESULT_OK from the login page is not taken alone: the cached user info is read
                // again and must be non-empty before getTicket, which applies the agreement gate
                // again.
                if (TextUtils.isEmpty(userinfo)) {
                    WeexCallback.error(mCallback, "未登录");
                } else {
                    getTicket(mCallback);
                }
            }
        }
    }

    @JSMethod
    public void platfomLogin(String platformCode, JSCallback callback) {
        if (shareService == null) {
            return;
        }
        shareService.platfomLogin2(platformCode, new ShareCallback<SharePlatform>() {
            @Override
            public void onComplete(SharePlatform platform, int action, HashMap<String, Object> data) {
                // The script receives the id, name and icon, but only the plain user name is
                // cached as userinfo, which makes the other methods treat the user as logged in.
                HashMap<String, String> info = new HashMap<>();
                info.put("userId", platform.getUserId());
                info.put("userName", platform.getUserName());
                info.put("userIcon", platform.getUserIcon());
                SPUtils.init("user_info").putString("userinfo", platform.getUserName());
                WeexCallback.success(callback, info, "登录成功！");
            }

            @Override
            public void onError(SharePlatform platform, int action, Throwable t) {
                WeexCallback.error(callback, "登录失败");
            }

            @Override
            public void onCancel(SharePlatform platform, int action) {
                WeexCallback.error(callback, "取消登录");
            }
        });
    }

    @JSMethod
    public void platfomLogout(String platformCode) {
        if (shareService == null) {
            return;
        }
        // The cache is cleared only when shareService reports success, and this method takes no
        // callback, so the script gets no result.
        boolean success = shareService.platfomLogout(platformCode);
        if (success) {
            SPUtils.init("user_info").remove("userinfo");
        }
    }

    /**
     * 请求票据接口，成功后回调票据信息。
     */
    private void requestTicket(final JSCallback callback) {
        String userInfo = SPUtils.init("user_info").getString("userinfo", "");//userinfo
        // Returns without replying to the callback when no user info is cached.
        if (userInfo == null || "".equals(userInfo)) {
            return;
        }
        try {
            // Adds proxyapp to the cached JSON before encryption. If the string is not a JSON
            // object, the exception is only printed and the unmodified string is sent.
            JSONObject jsonObject = new JSONObject(userInfo);
            jsonObject.put("proxyapp", BaseConfig.APPMARK);
            userInfo = jsonObject.toString();
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        long uniqueCode = d_2.a();
        String params_aes = EncryptUtils.encryptAES2HexString(userInfo, BaseConfig.APPWORD, "");
        // The user info travels only in encrypted form in the params field, while app_id,
        // servicename and uniquecode go as plain form fields.
        HttpUtils.jpaasPost(HttpUtils.getBaseUrl(), BaseConfig.JIS_APP_ID, "generateticket", BaseConfig.DECRYPT_SECRET, BaseConfig.IS_DECRYPT_OUT)
                .upForms("app_id", BaseConfig.APPMARK)
                .upForms("servicename", "generateTicket")
                .upForms("uniquecode", uniqueCode)
                .upForms("params", params_aes)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            // Each top-level value of the response is flattened to a string, and
                            // any parse failure becomes an error reply instead of a success.
                            JSONObject object = new JSONObject(response);
                            Map<String, String> map = jsonObject2Map(object);
                            WeexCallback.success(callback, map, "请求票据接口成功！");
                        } catch (Exception e) {
                            e.printStackTrace();
                            WeexCallback.error(callback, "请求票据接口失败");
                        }
                    }

                    @Override
                    public void onFail(int code, String msgg) {
                        // A failed request shows a toast and answers the callback with an error.
                        ToastUtils.showShort("网络异常，请检查您的网络");
                        WeexCallback.error(callback, "网络异常，请检查您的网络");
                    }
                });
    }

    /**
     * 判断是否同意平台用户协议
     */
    private void showAgreement(JSCallback callback, OnPositiveListener positiveListener) {
        // Once agreeUserAuth is true, the dialog is skipped and the listener is called with
        // request code 1 and a null app code.
        boolean userAuth = SPUtils.init("user_info").getBoolean("agreeUserAuth", false);
        if (userAuth) {
            positiveListener.onClick(1, null);
        } else {
            if (agreementService != null) {
                // A refusal goes to CallbackClickListener, which answers the callback with an
                // auth-denied error; the positive listener is wrapped in an
                // ArticleActionDispatcher built with 26.
                agreementService.showAgreementTip(mWXSDKInstance.getContext(), new CallbackClickListener(callback), new ArticleActionDispatcher(26, positiveListener));
            }
        }
    }

    /**
     * Copies each key with String.valueOf, so nested objects and arrays become their JSON text and
     * a JSON null becomes the text null.
     */
    private Map<String, String> jsonObject2Map(JSONObject jsonObject) {
        Map<String, String> valueMap = new HashMap<>();
        Iterator<String> keyIter = jsonObject.keys();
        String key;
        Object value;
        while (keyIter.hasNext()) {
            try {
                key = keyIter.next();
                value = jsonObject.get(key);
                valueMap.put(key, String.valueOf(value));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return valueMap;
    }

    private static void notifyLoggedIn(JSCallback callback, String userInfo, int requestCode, String appCode) {
        WeexCallback.success(callback, userInfo, "已登录");
    }

    private static void notifyAuthDenied(JSCallback callback, int requestCode, String appCode) {
        WeexCallback.error(callback, "用户拒绝授权");
    }

    /**
     * Agreement is persisted before the listener runs, so later showAgreement calls skip the
     * dialog even if the listener throws.
     */
    private static void acceptAgreement(OnPositiveListener listener, int requestCode, String appCode) {
        SPUtils.init("user_info").put("agreeUserAuth", true);
        listener.onClick(requestCode, appCode);
    }

    /**
     * These public entry points delegate to the private helpers so that other classes, such as
     * CallbackClickListener for denial, can reply without a module instance.
     */
    public static void onAgreementAccepted(OnPositiveListener listener, int requestCode, String appCode) {
        acceptAgreement(listener, requestCode, appCode);
    }

    public static void replyLoggedIn(JSCallback callback, String userInfo, int requestCode, String appCode) {
        notifyLoggedIn(callback, userInfo, requestCode, appCode);
    }

    public static void replyAuthDenied(JSCallback callback, int requestCode, String appCode) {
        notifyAuthDenied(callback, requestCode, appCode);
    }
}
