package com.eldero.android.product.access.center.interfaces;

import com.eldero.android.product.access.center.entity.AccessUserInfo;

/**
 * 描述：统一身份认证 登录回调
 */
public interface OnAccessLoginListener {

    /**
     * 登录确认回调
     */
    void loginConfirm();

    /**
     * 登录开始回调
     */
    void loginStart();

    /**
     * 登录成功回调
     *
     * @param info         用户基础信息
     * @param thirdAuthTag 接入方传入的第三方认证标识
     */
    void loginSuccess(AccessUserInfo info, Object thirdAuthTag);

    /**
     * 登录失败回调
     *
     * @param msg 登录失败默认信息
     */
    void loginFail(String msg);

}
