/*
 * Holds SDK settings in a single process-wide instance. Its chained setters persist each value
 * through SPUtils under a "base_sdk_" key, and its getters read the value back with a default.
 * init stores the Context used by most setters and getters, then calls g.a().a(context) and
 * empties the stored global HTTP header map. Until init runs, mContext is null, so setters and
 * getters without a Context argument should come after init. getAPi returns the result of
 * create(apiClass) on the object from e.a(context).a().
 */
package com.velmedor.basesdk.api;

import android.content.Context;
import android.text.TextUtils;

import base.e;
import base.g;

import com.velmedor.basesdk.log.LogUtil;
import com.velmedor.basesdk.sp.SPUtils;
import com.velmedor.basesdk.util.RandomUtil;
import com.velmedor.basesdk.util.auth.V2SignUtil;

import java.util.Map;

/**
 * SDK相关信息初始化操做类
 *
 */

public class BaseSDK {

    /**
     * Created eagerly. Builder always returns this same instance, so every setting is
     * process-wide.
     */
    public static final BaseSDK baseSdk = new BaseSDK();

    /**
     * Assigned only in init. Most setters and getters pass it to SPUtils.
     */
    private Context mContext;

    private BaseSDK() {

    }

    public static BaseSDK Builder() {
        return baseSdk;
    }

    /**
     * OneAccess服务器请求地址
     */
    public BaseSDK setBaseUrl(String baseUrl) {
        // A null or empty URL throws NullPointerException before anything is written, so the
        // stored URL is kept.
        if (TextUtils.isEmpty(baseUrl)) {
            throw new NullPointerException("后台地址不能为空!");
        }
        SPUtils.put(mContext, "base_sdk_base_url", baseUrl);
        return this;
    }

    /**
     * 动态更新URL
     *
     * @param baseUrl 服务器地址
     */
    public void updateBaseUrl(String baseUrl) {
        if (TextUtils.isEmpty(baseUrl)) {
            throw new NullPointerException("后台地址不能为空!");
        }
        // Does the same as setBaseUrl but returns nothing, so it cannot be chained.
        SPUtils.put(mContext, "base_sdk_base_url", baseUrl);
    }

    /**
     * 微信APPID
     *
     * @param appId  appId
     */
    public BaseSDK setWechatAppId(String appId) {
        if (TextUtils.isEmpty(appId)) {
            throw new NullPointerException("微信APPID不能为空!");
        }
        SPUtils.put(mContext, "base_sdk_wechat_app_id", appId);
        return this;
    }
    public String getWechatAppId() {
        return (String)SPUtils.get(mContext,"base_sdk_wechat_app_id", "");
    }

    /**
     * 支付宝APPID
     *
     * @param appId appId
     */
    public BaseSDK setAlipayAppId(String appId) {
        if (TextUtils.isEmpty(appId)) {
            throw new NullPointerException("支付宝APPID不能为空!");
        }
        SPUtils.put(mContext, "base_sdk_alipay_app_id", appId);
        return this;
    }
    public String getAlipayAppId() {
        return (String)SPUtils.get(mContext,"base_sdk_alipay_app_id","");
    }

    /**
     * 支付宝scheme跳转名称
     * @param schemeName scheme名称
     */
    public BaseSDK setAlipayScheme(String schemeName){
        if (TextUtils.isEmpty(schemeName)) {
            throw new NullPointerException("支付宝授权跳转Scheme不能为空!");
        }
        SPUtils.put(mContext, "base_sdk_alipay_scheme_name", schemeName);
        return this;
    }
    public String getAlipayScheme(){
        return (String)SPUtils.get(mContext,"base_sdk_alipay_scheme_name","");
    }

    /**
     * 是否要校验SSL证书,默认false
     *
     * @param isCheckSSL boolean
     */
    public BaseSDK isCheckSSL(boolean isCheckSSL) {
        // Stored as a boolean; getIsCheckSSL returns false when it was never set.
        SPUtils.put(mContext, "base_sdk_wechat_is_check_ssl", isCheckSSL);
        return this;
    }
    public boolean getIsCheckSSL(){
        return (boolean)SPUtils.get(mContext,"base_sdk_wechat_is_check_ssl",false);
    }
    /**
     * HTTP请求超时时间
     *
     * @param timeOut TIME
     */
    public BaseSDK setHttpRequestTimeOut(long timeOut) {
        // The value is stored as given, with no range check. getRequestTimeOut falls back to 5
        // when it was never set.
        SPUtils.put(mContext, "base_sdk_http_request_time_out", timeOut);
        return this;
    }
    /**
     * 动态更新HTTP请求超时时间
     *
     * @param timeOut TIME
     */
    public void updateHttpRequestTimeOut(long timeOut) {
        SPUtils.put(mContext, "base_sdk_http_request_time_out", timeOut);
    }

    public String getBaseUrl(Context context){
        return (String)SPUtils.get(context,"base_sdk_base_url","");
    }
    public Long getRequestTimeOut(Context context){
        // Casts to Long, which matches the boxed long written by the timeout setters.
        return (Long)SPUtils.get(context,"base_sdk_http_request_time_out",5L);
    }
    /**
     * SDK通用初始化
     *
     * @param context 上下文
     * @return BaseSDK
     */
    public BaseSDK init(Context context) {
        // mContext must be set first, because clearGlobalHeaders reads the map through mContext.
        mContext = context;
        g.a().a(context);
        clearGlobalHeaders(context);
        return this;
    }

    /**
     * 清除全局Header
     */
    private void clearGlobalHeaders(Context context) {
        Map<String, String> map = SPUtils.getMap(mContext, "base_sdk_global_http_header");
        if (map.size() > 0) {
            LogUtil.getInstance().d("清除全局Header");
            map.clear();
        }
        // The map is written back even when it was already empty, so every init leaves an empty
        // stored header map.
        SPUtils.setMap(context, "base_sdk_global_http_header", map);
    }

    /**
     * 是否启用日志输出
     *
     * @param isEnable boolean
     * @return BaseSDK
     */
    public BaseSDK logEnable(boolean isEnable) {
        LogUtil.getInstance().logEnable(isEnable);
        return this;
    }

    /**
     * 获取设备ID
     *
     * @param context Context
     * @return String
     */
    public String getDeviceID(Context context) {
        return BaseSdkUtils.get().getDeviceID(context);
    }

    /**
     * 获取指定长度的随机数字
     *
     * @param length 随机字符串的长度
     * @return String
     */
    public String getRandomString(int length) {
        return RandomUtil.getNumRandomString(length);
    }

    /**
     * 加盐加密
     *
     * @param data data
     * @param key  key
     * @return String
     */
    public String encrypt(String data, String key) {
        return V2SignUtil.encryt(data, key);
    }

    /**
     * 全局Header
     *
     * @param key   key
     * @param value value
     * @return BaseSDK
     */
    public BaseSDK addGlobalHeader(String key, String value) {
        // Read, modify, write back: a repeated key replaces its earlier value. Headers persist
        // until the next init clears them.
        Map<String, String> map = SPUtils.getMap(mContext, "base_sdk_global_http_header");
        map.put(key, value);
        SPUtils.setMap(mContext, "base_sdk_global_http_header", map);
        return this;
    }

    /**
     * 获取全局的header
     * @return Map
     */
    public Map<String,String>getGlobalHeader(){
        return SPUtils.getMap(mContext, "base_sdk_global_http_header");
    }

    /**
     * 获取接口Service
     *
     * @param context  Context
     * @param apiClass 接口类
     * @param <T>      接口类型
     * @return Service
     */
    public <T> T getAPi(Context context, Class apiClass) {
        // The unchecked cast means a wrong T is only caught where the result is used.
        return (T) e.a(context).a().create(apiClass);
    }

    /**
     * 清除用户登录的信息，用户退出登录时要调用此方法
     *
     * @param context Context
     */
    public void clearUserInfo(Context context) {
        SPUtils.clearUserInfo(context);
    }

    public String getWechatID(Context context){
        // Reads the same key as getWechatAppId, but through the given context instead of mContext.
        return (String)SPUtils.get(context,"base_sdk_wechat_app_id","");
    }

}
