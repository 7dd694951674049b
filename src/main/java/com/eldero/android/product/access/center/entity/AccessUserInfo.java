package com.eldero.android.product.access.center.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 描述：统一身份认证 登录 / 刷新 token 返回的用户凭证
 */
public class AccessUserInfo {

    @SerializedName(value = "accessToken", alternate = {"access_token"})
    private String accessToken;
    @SerializedName(value = "refreshToken", alternate = {"refresh_token"})
    private String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

}
