/*
 * Passes a string emitted by an RxJava stream, together with finalDomain, into the native
 * authentication flow, then reports the outcome to the page callback callbackId. The flow's pass
 * flag becomes a {"verify": boolean} JSON reply. A stream error instead sends a code-100 reply
 * with an empty payload.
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

class AuthenticationObserver extends DisposableObserver<String> {
    final MiniController controller;
    final String finalDomain;
    final String callbackId;

    AuthenticationObserver(MiniController controller, String finalDomain, String callbackId) {
        this.controller = controller;
        this.finalDomain = finalDomain;
        this.callbackId = callbackId;
    }

    @Override
    public void onNext(String s) {
        // The page gets no reply until the authentication flow calls back. isPassed becomes the
        // verify value, and certificateType is not used.
        AppCommonUtils.startAuthentication(controller.mContext, finalDomain, s, (isPassed, certificateType) -> {
            Map certificationSuccess = new HashMap();
            certificationSuccess.put("verify", isPassed);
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
