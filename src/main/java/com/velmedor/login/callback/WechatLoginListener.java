/*
 * Callback for a WeChat login result; OnAccessLoginSDK.loginByWechat answers through error with
 * CODE_CANCEL.
 */
package com.velmedor.login.callback;

/**
 * 微信登录结果回调。
 * success: code is the SDK's result code, data the WeChat authorization code to hand to the server.
 * error: code is the SDK's error code (such as "取消绑定"), data its message.
 */
public interface WechatLoginListener {

    void success(String code, String data);

    void error(String code, String data);
}
