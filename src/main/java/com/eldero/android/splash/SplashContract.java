/*
 * Pairs the splash screen's view callbacks with the presenter operations the screen calls.
 * SplashActivity implements View and drives its presenter through getSplash, getAgreement,
 * updateWeex, downloadPic and sendNormalAnalytics.
 */
package com.eldero.android.splash;

import android.app.Activity;

import com.eldero.android.base.IView;
import com.eldero.android.splash.bean.SplashEntity;

public class SplashContract {
    public interface View extends IView {
        //隐藏页面
        void hideStatusView();

        //显示广告
        void showSplash(SplashEntity channelEntity);

        //显示页面
        void showWeex();

        //显示图片
        void showLocalPic(String p);

        //下载成功
        void downloadSuccess();

        //下载失败
        void downloadFailed();

        //开启倒计时
        void startMyCount();

        //推送
        void umPushRelInit();

        /**
         * SplashActivity hands this to AgreementService; accepting starts the countdown and
         * refusing leaves the screen.
         */
        void showAgreement();
    }

    public interface Preserent {
        //获取广告
        void getSplash();

        //获取图片
        void getLocalPic();

        //更新Weex
        void updateWeex(Activity activity);

        //下载图片
        void downloadPic();

        //发送通用
        void sendNormalAnalytics(String province,String city);

        //获取用户协议及隐私政策协议信息
        void getAgreement();
    }
}
