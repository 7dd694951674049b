/*
 * Bridges Weex JavaScript calls to WeChat and Alipay authorization, and to login, profile update
 * and logout through injected services. Each @JSMethod stores its JSCallback in one shared field
 * and then runs the matching plain method, so asynchronous results go to whichever callback was
 * stored last. WeChat authorization goes through ShareService. Alipay authorization is signed
 * locally and run on a worker thread, and its result is posted to mHandler, which reports to the
 * callback. Login and update fetch user info by auth code and announce success on RxBus, reporting
 * only failures through the callback.
 */
package com.eldero.android.jissdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.sdk.app.AuthTask;
import com.eldero.android.bean.UserInfoBean;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.callback.ShareCallback;
import com.eldero.android.complat.RxBus;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.complat.UtilsInit;
import com.eldero.android.jissdk.util.AuthResult;
import com.eldero.android.jissdk.util.OrderInfoUtil2_0;
import com.eldero.android.service.JissdkService;
import com.eldero.android.service.ShareService;
import com.eldero.android.service.UmPushService;
import com.eldero.android.service.UserService;
import com.eldero.android.weex.WeexCallback;
import com.eldero.android.weex.WeexModule;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 登录模块
 */
@Route(path = "/jissdk/JisLoginModule")
public class JisLoginModule extends WeexModule {

    public static String PID = "YOUR_ALIPAY_PID";
    public static String APPID = "YOUR_ALIPAY_APP_ID";
    public static String PRIVATE = "YOUR_RSA_PRIVATE_KEY";
    public static String TARGET_ID = "kkkkk091125";


    private JSCallback callback;


    /**
     * These four fields are filled by JisLoginModule$$ARouter$$Autowired.inject and are null until
     * then; methods that need one return early without calling the JS callback.
     */
    @Autowired(name = "/jissdk/JissdkModel")
    public JissdkService jissdkService;

    @Autowired(name = "/user/UserModel")
    public UserService userService;

    @Autowired(name = "/umpush/UmPushConfig")
    public UmPushService pushService;

    @Autowired(name = "/share/ShareUtils")
    public ShareService shareService;

    /**
     * 微信登录并返回授权码
     */
    @JSMethod
    public void wechatLogin(JSCallback callback) {
        this.callback = callback;
        wechatLogin();
    }

    /**
     * 支付宝登录并返回授权码
     */
    @JSMethod
    public void alipayLogin(JSCallback callback) {
        this.callback = callback;
        alipayLogin();
    }

    /**
     * 登录(根据授权码获取用户信息并登录)
     *
     * @param authcode 根据微信或者支付宝获取到的授权码
     */
    @JSMethod
    public void loginWithInfo(String authcode, JSCallback callback) {
        this.callback = callback;
        loginWithInfo(authcode);
    }

    /**
     * 更新用户信息(根据授权码获取用户信息并更新本地用户信息)
     *
     * @param authcode 根据微信或者支付宝获取到的授权码
     */
    @JSMethod
    public void updateWithInfo(String authcode, JSCallback callback) {
        this.callback = callback;
        updateWithInfo(authcode);
    }

    /**
     * 注销（本地注销，友盟推送解绑）
     */
    @JSMethod
    public void logout(JSCallback callback) {
        this.callback = callback;
        logout();
    }

    /**
     * 微信登录获取授权码
     */
    public void wechatLogin() {
        PackageInfo packageInfo = null;
        try {
            // Checks whether the WeChat package is installed. NameNotFoundException leaves
            // packageInfo null, which leads to the toast and an early return with no callback.
            packageInfo = UtilsInit.getApp().getPackageManager().getPackageInfo("com.tencent.mm", 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            ToastUtils.showShort("你还没有安装微信！");
            return;
        }
        // A missing shareService also returns without calling the JS callback.
        if (shareService == null) {
            return;
        }
        shareService.wechatLogin(null, new ShareCallback<Object>() {
            @Override
            public void onComplete(Object o, int i, HashMap<String, Object> hashMap) {
                // The auth data arrives as a HashMap and is wrapped in a JSONObject for the JS
                // side.
                JSONObject object = new JSONObject(hashMap);
                WeexCallback.success(callback, object, "微信授权成功");
            }

            // Errors and cancellations show a toast and report the failure to the JS callback.
            @Override
            public void onError(Object o, int i, Throwable throwable) {
                ToastUtils.showShort("授权失败");
                WeexCallback.error(callback, "授权失败");
            }

            @Override
            public void onCancel(Object o, int i) {
                ToastUtils.showShort("快登取消");
                WeexCallback.error(callback, "快登取消");
            }
        });
    }

    /**
     * 支付宝登录获取授权码
     */
    public void alipayLogin() {
        // Builds the auth parameters, signs them with PRIVATE, and joins the parameter string and
        // signature with an ampersand to form the string passed to authV2.
        Map<String, String> authInfoMap = OrderInfoUtil2_0.buildAuthInfoMap(PID, APPID, TARGET_ID);
        String info = OrderInfoUtil2_0.buildOrderParam(authInfoMap);
        String sign = OrderInfoUtil2_0.getSign(authInfoMap, PRIVATE);
        final String authInfo = info + "&" + sign;
        // authV2 is called synchronously inside startAlipayAuth, so the whole call runs on a new
        // thread rather than the caller's.
        Runnable authRunnable = () -> startAlipayAuth(JisLoginModule.this, authInfo);
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    /**
     * 在后台线程中执行支付宝授权
     */
    public static void startAlipayAuth(JisLoginModule module, String authInfo) {
        // This is a static entry point for the auth thread's Runnable that only forwards to the
        // private doAlipayLogin.
        module.doAlipayLogin(authInfo);
    }

    /**
     * 验证支付宝授权并返回授权码
     */
    private void doAlipayLogin(String authInfo) {
        AuthTask authTask = new AuthTask((Activity) mWXSDKInstance.getContext());
        // Blocks on the worker thread until a result map returns; the map goes to mHandler rather
        // than to the callback from here.
        Map<String, String> result = authTask.authV2(authInfo, true);
        Message msg = new Message();
        msg.what = SDK_AUTH_FLAG;
        msg.obj = result;
        mHandler.sendMessage(msg);
    }


    /**
     * Message.what value that marks an Alipay auth result for mHandler.
     */
    protected static final int SDK_AUTH_FLAG = 2;

    @SuppressLint("HandlerLeak")
    public final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_AUTH_FLAG: {
                    // msg.obj is the result map from authV2, as set in doAlipayLogin.
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // Only the auth code, not the whole result, is passed back on success.
                        WeexCallback.success(callback, authResult.getAuthCode(), "支付宝授权成功");
                    } else {
                        WeexCallback.error(callback, "支付宝授权失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 登录
     *
     * @param authcode 微信支付宝授权码
     */
    public void loginWithInfo(String authcode) {
        if (jissdkService == null || userService == null) {
            return;
        }
        jissdkService.requestUserInfo(authcode, new RequestCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Saves the parsed user, binds a push alias to the login name when a push service
                // exists, then posts the login event; the JS callback is not called on success.
                UserInfoBean userInfoBean = userService.parseUserInfo(jsonObject);
                userService.saveUserInfo(userInfoBean);
                if (pushService != null) {
                    pushService.setAlias(mWXSDKInstance.getContext(), userInfoBean.getLoginname());
                }
                RxBus.getInstace().post("login", null);
            }

            @Override
            public void onFail(int i, String s) {
                WeexCallback.error(callback, s);
            }
        });
    }

    /**
     * 注销
     */
    public void logout() {
        if (userService == null) {
            return;
        }
        // User info is read before loginout so its login name is still available for deleting the
        // push alias; a null user skips that step.
        UserInfoBean userInfoBean = userService.getUserInfo();
        userService.loginout();
        if (pushService != null && userInfoBean != null) {
            pushService.deleteAlias(mWXSDKInstance.getContext(), userInfoBean.getLoginname());
        }
        // The logout event is posted whether or not an alias was deleted.
        RxBus.getInstace().post("logout", null);
    }


    /**
     * 更新用户信息
     *
     * @param authcode 微信支付宝授权码
     */
    public void updateWithInfo(String authcode) {
        if (jissdkService == null || userService == null) {
            return;
        }
        jissdkService.requestUserInfo(authcode, new RequestCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Updates the stored user instead of saving a new login, changes no push alias and
                // only posts updateUser.
                UserInfoBean userInfoBean = userService.parseUserInfo(jsonObject);
                userService.updateUserInfo(userInfoBean);
                RxBus.getInstace().post("updateUser", null);
            }

            @Override
            public void onFail(int i, String s) {
                WeexCallback.error(callback, s);
            }
        });
    }

}
