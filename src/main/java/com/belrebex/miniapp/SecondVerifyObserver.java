/*
 * Passes a string emitted by an RxJava stream into the secondary verification process and reports
 * {"verify": boolean} to callbackId. verify is true only when the result code is "0". A stream
 * error sends a code-100 reply with an empty payload instead.
 */
package com.belrebex.miniapp;

import android.util.Log;

import com.belrebex.component.util.Jsons;
import com.belrebex.component.util.time.TimeUtils;
import com.belrebex.core.utils.AppCommonUtils;
import com.belrebex.minisinglesdk.utils.ResponeUtil;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

class SecondVerifyObserver extends DisposableObserver<String> {
    final MiniController controller;
    final String callbackId;

    SecondVerifyObserver(MiniController controller, String callbackId) {
        this.controller = controller;
        this.callbackId = callbackId;
    }

    @Override
    public void onNext(String s) {
        AppCommonUtils.startSecondVerifyProcess(controller.mContext, s, (bcSecondaryVerifyResults) -> {
            Map certificationSuccess = new HashMap();
            // Example: resultCode "0" gives {"verify":true}, and any other code, such as "1",
            // gives {"verify":false}.
            certificationSuccess.put("verify", bcSecondaryVerifyResults.resultCode.equals("0"));
            ResponeUtil.callJsNew(controller.mWebview,callbackId, Jsons.toJson((Object) certificationSuccess));
        });
    }

    @Override
    public void onError(Throwable e) {
        Log.e("webload", "gethwssostring--error:" + TimeUtils.formatToSecond(System.currentTimeMillis()));
        ResponeUtil.callAppJs(controller.mWebview,100, callbackId, "");
    }

    @Override
    public void onComplete() {

    }
}
