/*
 * Builds requests against the configured access-center root. url() joins that root with an
 * endpoint path, and every http helper here resolves its endpoint through it. refreshTokenInside()
 * only prepares the refresh-token POST and does not send it; its caller executes the request. The
 * class is a lazily created singleton.
 */
package com.eldero.android.product.access.center.http;

import com.eldero.android.base.BaseConfig;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * 描述：统一身份认证 token 接口；服务根地址是配置项 BaseConfig.ACCESS_CENTER_URL
 */
public class AccessHttpUtils {

    private static volatile AccessHttpUtils instance;

    private AccessHttpUtils() {
    }

    public static AccessHttpUtils getInstance() {
        if (instance == null) {
            synchronized (AccessHttpUtils.class) {
                if (instance == null) {
                    instance = new AccessHttpUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 接口地址：服务根地址 + 接口路径
     */
    static String url(String path) {
        // A null root is treated as empty, and a slash is added only when the root lacks one: root
        // "svc" or "svc/" with path "login/sms" both give "svc/login/sms".
        String base = BaseConfig.ACCESS_CENTER_URL == null ? "" : BaseConfig.ACCESS_CENTER_URL;
        return base.endsWith("/") ? base + path : base + "/" + path;
    }

    /**
     * 刷新 token 的请求（TokenInterceptor 在 token 失效时直接发出），返回 AccessResponse&lt;AccessUserInfo&gt;
     *
     * @param refreshToken 刷新凭证
     */
    public Request refreshTokenInside(String refreshToken) {
        FormBody body = new FormBody.Builder()
                .add("refreshToken", refreshToken)
                .build();
        return new Request.Builder()
                .url(url("token/refresh"))
                .tag("tag_refresh_token")
                .post(body)
                .build();
    }

}
