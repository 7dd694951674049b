/*
 * Carries one server-filled value, uniId, readable through a getter only, with no setter or
 * constructor.
 */
package com.eldero.android.product.access.center.entity;

/**
 * 描述：统一身份认证 发送短信验证码返回，uniId 随验证码一起提交登录
 */
public class SmsCode {

    private String uniId;

    public String getUniId() {
        return uniId;
    }

}
