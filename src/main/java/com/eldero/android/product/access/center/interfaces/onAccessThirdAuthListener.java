package com.eldero.android.product.access.center.interfaces;

import com.eldero.android.product.access.center.entity.AccessUserInfo;

/**
 * 描述：统一身份认证 第三方认证回调
 */
public interface onAccessThirdAuthListener {

    /**
     * 第三方认证确认回调
     *
     * @param loginType 第三方登录方式
     */
    void thirdAuthConfirm(int loginType);

    /**
     * 第三方认证成功回调
     *
     * @param info         用户基础信息
     * @param thirdAuthTag 接入方传入的第三方认证标识
     * @param loginType    第三方登录方式
     */
    void thirdAuthSuccess(AccessUserInfo info, Object thirdAuthTag, int loginType);

    /**
     * 第三方认证失败回调
     *
     * @param uuId      第三方认证 uuId
     * @param loginType 第三方登录方式
     */
    void thirdAuthFail(String uuId, int loginType);

    /**
     * 第三方认证需要绑定手机回调
     *
     * @param uuId      第三方认证 uuId
     * @param loginType 第三方登录方式
     */
    void openBindPhone(String uuId, int loginType);

}
