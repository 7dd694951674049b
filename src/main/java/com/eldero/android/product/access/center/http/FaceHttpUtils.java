/*
 * Sends the real-name check. checkRealAuth puts name and idCard into an ordered form map and posts
 * it through the shared OkHttpUtils client to the realname/check path under the tag tag_real_auth.
 * The reply is delivered to the given HttpCallback. The single instance is created lazily, on
 * first use.
 */
package com.eldero.android.product.access.center.http;

import com.eldero.android.product.access.center.interfaces.HttpCallback;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 描述：统一身份认证 实名认证接口（需登录，TokenInterceptor 添加用户 token）
 */
public class FaceHttpUtils {

    private static volatile FaceHttpUtils instance;

    private FaceHttpUtils() {
    }

    public static FaceHttpUtils getInstance() {
        if (instance == null) {
            synchronized (FaceHttpUtils.class) {
                if (instance == null) {
                    instance = new FaceHttpUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 查询该姓名与身份证号是否已实名认证，返回 AccessResponse&lt;Boolean&gt;
     */
    public void checkRealAuth(String name, String idCard, HttpCallback callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("name", name);
        params.put("idCard", idCard);
        OkHttpUtils.getInstance().doPost(AccessHttpUtils.url("realname/check"), params, null, "tag_real_auth", callback);
    }

}
