/*
 * Cordova plugin base that stores the current call's callback in a field, then hands the action
 * and arguments to the subclass's two-argument execute.
 */
package com.eldero.android.jssdk;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 描述 : jssdk 插件基类：记下本次调用的 CallbackContext（mCallbackContext），子类只按 action 和参数处理，
 * 结果经 mCallbackContext 回给网页。
 */
public abstract class BaseCordovaPlugin extends CordovaPlugin {
    protected CallbackContext mCallbackContext;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // Overwritten on every call, so a subclass that replies later writes to whichever callback
        // the most recent call stored.
        mCallbackContext = callbackContext;
        return execute(action, args);
    }

    /** 处理一次调用；返回 false 表示不认识这个 action */
    public abstract boolean execute(String action, JSONArray args) throws JSONException;
}
