/*
 * Collects the static initialization steps that run only after privacy consent.
 * initAccessCenterSdk gives the identity SDK its storage and context, and registers one
 * AccessListener as both its login and its face listener. On login success the listener exchanges
 * the tokens for user data. It then saves the user through UserService, in SharedPreferences and
 * in Weex storage, and posts "login" on RxBus. initMob starts sharing, and setSiteId restores the
 * chosen site into BaseConfig.
 */
package com.eldero.android.product.utils;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eldero.android.appsite.SiteSelectConfig;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.bean.UserInfoBean;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.EncryptUtils;
import com.eldero.android.complat.RxBus;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.complat.UtilsInit;
import com.eldero.android.product.access.center.AccessCenterHelper;
import com.eldero.android.product.access.center.config.ListenerConfig;
import com.eldero.android.product.access.center.entity.AccessUserInfo;
import com.eldero.android.product.access.center.interfaces.OnAccessFaceListener;
import com.eldero.android.product.access.center.interfaces.OnAccessLoginListener;
import com.eldero.android.product.access.center.util.ContextUtil;
import com.eldero.android.product.access.center.util.SharedUtil;
import com.eldero.android.service.JissdkService;
import com.eldero.android.service.ShareService;
import com.eldero.android.service.UserService;
import com.taobao.weex.WXSDKEngine;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述 : 用户同意隐私政策后（启动页倒计时开始时）才做的初始化
 */
public class InitUtils {

    private InitUtils() {
    }

    /**
     * 统一身份认证 SDK：它的存储与上下文，以及本应用接收登录、刷脸结果的回调
     */
    public static void initAccessCenterSdk(Context context) {
        // SharedUtil and ContextUtil both get the application context, never an Activity.
        Context app = context.getApplicationContext();
        SharedUtil.init(app);
        ContextUtil.getInstance().init(app);
        AccessListener listener = new AccessListener();
        // The same instance fills the login and face listener slots, and the third slot is left
        // null.
        AccessCenterHelper.get().setListenerConfig(new ListenerConfig(listener, listener, null));
    }

    /**
     * 统一身份认证的结果：登录成功后按 token 取用户信息，存为当前用户（与网页登录存的一样）；失败时提示
     */
    private static class AccessListener implements OnAccessLoginListener, OnAccessFaceListener {

        @Override
        public void loginSuccess(AccessUserInfo info, Object thirdAuthTag) {
            // Both services are looked up through ARouter routes on each login.
            UserService userService = (UserService) ARouter.getInstance().build("/user/UserModel").navigation();
            JissdkService jissdkService = (JissdkService) ARouter.getInstance().build("/jissdk/JissdkModel").navigation();
            String tokens;
            try {
                // The request body is {"token":access,"refreshtoken":refresh}. If building it
                // throws, the login ends silently with no toast.
                tokens = new JSONObject().put("token", info.getAccessToken()).put("refreshtoken", info.getRefreshToken()).toString();
            } catch (JSONException e) {
                return;
            }
            jissdkService.requestUserInfo(tokens, new RequestCallBack<JSONObject>() {
                @Override
                public void onSuccess(JSONObject user) {
                    // The saved bean takes its tokens from AccessUserInfo, not from the user
                    // response.
                    UserInfoBean bean = userService.parseUserInfo(user);
                    bean.setAccessToken(info.getAccessToken());
                    bean.setRefreshToken(info.getRefreshToken());
                    userService.saveUserInfo(bean);
                    try {
                        // Both key styles are added, so readers expecting either
                        // token/refreshtoken or access_token/refresh_token find them.
                        user.put("token", info.getAccessToken()).put("refreshtoken", info.getRefreshToken())
                                .put("access_token", info.getAccessToken()).put("refresh_token", info.getRefreshToken());
                    } catch (JSONException e) {
                        // If this put throws, the bean is already saved, but the preference copy,
                        // Weex storage and the login event are skipped.
                        return;
                    }
                    // The full user JSON, tokens included, is kept under "userinfo" in the
                    // "user_info" preferences.
                    SPUtils.init("user_info").putString("userinfo", user.toString());
                    // Weex storage gets the same JSON AES-encrypted to a hex string with
                    // BaseConfig.APPWORD, and no completion listener is passed.
                    WXSDKEngine.getIWXStorageAdapter().setItem("userInfo",
                            EncryptUtils.encryptAES2HexString(user.toString(), BaseConfig.APPWORD, ""), null);
                    // Posted last, after every store is written, so subscribers read the new user.
                    RxBus.getInstace().post("login", null);
                }

                @Override
                public void onFail(int code, String msg) {
                    // A failed user lookup only shows the message, and nothing is stored.
                    ToastUtils.showShort(msg);
                }
            });
        }

        @Override
        public void loginFail(String msg) {
            ToastUtils.showShort(msg);
        }

        @Override
        public void accessFaceFail(String msg) {
            ToastUtils.showShort(msg);
        }

        @Override
        public void loginConfirm() {
        }

        @Override
        public void loginStart() {
        }

        @Override
        public void accessFaceConfirm() {
        }

        @Override
        public void accessFaceStart() {
        }

        /**
         * The face token is not used by this listener.
         */
        @Override
        public void accessFaceSuccess(String token) {
        }

        @Override
        public void accessAuthStart() {
        }

        @Override
        public void accessAuthRepeat() {
        }
    }

    /**
     * 分享（MobSDK）
     */
    public static void initMob() {
        ShareService shareService = (ShareService) ARouter.getInstance().build("/lz/app/ShareUtils").navigation();
        // Uses the application from UtilsInit, so no context parameter is needed.
        shareService.initMobSDK(UtilsInit.getApp());
    }

    /**
     * 恢复用户在站点选择页选过的站点（保存的 SITEID/SITENAME）；没选过时用配置的站点
     */
    public static void setSiteId() {
        SPUtils sp = SPUtils.init();
        // Only a non-empty saved SITEID overrides the configured site. The name falls back to the
        // current BaseConfig.SITENAME, so a saved id with no saved name changes only SITEID.
        String siteId = sp.getString(SiteSelectConfig.SITEID, "");
        if (!StringUtils.isEmpty(siteId)) {
            BaseConfig.SITEID = siteId;
            BaseConfig.SITENAME = sp.getString(SiteSelectConfig.SITENAME, BaseConfig.SITENAME);
        }
    }
}
