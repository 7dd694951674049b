/*
 * A Cordova plugin that answers a web page's login requests. execute injects services through
 * ARouter and then dispatches on the action name; each handler reads the stored "userinfo" string
 * from the "user_info" preferences to decide whether to reply at once, check app authorization,
 * refresh a ticket or start a login. Login tries the one-key login view first and falls back to
 * the Weex login activity, whose result returns through onActivityResult; both routes end in
 * getUserTicket. Those asynchronous paths reply through the saved mCallbackContext, not through a
 * parameter. authorizenApp fills uuid, webviewUrl and webviewTitle, which confirmAuthorization
 * later sends, so the authorization check must run before consent can be recorded.
 */
package com.eldero.android.product.plugin;

import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.bean.SharePlatform;
import com.eldero.android.bean.UserInfoBean;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.callback.ShareCallback;
import com.eldero.android.complat.EncryptUtils;
import com.eldero.android.complat.ElderoUtils;
import com.eldero.android.complat.JLog;
import com.eldero.android.complat.RxBus;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.complat.UtilsInit;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.jssdk.JssdkConfig;
import com.eldero.android.listener.OnPositiveListener;
import com.eldero.android.product.access.center.util.SharedUtil;
import com.eldero.android.product.appproject.MainActivity;
import com.eldero.android.product.lzapp.user.LzJissdkConfig;
import com.eldero.android.product.utils.AccessCenter;
import com.eldero.android.product.utils.RequestParamsUtils;
import com.eldero.android.service.AgreementService;
import com.eldero.android.service.JissdkService;
import com.eldero.android.service.ShareService;
import com.eldero.android.service.UmPushService;
import com.eldero.android.service.UserService;
import com.eldero.android.weex.intent.WXLoginActivity;
import com.eldero.android.widget.dialog.JmDialog;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.appfram.storage.IWXStorageAdapter;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginPlugin extends CordovaPlugin{

    public static final String TAG = "LoginPlugin";
    @Autowired(name = "/agreement/AgreementModel")
    public AgreementService agreementService;
    /**
     * These three, with token, are overwritten by authorizenApp from the current user and from
     * preferences, and stay empty until that method has run with a logged-in user.
     */
    String uuid = "";
    String webviewUrl = "";
    String webviewTitle = "";

    //判断是否弹授权弹框
    private boolean isShowAuth = true;

    private String token = "";

    /**
     * Overwritten at the start of every execute call, so a login reply that arrives later from an
     * activity result or a network callback goes to whichever call came last.
     */
    private CallbackContext mCallbackContext;

    @Autowired(name = "/user/UserModel")
    public UserService userService;


    @Autowired(name = "/share/ShareUtils")
    public ShareService shareService;

    @Autowired(name = "/umpush/UmPushConfig")
    public UmPushService pushService;

    @Autowired(name = "/jissdk/JissdkModel")
    public JissdkService jissdkService;

    /**
     * Returns true for every recognised action, including the four social login and logout actions
     * that do nothing here, so Cordova does not treat them as invalid; only unknown actions return
     * false. When the user component flag is off, it shows a toast and returns before any service
     * is injected.
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        this.mCallbackContext = callbackContext;
        JLog.vTag(TAG, "action==" + action);
        if (!JssdkConfig.GOT_USER_PLUGIN) {
            ToastUtils.showShort("用户相关组件未被开启");
            return true;
        }
        // Injection runs on every call after the feature check, so the service fields stay null
        // until some execute call has got past this point.
        ARouter.getInstance().inject(this);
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
            // The flag is reset on each call so an earlier call's opt-out does not carry over; any
            // non-empty first argument, for example args ["1"], turns the authorization prompt off
            // for this call only.
            isShowAuth = true;
            if (args != null && args.length() > 0 && !StringUtils.isEmpty(args.optString(0))) {
                //不需要自动授权
                isShowAuth = false;
            }
            getUserInfo(callbackContext);
            return true;
        } else if ("getUserInfoWithnoAlert".equals(action)) {
            isShowAuth = true;
            if (args != null && args.length() > 0 && !StringUtils.isEmpty(args.optString(0))) {
                //不需要自动授权
                isShowAuth = false;
            }
            getUserInfoWithnoAlert(callbackContext);
            return true;
        } else if ("getTicket".equals(action)) {
            // Same opt-out rule as getUserInfo; getUserTicket is the method that reads the flag.
            isShowAuth = true;
            if (args != null && args.length() > 0 && !StringUtils.isEmpty(args.optString(0))) {
                //不需要自动授权
                isShowAuth = false;
            }
            getUserTicket(callbackContext);
            return true;
        } else if ("getGateway".equals(action)) {
            getGateway(callbackContext);
            return true;
        }
        return false;
    }

    /**
     * Replies with the configured BaseConfig.JIS_API value as a plain string, with no login check.
     */
    private void getGateway(CallbackContext callbackContext) {
        if (callbackContext != null) {
            callbackContext.success(BaseConfig.JIS_API);
        }
    }

    /**
     * Sends the stored refresh token to the lzsyrtdl endpoint and passes the raw response body to
     * the page. Nothing is sent when no user info is stored; if the stored JSON fails to parse,
     * the request still goes out with an empty refresh token.
     */
    private void getTicket(CallbackContext callbackContext) {
        String userInfoString = SPUtils.init("user_info").getString("userinfo", "");
        JLog.vTag(TAG, "getTicket.userinfo");
        if (userInfoString != null && !"".equals(userInfoString)) {
            String refreshToken = "";
            try {
                JSONObject json = new JSONObject(userInfoString);
                refreshToken = json.optString("refreshtoken", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            HttpUtils.jpaasPost(BaseConfig.JIS_APP_ID, "lzsyrtdl").upForms("grant_type", "refresh_token")
                    .upForms("refresh_token", refreshToken)
                    .execute(LzJissdkConfig.AUTH_UUID_HEAD, new RequestCallBack<String>() {

                        @Override
                        public void onFail(int i, String s) {
                            // On a network failure only a toast is shown, and the callback gets no
                            // reply on this path.
                            ToastUtils.showShort("网络异常，请检查您的网络");
                        }

                        @Override
                        public void onSuccess(String s) {
                            JLog.vTag(TAG, "getTicket");
                            try {
                                final JSONObject json = new JSONObject(s);
                                final String code = json.getString("code");
                                // Codes 40012 and 40001 both end the local session: the Weex copy
                                // of userInfo is removed, the user service logs out, the push
                                // alias for the old login name is deleted, Weex pages reload and a
                                // "logout" event goes out on RxBus. The two codes differ only in
                                // the dialog that is shown.
                                if ("40012".equals(code) || "40001".equals(code)) {
                                    IWXStorageAdapter storage = WXSDKEngine.getIWXStorageAdapter();
                                    if (storage != null) {
                                        storage.removeItem("userInfo", null);
                                    }
                                    // Returning here skips both the dialog and the reply to the
                                    // page.
                                    if (userService == null) {
                                        return;
                                    }
                                    // The user bean is read before loginout() so that alias
                                    // removal uses the login name held before logout.
                                    UserInfoBean userInfoBean = userService.getUserInfo();
                                    userService.loginout();
                                    //友盟旧的Alias也要删除
                                    if (pushService != null && userInfoBean != null) {
                                        pushService.deleteAlias(UtilsInit.getApp(), userInfoBean.getLoginname());
                                    }
                                    //发送广播给weex端刷新页面
                                    Intent finishIntent = new Intent(WXSDKInstance.ACTION_INSTANCE_RELOAD);
                                    LocalBroadcastManager.getInstance(UtilsInit.getApp()).sendBroadcast(finishIntent);
                                    RxBus.getInstace().post("logout", null);
                                    //弹框提示登录失效
                                    if (cordova.getActivity() != null) {
                                        // The dialog is posted to the UI thread because Android
                                        // views must be built there, and the thread this callback
                                        // runs on is not fixed by this code.
                                        cordova.getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if ("40012".equals(code)) {
                                                    new JmDialog.Builder(cordova.getActivity()).setTitle("提示")
                                                            .setMessage("用户信息失效，请重新登录")
                                                            .setPositiveButton("确定", (position, name, content) -> finishNonMainActivity(LoginPlugin.this, position, name, content)).create(false).show();
                                                } else if ("40001".equals(code)) {
                                                    new JmDialog.Builder(cordova.getActivity()).setTitle("账号下线通知")
                                                            .setMessage("您的账号在另一台设备登录；如非本人操作可能存在秘密泄漏风险，建议修改密码或提升账号安全等级")
                                                            .setPositiveButton("确定", (position, name, content) -> finishNonMainActivity(LoginPlugin.this, position, name, content)).create(false, true).show();
                                                }
                                            }
                                        });
                                    }
                                }
                                // The raw body is sent after the session handling above, so the
                                // page also receives 40012 and 40001 responses.
                                if (callbackContext != null) {
                                    JLog.vTag(TAG, "thread=" + Thread.currentThread());
                                    callbackContext.success(s);
                                }
                            } catch (Exception e) {
                                // getString throws when the response has no code field; that
                                // exception ends up here and the page gets no reply.
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }


    /**
     * Replies with the stored userinfo string, or the not-logged-in text when none is stored. With
     * isShowAuth set, it first asks authorizenApp whether this page is already authorized. A
     * "true" result or any failure replies directly; any other result shows the agreement dialog
     * and replies only after the user confirms. If authorizenApp returns without calling back,
     * which happens with no user service or no user bean, no reply is sent.
     */
    private void getUserInfo(CallbackContext callbackContext) {
        String userInfoString = SPUtils.init("user_info").getString("userinfo", "");
        if (TextUtils.isEmpty(userInfoString)) {
            callbackContext.success("未登录");
        } else {
            if (isShowAuth) {
                authorizenApp(new RequestCallBack() {
                    @Override
                    public void onFail(int code, String message) {
                        if (callbackContext != null) {
                            callbackContext.success(userInfoString);
                        }
                    }

                    @Override
                    public void onSuccess(Object o) {
                        if ("true".equals(o)) {
                            if (callbackContext != null) {
                                callbackContext.success(userInfoString);
                            }
                        } else {
                            showAgreement(callbackContext, (clickCode, message) -> callbackContext.success(userInfoString));
                        }
                    }
                });
            } else {
                if (callbackContext != null) {
                    callbackContext.success(userInfoString);
                }
            }
        }
    }

    /**
     * Never prompts for authorization. A stored type of 1, which is also the default when no type
     * is stored, fetches a ticket through getTicket; any other type returns the stored userinfo
     * string unchanged.
     */
    private void getUserInfoWithnoAlert(CallbackContext callbackContext) {
        String userInfoString = SPUtils.init("user_info").getString("userinfo", "");
        JLog.vTag(TAG, "getUserTicket.userinfo");
        int type = SPUtils.init("user_info").getInt("type", 1);
        if (TextUtils.isEmpty(userInfoString)) {
            JLog.vTag(TAG, "未登录");
            callbackContext.success("未登录");
        } else {
            if (type == 1) {
                getTicket(callbackContext);
            } else {
                callbackContext.success(userInfoString);
            }
        }
    }

    /**
     * Branches like getUserInfo, but every reply goes through the type rule: type 1 calls
     * getTicket and other types return the stored string. With isShowAuth false, it calls
     * getTicket whatever the type.
     */
    private void getUserTicket(CallbackContext callbackContext) {
        String userinfostring = SPUtils.init("user_info").getString("userinfo", "");
        JLog.vTag(TAG, "getUserTicket.userinfo");
        int type = SPUtils.init("user_info").getInt("type", 1);
        if (TextUtils.isEmpty(userinfostring)) {
            JLog.vTag(TAG, "未登录");
            callbackContext.success("未登录");
        } else {
            if (isShowAuth) {
                authorizenApp(new RequestCallBack() {
                    @Override
                    public void onFail(int code, String message) {
                        // A failure, including the 404 that authorizenApp reports for an empty
                        // webviewUrl, is handled the same way as an authorized result.
                        if (type == 1) {
                            getTicket(callbackContext);
                        } else {
                            callbackContext.success(userinfostring);
                        }
                    }

                    @Override
                    public void onSuccess(Object o) {
                        if ("true".equals(o)) {
                            if (type == 1) {
                                getTicket(callbackContext);
                            } else {
                                callbackContext.success(userinfostring);
                            }
                        } else {
                            OnPositiveListener listener = new OnPositiveListener() {
                                @Override
                                public void onClick(int clickCode, String message) {
                                    if (type == 1) {
                                        getTicket(callbackContext);
                                    } else {
                                        callbackContext.success(userinfostring);
                                    }
                                }
                            };
                            showAgreement(callbackContext, listener);
                        }
                    }
                });
            } else {
                getTicket(callbackContext);
            }
        }
    }

    /**
     * Copies the uuid, the access token and the saved webviewUrl and webviewTitle into fields for
     * confirmAuthorization. It then asks RequestParamsUtils.isAuthorizenApp whether this user has
     * authorized that URL and passes the result to callBack unchanged. With no user service or no
     * user bean, it returns without ever calling callBack.
     */
    private void authorizenApp(RequestCallBack callBack) {
        if (userService == null) {
            return;
        }
        UserInfoBean infoBean = userService.getUserInfo();
        if (infoBean != null) {
            uuid = infoBean.getUuid();
            webviewUrl = SPUtils.init().getString("webviewUrl", "");
            // The title falls back to "title" when none is saved.
            webviewTitle = SPUtils.init().getString("webviewTitle", "title");
            token = infoBean.getAccessToken();
            if (!StringUtils.isEmpty(webviewUrl)) {
                RequestParamsUtils.isAuthorizenApp(webviewUrl, uuid, new RequestCallBack<String>() {
                    @Override
                    public void onFail(int code, String message) {
                        if (callBack != null) {
                            callBack.onFail(code, message);
                        }
                    }

                    @Override
                    public void onSuccess(String data) {
                        if (callBack != null) {
                            callBack.onSuccess(data);
                        }
                    }
                });
            } else {
                if (callBack != null) {
                    callBack.onFail(404, "webviewurl地址为空");
                }
            }
        }

    }

    /**
     * Shows the agreement tip on the UI thread. Rejecting sends an error through callbackContext;
     * confirming records the authorization and then runs onPositiveListener. Nothing happens when
     * there is no activity or no agreement service.
     */
    final void showAgreement(CallbackContext callbackContext, OnPositiveListener onPositiveListener) {
        if (cordova.getActivity() != null) {
            cordova.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (agreementService != null) {
                        agreementService.showAgreementTip(cordova.getActivity(),
                                (which, message) -> rejectAuthorization(callbackContext, which, message),
                                new OnPositiveListener() {
                            @Override
                            public void onClick(int code, String msg) {
                                confirmAuthorization(LoginPlugin.this, onPositiveListener, code, msg);
                            }
                        });
                    }
                }
            });
        }
    }


    /**
     * which and message are ignored; the page always gets the same error text.
     */
    static void rejectAuthorization(CallbackContext callbackContext, int which, String message) {
        callbackContext.error("用户拒绝授权");
    }

    /**
     * Records consent with the fields set by the last authorizenApp call and passes no result
     * callback, so the caller's listener runs at once without waiting for that request.
     */
    static void confirmAuthorization(LoginPlugin plugin, OnPositiveListener onPositiveListener, int code, String msg) {
        //写用户点击了确认按钮
        RequestParamsUtils.toAuthorizenApp(plugin.webviewTitle, plugin.webviewUrl, plugin.uuid, null);
        onPositiveListener.onClick(code, msg);
    }

    // 登录失效提示框的确定键：不在首页时关闭当前页
    static void finishNonMainActivity(LoginPlugin plugin, int position, String name, String content) {
        // The position, name and content arguments are ignored; only the type of the current
        // activity decides.
        if (!(plugin.cordova.getActivity() instanceof MainActivity)) {
            plugin.cordova.getActivity().finish();
        }
    }

    /**
     * Replies immediately when a user is stored. Otherwise toLoginView starts a login, and the
     * reply comes later through mCallbackContext, which execute set to this same context.
     */
    private void loginMyApp(CallbackContext callbackContext) {
        String userinfostring = SPUtils.init("user_info").getString("userinfo", "");
        if (!TextUtils.isEmpty(userinfostring)) {
            callbackContext.success("已登录");
        } else {
            toLoginView();
        }
    }

    private void logoutMyApp(CallbackContext callbackContext) {
        String userinfostring = SPUtils.init("user_info").getString("userinfo", "");
        if (TextUtils.isEmpty(userinfostring)) {
            callbackContext.success("暂无用户登录信息");
        } else {
            //注销成功
            ElderoUtils.LoginOut();
            callbackContext.success("注销成功");
        }
    }

    /**
     * Does nothing when either service is missing. The success handler reads token fields from the
     * given userInfoJson rather than from the response, and a failure is ignored.
     */
    public void loginWithInfo(final String userInfoJson) {
        if (jissdkService == null || userService == null) {
            return;
        }

        jissdkService.requestUserInfo(userInfoJson, new RequestCallBack<JSONObject>() {

            @Override
            public void onSuccess(JSONObject json) {
                JLog.i("abc", "loginWithInfo");
                try {
                    JSONObject userInfo = new JSONObject(userInfoJson);
                    userInfo.optString("token", "");
                    String refreshToken = userInfo.optString("refreshtoken", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String message) {
            }
        });
    }

    /**
     * Only request code 1122, the one intentWeexLogin uses, is handled. Whatever the result code,
     * including a cancelled login, Weex storage is read and handleWeexLoginResult decides the
     * reply.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        JLog.vTag(TAG, "requestCode==" + requestCode + "。。resultCode==" + resultCode);
        if (requestCode == 1122) {
            //只要走了weex的登录方法，就直接获取用户信息
            WXSDKEngine.getIWXStorageAdapter().getItem("userInfo", data -> handleWeexLoginResult(data));
        }

    }

    /**
     * Reads the encrypted userInfo that the Weex login stored, decrypts it with BaseConfig.APPWORD
     * and rewrites the native "userinfo" preference with just the two tokens. The finally block
     * always decides the reply: an empty value answers not logged in, and anything else continues
     * into getUserTicket. When the data entry is missing, requireNonNull throws, and the finally
     * block still sends the not-logged-in reply before the exception leaves the method.
     */
    private void handleWeexLoginResult(Map<String, Object> map) {
        String userInfo = "";
        try {
            Object data = map.get("data");
            Objects.requireNonNull(data);
            userInfo = data.toString();
            if (!StringUtils.isEmpty(userInfo) && !userInfo.equals("undefined")) {
                //weex端存储的是加密后的用户信息
                userInfo = EncryptUtils.decryptHexStringAES(userInfo, BaseConfig.APPWORD, "");
                try {
                    JSONObject userObj = new JSONObject(userInfo);
                    String accessToken = userObj.optString("access_token", "");
                    String refreshToken = userObj.optString("refresh_token", "");
                    // Each token is stored under both key styles so getTicket finds
                    // "refreshtoken". For example, access "a" and refresh "r" become
                    // {"access_token":"a","refresh_token":"r","token":"a","refreshtoken":"r"}.
                    JSONObject userInfoObj = new JSONObject();
                    userInfoObj.put("access_token", accessToken);
                    userInfoObj.put("refresh_token", refreshToken);
                    userInfoObj.put("token", accessToken);
                    userInfoObj.put("refreshtoken", refreshToken);
                    SPUtils.init("user_info").putString("userinfo", userInfoObj.toString());
                } catch (Exception e) {
                    // A decrypt or parse failure is only logged; userInfo is still non-empty, so
                    // the finally block goes on to getUserTicket.
                    e.printStackTrace();
                }
                JLog.vTag(TAG, "userinfodata");
            } else {
                mCallbackContext.success("未登录");
            }
        } finally {
            if (TextUtils.isEmpty(userInfo)) {
                mCallbackContext.success("未登录");
            } else {
                getUserTicket(mCallbackContext);
            }
        }
    }

    /**
     * Passing this plugin to startActivityForResult sends the result back to onActivityResult
     * here, and the request code 1122 must match the check there.
     */
    private void intentWeexLogin() {
        Intent intent = new Intent(this.cordova.getActivity(), WXLoginActivity.class);
        intent.putExtra("url", BaseConfig.LOGIN_WEEX_URL);
        intent.putExtra("title", "登录");
        cordova.startActivityForResult(LoginPlugin.this, intent, 1122);
    }

    /*第三方登录微博、QQ*/
    private void platfomLogin(final String type, final CallbackContext callbackContext) {
        if (shareService == null) {
            return;
        }
        shareService.platfomLogin2(type, new ShareCallback<SharePlatform>() {
            @Override
            public void onComplete(SharePlatform platform, int i, HashMap<String, Object> hashMap) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("userId", platform.getUserId());
                    object.put("userName", platform.getUserName());
                    object.put("userIcon", platform.getUserIcon());
                    // Only the platform user name is stored as userinfo, while the page receives
                    // userId, userName and userIcon.
                    SPUtils.init("user_info").putString("userinfo", platform.getUserName());
                    callbackContext.success(object);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(SharePlatform platform, int i, Throwable throwable) {
                callbackContext.error("登录失败");
            }

            @Override
            public void onCancel(SharePlatform platform, int i) {
                callbackContext.error("取消登录");
            }
        });
    }

    private void platfomLogout(String type) {
        if (shareService == null) {
            return;
        }
        // The stored userinfo is removed only when the share service reports that logout
        // succeeded.
        boolean isLogout = shareService.platfomLogout(type);
        if (isLogout) {
            SPUtils.init("user_info").remove("userinfo");
        }
    }

    /**
     * Tries one-key login first and falls back to the Weex login page when the view fails or
     * returns without a token, process_id or authcode. Otherwise it chains two requests, user info
     * and then detail info, and hands the combined JSON to parseUserInfo. A failure in either
     * request replies with a login-failed error through mCallbackContext.
     */
    private void toLoginView() {
        AccessCenter accessCenter = new AccessCenter();

        accessCenter.openOnekeyLoginView(true, new RequestCallBack() {
            @Override
            public void onFail(int code, String message) {
                //跳登录页
                intentWeexLogin();
            }

            @Override
            public void onSuccess(Object o) {
                //进行取用户信息等操作
                JLog.i(TAG, "openOnekeyLoginView..onSuccess");
                try {
                    // The result is cast to String; a cast or parse error is only logged at the
                    // end and leaves the page without a reply.
                    JSONObject dataObj = new JSONObject((String) o);
                    String tokenStr = dataObj.optString("token", "");
                    String processIdStr = dataObj.optString("process_id", "");
                    String authCodeStr = dataObj.optString("authcode", "");

                    if (StringUtils.isEmpty(tokenStr) || StringUtils.isEmpty(processIdStr) || StringUtils.isEmpty(authCodeStr)) {
                        //跳登录页
                        intentWeexLogin();
                    } else {

                        RequestParamsUtils.requestOneKeyLoginUserInfo(processIdStr, tokenStr, authCodeStr, new RequestCallBack() {
                            @Override
                            public void onFail(int code, String message) {
                                ToastUtils.showLong("登录失败");
                                JLog.i(TAG, "requestOneKeyLogin..onFail==" + message);
                                if (mCallbackContext != null) {
                                    mCallbackContext.error("登录失败");
                                }
                            }

                            @Override
                            public void onSuccess(Object o) {
                                JLog.i(TAG, "requestOneKeyLogin..onSuccess");
                                try {
                                    JSONObject dataObj = new JSONObject((String) o);

                                    String accessToken = dataObj.optString("access_token", "");
                                    if (StringUtils.isEmpty(accessToken)) {
                                        ToastUtils.showLong("登录失败");
                                        if (mCallbackContext != null) {
                                            mCallbackContext.error("登录失败");
                                        }
                                    } else {

                                        //获取用户详细信息
                                        RequestParamsUtils.requestOneKeyLoginDetailInfo(accessToken, new RequestCallBack() {
                                            @Override
                                            public void onFail(int code, String message) {
                                                ToastUtils.showLong("登录失败");
                                                if (mCallbackContext != null) {
                                                    mCallbackContext.error("登录失败");
                                                }
                                            }

                                            @Override
                                            public void onSuccess(Object o) {
                                                try {
                                                    // The detail response is added under "detailInfo" to
                                                    // the first response, so parseUserInfo gets
                                                    // access_token, refresh_token and the details in a
                                                    // single JSON.
                                                    dataObj.put("detailInfo", o);
                                                    parseUserInfo(dataObj.toString());
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });

                                    }

                                } catch (Exception e) {
                                    ToastUtils.showLong("登录失败");
                                    if (mCallbackContext != null) {
                                        mCallbackContext.error("登录失败");
                                    }
                                    e.printStackTrace();
                                }

                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Builds a copy with token fields for ElderoUtils.TransmittingUserInfo. When the user service
     * exists, it then saves a parsed UserInfoBean, stores the encrypted JSON in Weex storage and
     * the tokens in access_share_file, sets the push alias, and posts "login" before replying
     * through getUserTicket. The text is parsed twice so that the original string, without the
     * added fields, is what gets parsed into the bean and encrypted.
     */
    private void parseUserInfo(final String userInfo) {
        try {
            JSONObject userObj = new JSONObject(userInfo);
            JSONObject userInfoObj = new JSONObject(userInfo);

            // usertype defaults to 1 when it is missing.
            int userType = userObj.optInt("usertype", 1);
            String mRefreshToken = userObj.optString("refresh_token", "");
            String mAccessToken = userObj.optString("access_token", "");
            userInfoObj.put("token", mAccessToken);
            userInfoObj.put("refreshtoken", mRefreshToken);
            userInfoObj.put("usertype", userType);
            ElderoUtils.TransmittingUserInfo(userInfoObj.toString(), userType);

            if (userService != null) {
                UserInfoBean user = userService.parseUserInfo(new JSONObject(userInfo));
                user.setAccessToken(mAccessToken);
                user.setRefreshToken(mRefreshToken);
                String accountJson = EncryptUtils.encryptAES2HexString(userInfo, BaseConfig.APPWORD, "");
                // Stored in the same encrypted form that handleWeexLoginResult decrypts.
                WXSDKEngine.getIWXStorageAdapter().setItem("userInfo", accountJson, null);
                SharedUtil.writeStringMethod("access_share_file", "refresh_token", mRefreshToken);
                SharedUtil.writeStringMethod("access_share_file", "access_token", mAccessToken);

                userService.saveUserInfo(user);

                if (pushService != null) {
                    pushService.setAlias(cordova.getActivity(), user.getLoginname());
                }

                RxBus.getInstace().post("login", null);
                //发送广播给weex端刷新页面
                Intent finishIntent = new Intent(WXSDKInstance.ACTION_INSTANCE_RELOAD);
                LocalBroadcastManager.getInstance(UtilsInit.getApp()).sendBroadcast(finishIntent);
                // The page's reply comes from getUserTicket through mCallbackContext; if the
                // stored userinfo is still empty at this point, the page gets the not-logged-in
                // text.
                getUserTicket(mCallbackContext);
            }
        } catch (JSONException e) {
            // A JSON error here stops the rest of the method, so nothing is saved and no reply is
            // sent.
            e.printStackTrace();
        }
    }


}
