package com.eldero.android.product.access.center.entity;

/**
 * 描述：统一身份认证 用户隐私信息（OnAccessUserInfoListener 回调）；接入方按服务端返回的字段取值，本应用不读其中内容
 */
public class UserPrivacyInfo {
}
