/*
 * Exposes three identity flows to callers, each reporting through a RequestCallBack with fixed
 * negative error codes: one-tap phone login through OneLoginHelper, face verification through
 * FaceManager, and WeChat login through WXLoginManager. Face verification is split in two.
 * faceWithTencent validates the input and requests the camera permission. The permission result
 * reaches the static runFaceWithTencent through ChooseImageCallbackHandler, which is given this
 * instance and the original arguments. loginWithWeChat only registers a listener, so authorization
 * has to be started afterwards.
 */
package com.eldero.android.product.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.product.access.center.AccessCenterHelper;
import com.eldero.android.product.access.center.FaceManager;
import com.eldero.android.product.access.center.WXLoginManager;
import com.eldero.android.product.access.center.entity.AccessUserInfo;
import com.eldero.android.product.access.center.interfaces.OnAccessFaceListener;
import com.eldero.android.product.access.center.interfaces.onAccessThirdAuthListener;
import com.eldero.android.product.access.center.util.ContextUtil;
import com.eldero.android.product.access.center.util.MathUtils;
import com.eldero.android.product.access.center.util.OneKeyLoginUtils;
import com.eldero.android.product.module.ChooseImageCallbackHandler;
import com.geetest.onelogin.OneLoginHelper;
import com.geetest.onelogin.listener.AbstractOneLoginListener;
import com.google.gson.Gson;

import org.json.JSONObject;

import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 描述 : 统一身份认证对外入口：本机号码一键登录（取一键登录参数）、腾讯刷脸认证、微信登录
 */
public class AccessCenter {

    // 失败码：一键登录不可用 / 参数错误 / 刷脸失败 / 微信授权失败
    private static final int ERROR_ONE_KEY_UNAVAILABLE = -1;
    private static final int ERROR_PARAMS = -2;
    private static final int ERROR_FACE = -3;
    private static final int ERROR_WX_AUTH = -4;

    public AccessCenter() {
    }

    /**
     * @param context 统一身份认证还没有上下文时，用它的应用上下文初始化
     */
    public AccessCenter(Context context) {
        // Only the first non-null context is stored, and later constructions leave the existing
        // one untouched.
        if (context != null && ContextUtil.getInstance().getContext() == null) {
            // The application context is stored rather than the passed one, so a long-lived helper
            // does not hold an Activity.
            ContextUtil.getInstance().init(context.getApplicationContext());
        }
    }

    /**
     * 本机号码一键登录，授权页不带“其他方式登录”
     */
    public void openOnekeyLoginView(RequestCallBack<Object> callBack) {
        openOnekeyLoginView(false, callBack);
    }

    /**
     * 本机号码一键登录：成功回调一键登录结果的 JSON 字符串（含 process_id、token、authcode），
     * 由调用方换取用户信息；不可用、取消或失败时回调 onFail，调用方改用其他登录方式
     *
     * @param otherLogin 授权页显示“其他方式登录”，点击后关闭授权页并回调失败
     */
    public void openOnekeyLoginView(boolean otherLogin, RequestCallBack<Object> callBack) {
        OneLoginHelper helper = OneLoginHelper.with();
        // Fails at once with -1 before any UI appears, so the caller can switch to another login
        // method.
        if (!helper.isInitSuccess()) {
            callBack.onFail(ERROR_ONE_KEY_UNAVAILABLE, "一键登录不可用，请使用其他方式登录");
            return;
        }
        if (otherLogin) {
            // The button registered as "otherLogin" closes the auth page and fails with -1, the
            // same code as an unavailable SDK, so callers handle both as "use another method".
            helper.addOneLoginRegisterViewConfig("otherLogin", OneKeyLoginUtils.getOtherLoginView(context -> {
                helper.dismissAuthActivity();
                callBack.onFail(ERROR_ONE_KEY_UNAVAILABLE, "其他方式登录");
            }));
        }
        // The token request opens the auth page, and onResult runs once the user acts or the SDK
        // gives up.
        helper.requestToken(OneKeyLoginUtils.getOneLoginTheme(), new AbstractOneLoginListener() {
            @Override
            public void onResult(JSONObject jsonObject) {
                // The page is dismissed before branching, so it closes on success and on failure
                // alike.
                helper.dismissAuthActivity();
                // optInt gives 0 for a missing status, so a result without one counts as a
                // failure. For example, {"status":200,...} goes to onSuccess as its JSON text,
                // while {"status":-20200,...} goes to onFail with code -20200 and the same text.
                int status = jsonObject.optInt("status");
                if (status == 200) {
                    callBack.onSuccess(jsonObject.toString());
                } else {
                    callBack.onFail(status, jsonObject.toString());
                }
            }
        });
    }

    /**
     * 腾讯刷脸认证：校验姓名、身份证号，申请相机权限，结果由 ChooseImageCallbackHandler 交给 runFaceWithTencent
     */
    public void faceWithTencent(Activity activity, String name, String idCard, RequestCallBack<String> callBack) {
        // Null or empty input is rejected before the format check, and both failures use -2.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idCard)) {
            callBack.onFail(ERROR_PARAMS, "用户名或身份证号码为空");
            return;
        }
        if (!MathUtils.isIdCard(idCard)) {
            callBack.onFail(ERROR_PARAMS, "身份证号码不合法");
            return;
        }
        // The subscriber receives a single granted flag for the camera permission.
        new RxPermissions(activity).request(Manifest.permission.CAMERA)
                .subscribe(new ChooseImageCallbackHandler(this, name, idCard, callBack));
    }

    /**
     * 相机权限结果：未授予则回调失败；授予后由 FaceManager 交给刷脸 SDK，结果（核身结果或失败原因）回调给调用方
     */
    public static void runFaceWithTencent(AccessCenter center, String name, String idCard, RequestCallBack<String> callBack, Boolean granted) {
        // granted is unboxed here, so it must not be null.
        if (!granted) {
            callBack.onFail(ERROR_FACE, "未开启相机权限");
            return;
        }
        // The FaceManager comes from the shared AccessCenterHelper.
        FaceManager faceManager = AccessCenterHelper.get().getFaceManager();
        // The listener passed to init forwards only success and failure to the caller; the
        // confirm, start and auth events are ignored. start runs only when init returns true.
        if (faceManager.init(new OnAccessFaceListener() {
            @Override
            public void accessFaceSuccess(String result) {
                callBack.onSuccess(result);
            }

            @Override
            public void accessFaceFail(String msg) {
                callBack.onFail(ERROR_FACE, msg);
            }

            @Override
            public void accessFaceConfirm() {
            }

            @Override
            public void accessFaceStart() {
            }

            @Override
            public void accessAuthStart() {
            }

            @Override
            public void accessAuthRepeat() {
            }
        })) {
            faceManager.start(name, idCard);
        }
    }

    /**
     * 微信登录：登记结果回调，随后由调用方 WXLoginManager.sendLoginMessage 发起授权
     */
    public void loginWithWeChat(RequestCallBack<String> callBack) {
        // Registering the listener does not start the login; the outcome arrives later through the
        // listener.
        WXLoginManager.getInstance().setCallbackListener(new onAccessThirdAuthListener() {
            @Override
            public void thirdAuthConfirm(int loginType) {
            }

            @Override
            public void thirdAuthSuccess(AccessUserInfo info, Object thirdAuthTag, int loginType) {
                // AccessUserInfo is serialized with Gson, and thirdAuthTag and loginType are not
                // passed on.
                callBack.onSuccess(new Gson().toJson(info));
            }

            @Override
            public void thirdAuthFail(String msg, int loginType) {
                callBack.onFail(ERROR_WX_AUTH, msg);
            }

            @Override
            public void openBindPhone(String uuId, int loginType) {
                // A WeChat account without a bound phone counts as a failure, and its uuId is not
                // passed on.
                callBack.onFail(ERROR_WX_AUTH, "该微信未绑定手机号，请先用手机号登录");
            }
        });
    }

}
