/*
 * Exposes splash data and the locally cached splash picture to other modules through routing.
 */
package com.eldero.android.splash;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.splash.bean.SplashEntity;

/**
 * 供外部模块使用,继承了IProvider,其他模块可以通过路由访问到这个服务
 */
public interface SplashService extends IProvider {

    /**
     * Path of the cached splash picture, which the presenter passes to the view.
     */
    String getLocalPic();

    /**
     * Directory the presenter downloads the splash picture into.
     */
    String getLocalpic();

    void requestSplash(RequestCallBack<SplashEntity> callBack);

    boolean copySplashImg();

}
