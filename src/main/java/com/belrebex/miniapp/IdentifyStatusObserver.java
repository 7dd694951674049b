/*
 * Turns a user status emitted by an RxJava stream into the identity JSON for the page callback
 * callbackId, carrying identifyState, idNumber and name.
 */
package com.belrebex.miniapp;

import com.belrebex.base.core.utils.CommonUtils;
import com.belrebex.minisinglesdk.utils.ResponeUtil;
import com.belrebex.protocol.baaslogin.LZUserStatus;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

class IdentifyStatusObserver extends DisposableObserver<LZUserStatus> {
    final MiniController controller;
    final String callbackId;

    IdentifyStatusObserver(MiniController controller, String callbackId) {
        this.controller = controller;
        this.callbackId = callbackId;
    }

    @Override
    public void onNext(LZUserStatus lzUserStatus) {
        // A null status, like a stream error, answers with the literal "[]". The page therefore
        // has to tell an empty array apart from the identity object.
        if (lzUserStatus != null) {
            Map<String, Object> keyMap = new HashMap<>();
            keyMap.put("identifyState", lzUserStatus.getRealStatus());
            keyMap.put("idNumber", lzUserStatus.getIdNumber());
            keyMap.put("name", lzUserStatus.getIdNumberName());
            ResponeUtil.callMiniJsNew(controller.mWebview,callbackId, CommonUtils.toJson(keyMap));
        } else {
            ResponeUtil.callMiniJsNew(controller.mWebview,callbackId, "[]");
        }
    }

    @Override
    public void onError(Throwable e) {
        ResponeUtil.callMiniJsNew(controller.mWebview,callbackId, "[]");
    }

    @Override
    public void onComplete() {

    }
}
