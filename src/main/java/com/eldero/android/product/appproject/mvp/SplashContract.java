/*
 * Declares the splash screen's contract: View lists what the screen can be told to show or start,
 * including a badge count, splash image, agreement, Weex page and download outcome, and Preserent
 * lists the image, message, agreement, Weex and analytics requests a presenter must serve.
 */
package com.eldero.android.product.appproject.mvp;

import android.app.Activity;

import com.eldero.android.base.IView;

public class SplashContract {

    public interface View extends IView {

        void showBadgeNumber(int num);

        void showSplash();

        void hideStatusView();

        void showAgreement();

        void showWeex();

        void startMyCount();

        void downloadSuccess();

        void downloadFailed();

        void umPushRelInit();
    }

    public interface Preserent {

        /**
         * 获取启动图
         */
        void getSplash();

        /**
         * 使用本地启动图
         */
        void getLocalPic();

        /**
         * 下载启动图
         */
        void downloadPic();


        /**
         *请求角标消息
         */
        void requestMessageList(String msgType);
        /**
         * 获取协议
         */
        void getAgreement();

        /**
         * 更新WeexRequest
         */
        void updateWeex(Activity activity);

        void sendNormalAnalytics(String actiontype, String position);
    }
}
