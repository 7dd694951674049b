/*
 * Waits for a string from an Rx stream and passes it, with the stored domain and the controller's
 * context, to the authentication flow. When that flow answers, the page's JavaScript callback gets
 * a JSON object holding the verify result. A stream error is logged and answered through callAppJs
 * with code 100 and empty data.
 */
package com.belrebex.core.common.jsbridge;

import android.util.Log;

import com.belrebex.component.util.Jsons;
import com.belrebex.component.util.time.TimeUtils;
import com.belrebex.core.utils.AppCommonUtils;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

class SchemaAuthenticationObserver extends DisposableObserver<String> {
    final SchemaController controller;
    final String finalDomain;
    final String callbackId;
    
    SchemaAuthenticationObserver(SchemaController controller, String finalDomain, String callbackId) {
        this.controller = controller;
        this.finalDomain = finalDomain;
        this.callbackId = callbackId;
    }
    
    @Override public void onNext(String s) {
        AppCommonUtils.startAuthentication(controller.mContext, finalDomain, s, (verify, err) -> {
            Map<String, Object> ahm = new HashMap<>();
            ahm.put("verify", verify);
            ResponeUtil.callJsNew(controller.mWebview, callbackId, Jsons.toJson(ahm));
        });
    }
    
    @Override public void onError(Throwable e) {
        Log.e("webload", "gethwssostring--error:" + TimeUtils.formatToSecond(System.currentTimeMillis()));
        ResponeUtil.callAppJs(controller.mWebview, 100, callbackId, "");
    }
    
    /**
     * Completion sends nothing, so a stream that ends without a value never answers the page.
     */
    @Override public void onComplete() {
        
    }
}
