/*
 * Sends answers back into a page as JavaScript. callAppJs wraps a code and data in one object, and
 * callJsNew builds the call script and runs it.
 */
package com.belrebex.core.common.jsbridge;

import android.webkit.WebView;

import com.belrebex.component.util.Jsons;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Answers a web page's bridge call: the page's qofficeBridge.callback(callbackId, answer) runs with
 * the answer.
 */
public class ResponeUtil {

    /**
     * The answer is the JSON given.
     */
    public static void callJsNew(WebView webView, String callbackId, String json) {
        // The window.qofficeBridge check makes the script do nothing on a page without the bridge.
        // The callback id goes in as a JSON string, while json is pasted in as it is.
        String script = "window.qofficeBridge && qofficeBridge.callback(" + Jsons.toJson(callbackId) + "," + json + ")";
        // post runs evaluateJavascript on the WebView's UI thread, so answers may come from any
        // thread.
        webView.post(() -> webView.evaluateJavascript(script, null));
    }

    /**
     * The answer is {"code": code, "data": data}.
     */
    public static void callAppJs(WebView webView, int code, String callbackId, String data) {
        // LinkedHashMap keeps "code" ahead of "data" in the output.
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("data", data);
        callJsNew(webView, callbackId, Jsons.toJson(answer));
    }
}
