package com.eldero.android.product.access.center.interfaces;

import com.eldero.android.product.access.center.entity.AccessUserInfo;

/**
 * 描述：统一身份认证 刷新 token 回调
 */
public interface OnAccessTokenListener {

    /**
     * 刷新 token 成功回调
     *
     * @param info 用户基础信息
     */
    void tokenRefreshSuccess(AccessUserInfo info);

    /**
     * 刷新 token 失败回调
     *
     * @param msg 失败信息
     */
    void tokenRefreshFail(String msg);

    /**
     * token 失效回调，token 失效，需要重新登录
     *
     * @param thirdAuthTag 接入方传入的第三方认证标识
     */
    void tokenInvalid(Object thirdAuthTag);

}
