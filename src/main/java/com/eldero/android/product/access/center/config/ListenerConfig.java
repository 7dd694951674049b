/*
 * Immutable holder for the three callbacks an integrating app supplies (login, face and token),
 * fixed at construction and read through getters. Each one is stored as given, so any of them may
 * be null.
 */
package com.eldero.android.product.access.center.config;

import com.eldero.android.product.access.center.interfaces.OnAccessFaceListener;
import com.eldero.android.product.access.center.interfaces.OnAccessLoginListener;
import com.eldero.android.product.access.center.interfaces.OnAccessTokenListener;

/**
 * 描述：统一身份认证 接入方回调配置（登录、人脸、token）
 */
public class ListenerConfig {

    /**
     * The fields are final, so replacing one listener means building a new config and passing it
     * to AccessCenterHelper.setListenerConfig.
     */
    private final OnAccessLoginListener loginListener;
    private final OnAccessFaceListener faceListener;
    private final OnAccessTokenListener tokenListener;

    public ListenerConfig(OnAccessLoginListener loginListener, OnAccessFaceListener faceListener, OnAccessTokenListener tokenListener) {
        this.loginListener = loginListener;
        this.faceListener = faceListener;
        this.tokenListener = tokenListener;
    }

    public OnAccessLoginListener getLoginListener() {
        return loginListener;
    }

    public OnAccessFaceListener getFaceListener() {
        return faceListener;
    }

    public OnAccessTokenListener getTokenListener() {
        return tokenListener;
    }

}
