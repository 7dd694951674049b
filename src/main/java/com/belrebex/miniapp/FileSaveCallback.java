/*
 * Reports the result of a file save request to the page callback callbackId as JSON. Success sends
 * state 1 with the path and fileName given at construction, and the response string is ignored.
 * Failure sends state 0 with the error code and reason from the API.
 */
package com.belrebex.miniapp;

import com.belrebex.base.core.utils.ApiCallback;
import com.belrebex.base.core.utils.CommonUtils;
import com.belrebex.minisinglesdk.utils.ResponeUtil;

import java.util.HashMap;

class FileSaveCallback implements ApiCallback<String> {
    final MiniController controller;
    final String path;
    final String fileName;
    final String callbackId;

    FileSaveCallback(MiniController controller, String path, String fileName, String callbackId) {
        this.controller = controller;
        this.path = path;
        this.fileName = fileName;
        this.callbackId = callbackId;
    }

    @Override
    public void onDataReceived(String s) {
        HashMap<String, Object> keyMap = new HashMap<>();
        keyMap.put("state", 1);
        keyMap.put("filePath", path);
        keyMap.put("fileName", fileName);
        ResponeUtil.callJsNew(controller.mWebview, callbackId, CommonUtils.toJson(keyMap));
    }

    @Override
    public void onException(int i, String s) {
        HashMap<String, Object> keyMap = new HashMap<>();
        keyMap.put("state", 0);
        keyMap.put("code", i);
        keyMap.put("reason", s);
        // Example: onException(500, "timeout") yields {"state":0,"code":500,"reason":"timeout"},
        // with key order left to the HashMap.
        ResponeUtil.callJsNew(controller.mWebview, callbackId, CommonUtils.toJson(keyMap));
    }

    @Override
    public void onProgress(Object o, int i) {

    }
}
