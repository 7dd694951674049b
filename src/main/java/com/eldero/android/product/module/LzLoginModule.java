/*
 * Bridges login and account actions from Weex scripts to native services: WeChat and Alipay
 * authorization, loading user info after login, refreshing it, and logging out. Each JS method
 * stores its callback in the shared callback field and then delegates to a helper, so a newer call
 * replaces an older call's callback. The injector fills the four service fields from the route
 * paths in their @Autowired names, and methods that need a service return silently when it is
 * null. Account changes are announced on RxBus as "login", "logout" or "updateUser".
 */
package com.eldero.android.product.module;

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
import com.eldero.android.complat.JLog;
import com.eldero.android.complat.RxBus;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.complat.UtilsInit;
import com.eldero.android.jissdk.util.AuthResult;
import com.eldero.android.jissdk.util.OrderInfoUtil2_0;
import com.eldero.android.product.access.center.WXLoginManager;
import com.eldero.android.product.access.center.util.SharedUtil;
import com.eldero.android.product.utils.AccessCenter;
import com.eldero.android.product.utils.RongMeiTiManager;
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

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/lz/app/LzLoginModule")
public class LzLoginModule extends WeexModule {

    public static final String TAG = "LzLoginModule";
    /**
     * The what code of the message that authWithAlipay posts and that mHandler matches.
     */
    protected static final int SDK_AUTH_FLAG = 2;

    private JSCallback callback;
    @Autowired(name = "/user/UserModel")
    public UserService userService;
    @Autowired(name = "/jissdk/JissdkModel")
    public JissdkService jissdkService;
    @Autowired(name = "/share/ShareUtils")
    public ShareService shareService;
    @Autowired(name = "/umpush/UmPushConfig")
    public UmPushService pushService;

    /**
     * Inputs that alipayLogin combines into the signed auth request; PRIVATE is the key passed to
     * getSign.
     */
    public static String PID = "YOUR_ALIPAY_PID";
    public static String APPID = "YOUR_ALIPAY_APP_ID";
    public static String TARGET_ID = "kkkkk091125";
    public static String PRIVATE = "YOUR_RSA_PRIVATE_KEY";

    @JSMethod
    public void wechatLogin(JSCallback callback){
        this.callback = callback;
        // This entry point uses the AccessCenter flow, not the ShareService flow in wechatLogin().
        wechatLoginNew();
    }

    private void authWithAlipay(String authInfo) {
        // The Weex context must be an Activity, otherwise this cast throws ClassCastException.
        AuthTask authTask = new AuthTask((Activity) mWXSDKInstance.getContext());
        // Runs on the thread started by alipayLogin; the result map is handed to mHandler rather
        // than used here, so the JS callback is invoked from the handler's thread.
        Map<String, String> result = authTask.authV2(authInfo, true);
        Message msg = new Message();
        msg.what = SDK_AUTH_FLAG;
        msg.obj = result;
        mHandler.sendMessage(msg);
    }

    @JSMethod
    public void alipayLogin(JSCallback callback){
        this.callback = callback;
        alipayLogin();
    }

    /**
     * Built with the no-argument constructor, so it handles messages on the looper of the thread
     * that creates this module.
     */
    @SuppressLint("HandlerLeak") public final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_AUTH_FLAG: {
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // Success needs both the status "9000" and the result code "200"; any other
                    // pair, including missing values, reports failure.
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        String authCode = authResult.getAuthCode();
                        WeexCallback.success(callback,authCode,"支付宝授权成功");
                    }else  {
                        WeexCallback.error(callback,"支付宝授权失败");
                    }
                    break;
                }
            }
        }
    };

    public void alipayLogin() {
        // PID, APPID and TARGET_ID form the parameter map; the serialized map and its signature
        // are joined with "&" to make orderInfo.
        Map<String, String> authInfoMap = OrderInfoUtil2_0.buildAuthInfoMap(PID, APPID, TARGET_ID);
        String authInfo = OrderInfoUtil2_0.buildOrderParam(authInfoMap);
        String privateKey = PRIVATE;
        String sign = OrderInfoUtil2_0.getSign(authInfoMap, privateKey);
        final String orderInfo = authInfo + "&" + sign;
        Runnable authRunnable = () -> authWithAlipay(orderInfo);
        // authWithAlipay runs on a separate thread, and its answer comes back through mHandler.
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    @JSMethod
    public void loginWithInfo(String param,JSCallback callback){
        JLog.vTag(TAG,"loginWithInfo");
        this.callback = callback;
        loginWithInfo(param);
    }

    public void wechatLoginNew(){
        PackageInfo info = null;
        try {
            // Checks that WeChat is installed: a missing package throws NameNotFoundException and
            // leaves info null.
            info = UtilsInit.getApp().getPackageManager().getPackageInfo("com.tencent.mm", 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (info == null){
            // Returns after the toast without answering the JS callback.
            ToastUtils.showShort("你还没有安装微信！");
            return;
        }

        AccessCenter accessCenter = new AccessCenter(mWXSDKInstance.getContext());
        // The listener is registered before sendLoginMessage is called; the code string passed to
        // onSuccess goes straight to the callback.
        accessCenter.loginWithWeChat(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String code) {
                WeexCallback.success(callback,code,"微信授权成功");
            }

            @Override
            public void onFail(int errorcode, String msgerr) {
                WeexCallback.error(callback,msgerr);
            }
        });

        WXLoginManager.getInstance().sendLoginMessage();
    }

    public void wechatLogin(){
        PackageInfo info = null;
        try {
            info = UtilsInit.getApp().getPackageManager().getPackageInfo("com.tencent.mm", 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (info == null){
            ToastUtils.showShort("你还没有安装微信！");
            return;
        }

        // Without an injected shareService nothing happens and the callback is not answered.
        if (shareService == null)
            return;

        shareService.wechatLogin(null, new ShareCallback<Object>() {
            @Override
            public void onComplete(Object param, int requestId, HashMap<String, Object> result) {
                // The result map is wrapped as JSON and sent to the callback; onError and onCancel
                // only show toasts.
                JSONObject json = new JSONObject(result);
                WeexCallback.success(callback,json,"微信授权成功");
            }

            @Override
            public void onError(Object param, int requestId, Throwable e) {
                ToastUtils.showShort("授权失败");
            }

            @Override
            public void onCancel(Object param, int requestId) {
                ToastUtils.showShort("快登取消");
            }
        });
    }

    public void loginWithInfo(String param) {
        // Both services must have been injected; otherwise the call returns without answering the
        // callback.
        if (jissdkService == null || userService == null)
            return;

        jissdkService.requestUserInfo(param, new RequestCallBack<JSONObject>() {

            @Override
            public void onSuccess(JSONObject responseObj) {
                JLog.vTag(TAG,"loginWithInfo=="+responseObj.toString());
                String token = "";
                String refreshToken = "";
                try {
	        	    // Tokens are read from the same param string that was sent to requestUserInfo;
	        	    // if it is not valid JSON or lacks the keys, both stay empty strings.
	        	    JSONObject json = new JSONObject(param);
	        	    token = json.optString("token","");
	    			refreshToken = json.optString("refreshtoken","");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                UserInfoBean userInfoBean = userService.parseUserInfo(responseObj);
                userInfoBean.setAccessToken(token);
                userInfoBean.setRefreshToken(refreshToken);
                // The tokens are stored in the "access_share_file" preferences as well as in the
                // saved user info.
                SharedUtil.writeStringMethod("access_share_file", "refresh_token", refreshToken);
                SharedUtil.writeStringMethod("access_share_file", "access_token", token);
                userService.saveUserInfo(userInfoBean);
                // The push alias is the user's login name, the same value that logout later
                // removes.
                if (pushService != null)
                    pushService.setAlias(mWXSDKInstance.getContext(), userInfoBean.getLoginname());
                // The success path reports only through this event; the JS callback is answered
                // only in onFail.
                RxBus.getInstace().post("login", null);
                RongMeiTiManager.Companion.loginLog(userInfoBean);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                WeexCallback.error(callback,msg);
            }
        });

    }

    @JSMethod
    public void logout(JSCallback callback){
        JLog.vTag(TAG,"logout");
        this.callback = callback;
        logout();
    }

    public void logout() {
        if (userService == null)
            return;

        //获取别名
        UserInfoBean userInfoBean = userService.getUserInfo();
    	// User info is read before loginout so the login name is still available for removing the
    	// push alias below.
    	userService.loginout();

        if (pushService != null && userInfoBean != null){
            //删除友盟别名
            pushService.deleteAlias(mWXSDKInstance.getContext(),userInfoBean.getLoginname());
        }
        // Posted whenever userService exists, whether or not an alias was removed; logout never
        // answers the JS callback.
        RxBus.getInstace().post("logout",null);
    }

    @JSMethod
    public void updateWithInfo(String param,JSCallback callback){
        JLog.vTag(TAG,"updateWithInfo");
        this.callback = callback;
        updateWithInfo(param);
    }

    public void updateWithInfo(String param) {
        // Same guard as loginWithInfo; a missing service makes the call a silent no-op.
        if (jissdkService == null || userService == null)
            return;

        jissdkService.requestUserInfo(param, new RequestCallBack<JSONObject>() {

            @Override
            public void onSuccess(JSONObject responseObj) {
                UserInfoBean userInfoBean = userService.parseUserInfo(responseObj);
                // Unlike loginWithInfo, no tokens are written and no push alias is set; success is
                // reported only through the "updateUser" event.
                userService.updateUserInfo(userInfoBean);
                RxBus.getInstace().post("updateUser",null);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                WeexCallback.error(callback,msg);
            }
        });
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        // Checked first so that release runs only on a manager that has been initialized.
        if (WXLoginManager.isInit())
            WXLoginManager.getInstance().release();
    }
}
