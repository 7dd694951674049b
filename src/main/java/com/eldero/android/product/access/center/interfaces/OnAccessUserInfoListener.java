package com.eldero.android.product.access.center.interfaces;

import com.eldero.android.product.access.center.entity.UserBaseInfo;
import com.eldero.android.product.access.center.entity.UserPrivacyInfo;

/**
 * 描述：统一身份认证 获取用户信息回调
 */
public interface OnAccessUserInfoListener {

    /**
     * 获取基础用户信息成功回调
     *
     * @param info 用户基础信息
     */
    void obtainBaseUserInfoSuccess(UserBaseInfo info);

    /**
     * 获取隐私用户信息成功回调
     *
     * @param info 用户隐私信息
     */
    void obtainPrivacyUserInfoSuccess(UserPrivacyInfo info);

    /**
     * 获取用户信息失败回调
     *
     * @param msg 失败信息
     */
    void obtainUserInfoFail(String msg);

}
