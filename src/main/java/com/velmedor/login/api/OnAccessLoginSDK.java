/*
 * Singleton entry for WeChat login and the social-binding page. In this code loginByWechat always
 * reports CODE_CANCEL, and gotoSocialPage only shows a toast.
 */
package com.velmedor.login.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.velmedor.login.callback.WechatLoginListener;

/**
 * 统一登录SDK入口：微信登录、社交账号绑定页。
 * The WeChat side is a stand-in: no WeChat app is joined to this build, so a WeChat login ends as
 * cancelled ("取消绑定") and the binding page says WeChat is not signed in.
 */
public class OnAccessLoginSDK {

    public static final String CODE_CANCEL = "取消绑定";

    /**
     * Created eagerly with a private constructor, so Builder always returns this one instance.
     */
    private static final OnAccessLoginSDK sInstance = new OnAccessLoginSDK();

    private OnAccessLoginSDK() {
    }

    public static OnAccessLoginSDK Builder() {
        return sInstance;
    }

    /**
     * Answers on the main thread after the call returns, as the WeChat round trip would.
     */
    public void loginByWechat(Activity activity, final WechatLoginListener listener) {
        // Posting delays the callback until after loginByWechat returns, so callers can finish
        // their setup before error arrives.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.error(CODE_CANCEL, "微信未登录");
            }
        });
    }

    /**
     * Opens the social-account binding page for the given session token. That page is WeChat's;
     * without a signed-in WeChat user the SDK only says so.
     */
    public void gotoSocialPage(Activity activity, String token) {
        // Toast.makeText needs a thread with a Looper, so call this from the main thread.
        Toast.makeText(activity, "微信未登录", Toast.LENGTH_SHORT).show();
    }
}
