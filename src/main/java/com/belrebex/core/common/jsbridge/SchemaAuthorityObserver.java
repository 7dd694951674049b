/*
 * Acts on a Boolean authority result. Either directly or after the MiniAuthorityActivity screen,
 * it fetches a ticket through the login manager and routes it to the observer passed in, which
 * does the page-facing work. The refusal branch answers the page's JavaScript callback itself,
 * while a stream error only shows a toast.
 */
package com.belrebex.core.common.jsbridge;

import com.belrebex.base.core.utils.TransformUtils;
import com.belrebex.component.util.Jsons;
import com.belrebex.component.util.ToastUtil;
import com.belrebex.core.utils.ErrorCodeUtil;
import com.belrebex.qoffice.biz.setting.activity.MiniAuthorityActivity;
import com.belrebex.qoffice.common.ServiceManager;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

class SchemaAuthorityObserver extends DisposableObserver<Boolean> {
    final SchemaController controller;
    final DisposableObserver observer;
    final String callbackId;
    
    SchemaAuthorityObserver(SchemaController controller, DisposableObserver observer, String callbackId) {
        this.controller = controller;
        this.observer = observer;
        this.callbackId = callbackId;
    }
    
    @Override public void onNext(Boolean validate) {
        if (!validate) {
            // The first callback fetches the ticket just as the true branch does. The second sends
            // code 404 with a refusal message as JSON to the callback.
            MiniAuthorityActivity.startActivity(controller.mContext, controller.h5appid, () -> {
                DisposableObserver observer2 = ServiceManager.getInstance().getLoginManager().getHwTicket()
                        .compose(TransformUtils.schedule())
                        .subscribeWith(observer);
            }, () -> {
                Map<String, String> ahm = new HashMap<>();
                ahm.put("code", "404");
                ahm.put("message", "用户拒绝授权");
                ResponeUtil.callJsNew(controller.mWebview, callbackId, Jsons.toJson(ahm));
            });
        }else {
            ServiceManager.getInstance().getLoginManager().getHwTicket()
                    .compose(TransformUtils.schedule())
                    .subscribeWith(observer);
        }
    }
    
    @Override public void onError(Throwable e) {
        // No JavaScript callback is sent here, so the page gets no answer when the check fails.
        ErrorCodeUtil.handleCommon(e, (code, message) -> {
            ToastUtil.show(controller.mContext, message);
        });
    }
    
    @Override public void onComplete() {
        
    }
}
