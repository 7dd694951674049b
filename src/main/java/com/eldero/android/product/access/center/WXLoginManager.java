/*
 * Lazily created singleton that drives WeChat login through the OpenSDK. sendLoginMessage creates
 * and registers the IWXAPI and sends an auth request. onResp exchanges the returned code through
 * LoginHttpUtils.userWxLogin and branches on the reply. Every outcome reaches one
 * onAccessThirdAuthListener: failures go through fail, an account without an access token is sent
 * to phone binding, and a full login stores both tokens before notifying. release detaches the API
 * and clears the singleton, so the next getInstance starts afresh.
 */
package com.eldero.android.product.access.center;

import android.content.Context;
import android.text.TextUtils;

import com.eldero.android.base.BaseConfig;
import com.eldero.android.product.access.center.entity.AccessResponse;
import com.eldero.android.product.access.center.entity.AccessUserInfo;
import com.eldero.android.product.access.center.http.LoginHttpUtils;
import com.eldero.android.product.access.center.interfaces.HttpCallback;
import com.eldero.android.product.access.center.interfaces.onAccessThirdAuthListener;
import com.eldero.android.product.access.center.util.AccessLogUtils;
import com.eldero.android.product.access.center.util.ContextUtil;
import com.eldero.android.product.access.center.util.SharedUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 描述：统一身份认证 微信登录：通过微信 OpenSDK 向微信发起授权请求
 * <p>
 * 没有安装微信、或请求发不出去时，通过 onAccessThirdAuthListener 回调失败（loginType 0 为微信）；
 * 微信的授权结果（由 WXEntryActivity 转来）用 code 换取用户凭证，该微信未绑定手机号时打开绑定手机号页
 */
public class WXLoginManager implements IWXAPIEventHandler {

    /**
     * 第三方登录方式：微信
     */
    private static final int LOGIN_TYPE_WX = 0;

    /**
     * volatile for the double-checked getInstance; release also sets it to null under the same
     * class lock.
     */
    private static volatile WXLoginManager instance;

    /**
     * Created on the first send and kept until release.
     */
    private IWXAPI api;
    private onAccessThirdAuthListener callbackListener;

    private WXLoginManager() {
    }

    public static WXLoginManager getInstance() {
        if (instance == null) {
            synchronized (WXLoginManager.class) {
                if (instance == null) {
                    instance = new WXLoginManager();
                }
            }
        }
        return instance;
    }

    /**
     * 是否已创建（创建后才需要 release）
     */
    public static boolean isInit() {
        return instance != null;
    }

    public void setCallbackListener(onAccessThirdAuthListener callbackListener) {
        this.callbackListener = callbackListener;
    }

    /**
     * 向微信发起登录授权
     */
    public void sendLoginMessage() {
        Context context = ContextUtil.getInstance().getContext();
        if (context == null) {
            fail("请先初始化统一身份认证");
            return;
        }
        if (api == null) {
            // The final true makes the SDK check the app's signature.
            api = WXAPIFactory.createWXAPI(context, BaseConfig.WX_APPID, true);
        }
        if (!api.isWXAppInstalled()) {
            fail("您还未安装微信客户端");
            return;
        }
        api.registerApp(BaseConfig.WX_APPID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // state carries the send time in milliseconds and is logged once the send succeeds.
        req.state = "access_wx_login_" + System.currentTimeMillis();
        // sendReq returning false means the request never reached WeChat.
        if (!api.sendReq(req)) {
            fail("微信授权请求发送失败");
            return;
        }
        AccessLogUtils.logI("微信授权请求已发送：" + req.state);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only auth responses are handled; any other response type from the SDK is ignored.
        if (!(resp instanceof SendAuth.Resp)) {
            return;
        }
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            // A user cancel gets its own message; every other error code gets a generic one.
            fail(resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "已取消微信授权" : "微信授权失败");
            return;
        }
        LoginHttpUtils.getInstance().userWxLogin(((SendAuth.Resp) resp).code, new HttpCallback() {
            @Override
            public void successCallback(String json, Object tag) {
                AccessResponse<AccessUserInfo> response = new Gson().fromJson(json, new TypeToken<AccessResponse<AccessUserInfo>>() {
                }.getType());
                AccessUserInfo info = response == null ? null : response.getData();
                // A reply counts as success when code is 200 or success is true, and only if it
                // has data. Otherwise the server's msg is reported, or a fixed text when the JSON
                // gave nothing.
                if (info == null || !(response.getCode() == 200 || response.isSuccess())) {
                    fail(response == null ? "微信登录失败" : response.getMsg());
                } else if (TextUtils.isEmpty(info.getAccessToken())) {
                    if (callbackListener != null) {
                        callbackListener.openBindPhone(info.getOauthId(), LOGIN_TYPE_WX);
                    }
                } else {
                    // Both tokens are stored in "access_share_file" before the listener hears of
                    // success, so its handlers can already read them.
                    SharedUtil.writeStringMethod("access_share_file", "refresh_token", info.getRefreshToken());
                    SharedUtil.writeStringMethod("access_share_file", "access_token", info.getAccessToken());
                    if (callbackListener != null) {
                        callbackListener.thirdAuthSuccess(info, tag, LOGIN_TYPE_WX);
                        // thirdAuthConfirm follows both success and failure and marks the end of
                        // the attempt; the binding branch does not call it.
                        callbackListener.thirdAuthConfirm(LOGIN_TYPE_WX);
                    }
                }
            }

            @Override
            public void failCallback(Exception e) {
                fail(e.getMessage());
            }
        });
    }

    private void fail(String msg) {
        // Logged even when no listener is set; with a listener, the failure is followed by the
        // same confirm call as a success.
        AccessLogUtils.logE("微信登录失败：" + msg);
        if (callbackListener != null) {
            callbackListener.thirdAuthFail(msg, LOGIN_TYPE_WX);
            callbackListener.thirdAuthConfirm(LOGIN_TYPE_WX);
        }
    }

    /**
     * 释放：断开微信 OpenSDK，清除回调；之后 isInit 为 false
     */
    public void release() {
        if (api != null) {
            api.detach();
            api = null;
        }
        // Clearing the listener means any response arriving later reports to nobody.
        callbackListener = null;
        synchronized (WXLoginManager.class) {
            instance = null;
        }
    }

}
