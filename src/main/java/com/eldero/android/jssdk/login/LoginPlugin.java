/*
 * Cordova plugin for login-related JS actions, built on the "user_info" preference store, where a
 * non-empty "userinfo" string means a user is logged in. execute records the latest callback,
 * stops early when the user plugin switch is off, injects the two services, and then dispatches by
 * action name. Login opens an activity with request code 1122, and onActivityResult then continues
 * into the ticket path. User info and tickets are released only after the "agreeAppAuth" flag is
 * set, or after the user accepts the agreement dialog. The static methods are reply hooks that the
 * dialog listeners call.
 */
package com.eldero.android.jssdk.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.activity.d_2;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.eldero.android.agreement.AgreementCallback;
import com.eldero.android.appupdate.CallbackDispatcher;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.bean.SharePlatform;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.callback.ShareCallback;
import com.eldero.android.complat.EncryptUtils;
import com.eldero.android.complat.ElderoUtils;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.jssdk.JssdkConfig;
import com.eldero.android.listener.OnPositiveListener;
import com.eldero.android.service.AgreementService;
import com.eldero.android.service.ShareService;

import router.ARouterHelper;

import java.util.HashMap;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginPlugin extends CordovaPlugin {

    /**
     * Overwritten on every execute call. onActivityResult answers this context, so the login reply
     * goes to whichever action ran last.
     */
    private CallbackContext mCallbackContext;

    /**
     * Filled by LoginPlugin$$ARouter$$Autowired on each execute. The methods that use it return
     * early when it is null.
     */
    @Autowired(name = "/share/ShareUtils")
    public ShareService shareService;

    /**
     * Filled the same way as shareService. showAgreement shows no dialog when this field is null.
     */
    @Autowired(name = "/agreement/AgreementModel")
    public AgreementService agreementService;

    /**
     * Replies with an error whatever kind and msg are. CallbackRouter's two-argument click reaches
     * this method.
     */
    public static void rejectAgreement(CallbackContext callbackContext, int kind, String msg) {
        callbackContext.error("用户拒绝授权");
    }

    public static void replyWithUserInfo(CallbackContext callbackContext, int kind, String msg, String type) {
        callbackContext.success(msg);
    }

    /**
     * Stores the flag before notifying the listener, so later showAgreement calls skip the dialog
     * and call their listener directly.
     */
    public static void acceptAgreement(OnPositiveListener positiveListener, int kind, String msg) {
        SPUtils.init("user_info").put("agreeAppAuth", true);
        positiveListener.onClick(kind, msg);
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        mCallbackContext = callbackContext;
        // When the switch is off, only a toast is shown, and returning true tells Cordova the
        // action was handled.
        if (!JssdkConfig.GOT_USER_PLUGIN) {
            ToastUtils.showShort("用户相关组件未被开启");
            return true;
        }
        // Injection runs before dispatch, so both service fields are set before any action reads
        // them.
        ARouterHelper.getInstance().inject(this);
        if ("loginSinaWeibo".equals(action)) {
            return true;
        } else if ("loginQQ".equals(action)) {
            return true;
        } else if ("logoutSinaWeibo".equals(action)) {
            return true;
        } else if ("logoutQQ".equals(action)) {
            return true;
        } else if ("loginApp".equals(action)) {
            loginMyApp(callbackContext);
            return true;
        } else if ("logout".equals(action)) {
            logoutMyApp(callbackContext);
            return true;
        } else if ("getUserInfo".equals(action)) {
            getUserInfo(callbackContext);
            return true;
        } else if ("getTicket".equals(action)) {
            getUserTicket(callbackContext);
            return true;
        } else if ("getGateway".equals(action)) {
            getGateway(callbackContext);
            return true;
        }
        return false;
    }

    private void loginMyApp(CallbackContext callbackContext) {
        if (TextUtils.isEmpty(SPUtils.init("user_info").getString("userinfo", ""))) {
            // The plugin registers for the activity result before navigating, so that the result
            // for request code 1122 comes back to onActivityResult here.
            cordova.setActivityResultCallback(this);
            d_2.b("/weex/WXLoginActivity")
                    .withString("url", BaseConfig.LOGIN_WEEX_URL)
                    .withString("title", "登录")
                    .navigation(cordova.getActivity(), 1122);
        } else {
            callbackContext.success("已登录");
        }
    }

    private void logoutMyApp(CallbackContext callbackContext) {
        if (TextUtils.isEmpty(SPUtils.init("user_info").getString("userinfo", ""))) {
            callbackContext.success("暂无用户登录信息");
        } else {
            ElderoUtils.LoginOut();
            callbackContext.success("注销成功");
        }
    }

    private void getUserInfo(CallbackContext callbackContext) {
        String userInfo = SPUtils.init("user_info").getString("userinfo", "");
        if (TextUtils.isEmpty(userInfo)) {
            callbackContext.success("未登录");
        } else {
            // User info is passed on only through showAgreement, which runs the dispatcher once
            // consent exists or has just been given.
            showAgreement(callbackContext, new CallbackDispatcher(callbackContext, userInfo, 1));
        }
    }

    /**
     * Adds a "proxyapp" key holding BaseConfig.APPMARK to the stored JSON, encrypts the text to
     * hex with AES, and posts it to the "generateticket" service. For example, {"name":"x"}
     * becomes {"name":"x","proxyapp":APPMARK} before encryption. If the stored text is not JSON,
     * the parse fails and the text is encrypted unchanged.
     */
    private void getTicket(CallbackContext callbackContext) {
        String userInfo = SPUtils.init("user_info").getString("userinfo", "");
        if (userInfo != null && !"".equals(userInfo)) {
            try {
                JSONObject jsonObject = new JSONObject(userInfo);
                jsonObject.put("proxyapp", BaseConfig.APPMARK);
                userInfo = jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            long uniqueCode = d_2.a();
            String ativeUserInfo = EncryptUtils.encryptAES2HexString(userInfo, BaseConfig.APPWORD, "");
            HttpUtils.jpaasPost(HttpUtils.getBaseUrl(), BaseConfig.JIS_APP_ID, "generateticket", BaseConfig.DECRYPT_SECRET, BaseConfig.IS_DECRYPT_OUT)
                    .upForms("app_id", BaseConfig.APPMARK)
                    .upForms("servicename", "generateTicket")
                    .upForms("uniquecode", uniqueCode)
                    .upForms("params", ativeUserInfo)
                    .execute(new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(String result) {
                            if (callbackContext != null) {
                                // The server's response string is passed to JS as-is, without
                                // parsing.
                                callbackContext.success(result);
                            }
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            // A failed request shows a toast and answers the JS callback with an error.
                            ToastUtils.showShort("网络异常，请检查您的网络");
                            callbackContext.error("网络异常，请检查您的网络");
                        }
                    });
        }
    }

    private void getUserTicket(CallbackContext callbackContext) {
        String ticket = SPUtils.init("user_info").getString("userinfo", "");
        // A missing "type" counts as 1.
        int type = SPUtils.init("user_info").getInt("type", 1);
        if (TextUtils.isEmpty(ticket)) {
            callbackContext.success("未登录");
        } else {
            showAgreement(callbackContext, (kind, msg) -> {
                // Type 1 fetches a fresh ticket from the server. Any other type returns the stored
                // "userinfo" string itself as the ticket.
                if (type == 1) {
                    getTicket(callbackContext);
                } else {
                    callbackContext.success(ticket);
                }
            });
        }
    }

    private void getGateway(CallbackContext callbackContext) {
        if (callbackContext != null) {
            // Replies with the configured API base address, BaseConfig.JIS_API, and needs no
            // login.
            callbackContext.success(BaseConfig.JIS_API);
        }
    }

    private void platfomLogin(String platform, CallbackContext callbackContext) {
        if (shareService == null) {
            return;
        }
        shareService.platfomLogin2(platform, new ShareCallback<SharePlatform>() {
            @Override
            public void onComplete(SharePlatform sharePlatform, int i, HashMap<String, Object> stringObjectHashMap) {
                try {
                    JSONObject result = new JSONObject();
                    result.put("userId", sharePlatform.getUserId());
                    result.put("userName", sharePlatform.getUserName());
                    result.put("userIcon", sharePlatform.getUserIcon());
                    // Stores only the user name as "userinfo", which is enough for the other
                    // actions to treat the user as logged in. getTicket's JSON parse of such a
                    // value falls back to the plain text.
                    SPUtils.init("user_info").putString("userinfo", sharePlatform.getUserName());
                    callbackContext.success(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(SharePlatform sharePlatform, int i, Throwable throwable) {
                callbackContext.error("登录失败");
            }

            @Override
            public void onCancel(SharePlatform sharePlatform, int i) {
                callbackContext.error("取消登录");
            }
        });
    }

    private void platfomLogout(String platform) {
        if (shareService == null) {
            return;
        }
        // Stored user info is cleared only when the service reports that the logout succeeded.
        if (shareService.platfomLogout(platform)) {
            SPUtils.init("user_info").remove("userinfo");
        }
    }

    private void showAgreement(CallbackContext callbackContext, OnPositiveListener positiveListener) {
        boolean agree = SPUtils.init("user_info").getBoolean("agreeAppAuth", false);
        if (agree) {
            // Already agreed: the listener runs at once with kind 1 and a null msg, and no dialog
            // is shown.
            positiveListener.onClick(1, null);
        } else {
            if (agreementService != null) {
                // Rejection goes through a CallbackRouter with kind 0, which ends in
                // rejectAgreement. Acceptance goes through the AgreementCallback that wraps the
                // listener.
                agreementService.showAgreementTip(cordova.getActivity(), new CallbackRouter(callbackContext, 0), new AgreementCallback(8, positiveListener));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the login activity's request code combined with RESULT_OK is handled here.
        if (requestCode == 1122 && resultCode == Activity.RESULT_OK) {
            String ticket = SPUtils.init("user_info").getString("userinfo", "");
            // Stored info is read again because the login screen may have saved it. When it is
            // present, the flow continues into getUserTicket and does not report a plain success.
            if (TextUtils.isEmpty(ticket)) {
                mCallbackContext.success("未登录");
            } else {
                getUserTicket(mCallbackContext);
            }
        }
    }
}
