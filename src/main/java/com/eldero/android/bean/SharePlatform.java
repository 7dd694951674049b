/*
 * Plain bean holding the user id, nickname and avatar returned by a third-party platform sign-in,
 * filled and read through its setters and getters.
 */
package com.eldero.android.bean;

/**
 * 描述 : 第三方平台授权登录返回的用户信息
 */
public class SharePlatform {

    private String userId;      //平台用户ID
    private String userName;    //平台用户昵称
    private String userIcon;    //平台用户头像

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }
}
