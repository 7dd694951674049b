/*
 * Credentials parsed by Gson from login and token-refresh replies. Each token is read from either
 * its camel-case or its underscore key. WXLoginManager treats an empty accessToken as an account
 * that still needs phone binding.
 */
package com.eldero.android.product.access.center.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 描述：统一身份认证 登录 / 刷新 token 返回的用户凭证（微信未绑定手机号时只有 oauthId）
 */
public class AccessUserInfo {

    @SerializedName(value = "accessToken", alternate = {"access_token"})
    private String accessToken;
    @SerializedName(value = "refreshToken", alternate = {"refresh_token"})
    private String refreshToken;
    // 微信登录时该微信未绑定手机号：凭它在绑定手机号页完成绑定
    private String oauthId;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getOauthId() {
        return oauthId;
    }

}
