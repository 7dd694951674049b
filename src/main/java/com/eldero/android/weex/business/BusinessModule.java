/*
 * Exposes a Weex method that launches a WeChat mini program through the WeChat open SDK and then
 * waits for its result on the RxBus topic "miniProgramCallback". Each event on that topic becomes
 * a success result for the JavaScript callback. The subscription is kept in a field so that
 * onActivityDestroy can dispose it when the page goes away.
 */
package com.eldero.android.weex.business;

import android.annotation.SuppressLint;
import android.support.v4.media.a_2;

import androidx.appcompat.widget.h_2;

import com.eldero.android.base.BaseConfig;
import com.eldero.android.complat.RxBus;
import com.eldero.android.complat.RxEventMsg;
import com.eldero.android.weex.WeexCallback;
import com.eldero.android.weex.WeexModule;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class BusinessModule extends WeexModule {
    private Disposable disposable;

    @SuppressLint("CheckResult")
    @JSMethod
    public void verifyBusiness(String parm, JSCallback jsCallback){
        // Without a context no WeChat API object can be created, so the call returns without
        // launching anything and without invoking the callback.
        if (mWXSDKInstance.getContext() == null) {
            return;
        }
        // The launch request goes out first, and the result arrives later as an RxBus event rather
        // than as a return value.
        openMiniProgram(parm);
        // 等待小程序返回结果后回调给js
        disposable = RxBus.getInstace().toObservable("miniProgramCallback").subscribe(stringRxEventMsg -> reportSuccess(jsCallback, stringRxEventMsg));
    }

    private static void reportSuccess(JSCallback jsCallback, RxEventMsg stringRxEventMsg) throws Exception {
        // The map puts the event content under extMsg, with errCode 0 and an empty errStr, and is
        // passed to WeexCallback.success.
        HashMap callBackMap = h_2.k("extMsg", (String) stringRxEventMsg.getContent());
        callBackMap.put("errCode", 0);
        callBackMap.put("errStr", "");
        WeexCallback.success(jsCallback,callBackMap,"");
    }

    private void openMiniProgram(String parm) {
        IWXAPI api = WXAPIFactory.createWXAPI(mWXSDKInstance.getContext(), BaseConfig.WX_APPID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        req.path = a_2.e("pages/main-company/company/company?parm=", parm);                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = 0;//可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    @Override public void onActivityDestroy() {
        // The field is null when verifyBusiness was never called; disposing it stops further
        // events from reaching the callback of a destroyed page.
        if (disposable != null){
            disposable.dispose();
        }
        super.onActivityDestroy();
    }
}
