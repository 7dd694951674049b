/*
 * Wraps each sign-in, registration and password call as a form POST. Every method fills an
 * insertion-ordered map, resolves its endpoint with AccessHttpUtils.url, and hands the map, a
 * fixed tag and the HttpCallback to the shared OkHttpUtils client. The methods share no state
 * besides the singleton itself. The only ordering they depend on comes from the data:
 * userSmsCodeLogin needs the uniId from an earlier getSmsCode reply, and setPwd needs a code sent
 * to the same phone.
 */
package com.eldero.android.product.access.center.http;

import com.eldero.android.product.access.center.interfaces.HttpCallback;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 描述：统一身份认证 登录接口（密码、短信验证码、本机号码一键登录、微信）与注册、找回密码
 * <p>
 * 请求标识（tag）决定 TokenInterceptor 添加的认证头，也用于取消请求与加载框
 */
public class LoginHttpUtils {

    private static volatile LoginHttpUtils instance;

    private LoginHttpUtils() {
    }

    public static LoginHttpUtils getInstance() {
        // Double-checked locking. The first null test skips the lock once the instance exists. The
        // second test stops two threads that both passed the first from each creating an instance.
        // volatile makes the fully built object visible to other threads.
        if (instance == null) {
            synchronized (LoginHttpUtils.class) {
                if (instance == null) {
                    instance = new LoginHttpUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 账号密码登录，返回 AccessResponse&lt;AccessUserInfo&gt;
     */
    public void userLoginPwd(String account, String pwd, HttpCallback callback) {
        // LinkedHashMap keeps the form fields in the order they are put.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("account", account);
        params.put("password", pwd);
        OkHttpUtils.getInstance().doPost(AccessHttpUtils.url("login/password"), params, null, "tag_pwd_login", callback);
    }

    /**
     * 发送短信验证码，返回 AccessResponse&lt;SmsCode&gt;
     */
    public void getSmsCode(String phone, HttpCallback callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("phone", phone);
        OkHttpUtils.getInstance().doPost(AccessHttpUtils.url("sms/send"), params, null, "tag_send_code", callback);
    }

    /**
     * 短信验证码登录；带第三方认证标识 oauthId 时同时绑定该手机号，返回 AccessResponse&lt;AccessUserInfo&gt;
     */
    public void userSmsCodeLogin(String phone, String code, String uniId, String oauthId, HttpCallback callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        params.put("uniId", uniId);
        // oauthId may be null when no third-party account is being bound; it is put into the map
        // as is, and its encoding is left to OkHttpUtils.
        params.put("oauthId", oauthId);
        OkHttpUtils.getInstance().doPost(AccessHttpUtils.url("login/sms"), params, null, "tag_send_login", callback);
    }

    /**
     * 微信登录：用微信授权返回的 code 换取用户凭证；该微信未绑定手机号时 data 只有 oauthId，返回 AccessResponse&lt;AccessUserInfo&gt;
     */
    public void userWxLogin(String code, HttpCallback callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("code", code);
        OkHttpUtils.getInstance().doPost(AccessHttpUtils.url("login/wx"), params, null, "tag_wx_login", callback);
    }

    /**
     * 注册（type 0）或找回密码（type 1）：手机号与短信验证码校验通过后设置新密码，返回 AccessResponse
     */
    public void setPwd(String phone, String code, String pwd, int type, HttpCallback callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        params.put("password", pwd);
        // type is sent as text, so 0 becomes "0" for registration and 1 becomes "1" for a reset;
        // any other int is passed through unchanged.
        params.put("type", String.valueOf(type));
        OkHttpUtils.getInstance().doPost(AccessHttpUtils.url("password/set"), params, null, "tag_set_pwd", callback);
    }

    /**
     * 本机号码一键登录：用一键登录 SDK 的结果换取用户凭证，返回 AccessResponse&lt;AccessUserInfo&gt;
     */
    public void userOneKey(String processId, String token, String authCode, HttpCallback callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("processId", processId);
        params.put("token", token);
        params.put("authCode", authCode);
        OkHttpUtils.getInstance().doPost(AccessHttpUtils.url("login/onekey"), params, null, "tag_one_key", callback);
    }

}
