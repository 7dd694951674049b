package com.eldero.android.product.access.center.interfaces;

/**
 * 描述：统一身份认证 人脸识别回调
 */
public interface OnAccessFaceListener {

    /**
     * 人脸认证确认回调
     */
    void accessFaceConfirm();

    /**
     * 人脸认证开始回调
     */
    void accessFaceStart();

    /**
     * 人脸认证成功回调
     *
     * @param token 人脸认证 token
     */
    void accessFaceSuccess(String token);

    /**
     * 人脸认证失败回调
     *
     * @param msg 人脸认证失败默认信息
     */
    void accessFaceFail(String msg);

    /**
     * 实名认证开始回调
     */
    void accessAuthStart();

    /**
     * 要重新实名认证回调
     */
    void accessAuthRepeat();

}
