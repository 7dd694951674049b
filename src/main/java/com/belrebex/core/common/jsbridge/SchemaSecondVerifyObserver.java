/*
 * Receives a string from an Rx stream, starts the second verification process with it on the
 * controller's context, and sends the outcome to the page's JavaScript callback. A stream error is
 * logged and answered with code 100 and empty data.
 */
package com.belrebex.core.common.jsbridge;

import android.util.Log;

import com.belrebex.component.util.Jsons;
import com.belrebex.component.util.time.TimeUtils;
import com.belrebex.core.utils.AppCommonUtils;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

class SchemaSecondVerifyObserver extends DisposableObserver<String> {
    final SchemaController controller;
    final String callbackId;
    
    SchemaSecondVerifyObserver(SchemaController controller, String callbackId) {
        this.controller = controller;
        this.callbackId = callbackId;
    }
    
    @Override public void onNext(String s) {
        AppCommonUtils.startSecondVerifyProcess(controller.mContext, s, results -> {
            Map<String, Object> ahm = new HashMap<>();
            // verify is true only for a result code of exactly "0". Any other code, such as "1",
            // gives false.
            ahm.put("verify", results.resultCode.equals("0"));
            ResponeUtil.callJsNew(controller.mWebview, callbackId, Jsons.toJson(ahm));
        });
    }
    
    @Override public void onError(Throwable e) {
        Log.e("webload", "gethwssostring--error:" + TimeUtils.formatToSecond(System.currentTimeMillis()));
        ResponeUtil.callAppJs(controller.mWebview, 100, callbackId, "");
    }
    
    @Override public void onComplete() {
        
    }
}
