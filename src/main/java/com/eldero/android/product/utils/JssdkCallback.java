/*
 * Wraps results for Cordova plugin calls from the H5 front end in a JSON object with result, data
 * and message keys, and hands it to the CallbackContext. Every method returns without doing
 * anything when the context is null.
 */
package com.eldero.android.product.utils;

import java.util.HashMap;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.json.JSONObject;

/**
 * 前端H5交互回调
 */

public class JssdkCallback {

    /**
     * 成功回调
     * @param callbackContext
     * @param message
     */
    public static void success(CallbackContext callbackContext, String message){
        if(callbackContext == null){
            return;
        }
        // result is the string "true", not a boolean, and data defaults to an empty string when no
        // payload is given.
        Map<String,Object> resultMap = new HashMap<String,Object>(){
            {
                put("result","true");
                put("data","");
            }
        };
        resultMap.put("message",message);
        callbackContext.success(new JSONObject(resultMap));
    }

    /**
     * 成功回调
     * @param callbackContext
     * @param data
     * @param message
     */
    public static void success(CallbackContext callbackContext, Object data, String message){
        if(callbackContext == null){
            return;
        }
        Map<String,Object> resultMap = new HashMap<String,Object>();
        resultMap.put("result","true");
        // The payload goes into the map as given, so the H5 side receives whatever JSONObject
        // makes of it.
        resultMap.put("data",data);
        resultMap.put("message",message);
        callbackContext.success(new JSONObject(resultMap));
    }

    /**
     * 错误回调
     * @param callbackContext
     * @param message
     */
    public static void error(CallbackContext callbackContext, String message){
        if(callbackContext == null){
            return;
        }
        Map<String,Object> resultMap = new HashMap<String,Object>(){
            {
                put("result","false");
                put("data","");
            }
        };
        resultMap.put("message",message);
        // Errors are also delivered through success, so the H5 side gets them in its success
        // handler and has to check that result is "false".
        callbackContext.success(new JSONObject(resultMap));
    }

}
