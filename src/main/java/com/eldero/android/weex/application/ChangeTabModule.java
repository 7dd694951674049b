/*
 * Lets Weex pages switch the home tab through the injected home center service, hand a callback to
 * RxBus for foreground and background changes, and set the hosting activity's status bar style.
 */
package com.eldero.android.weex.application;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.eldero.android.complat.BarUtils;
import com.eldero.android.complat.RxBus;
import com.eldero.android.service.HomeCenterService;
import com.eldero.android.weex.WeexModule;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class ChangeTabModule extends WeexModule {
    @Autowired(name = "/channel/HomeCenterFragment")
    public HomeCenterService homeCenterService;

    @JSMethod
    public void changeTabBarIndex(String params){
        try {
            JSONObject obj = new JSONObject(params);
            // A missing or non-numeric index reads as 0, so bad input passes 0 to
            // changeTabByIndex; only malformed JSON is caught.
            int index = obj.optInt("index");
            if (homeCenterService != null){
                homeCenterService.changeTabByIndex(index);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @SuppressLint("CheckResult")
    @JSMethod
    public void enterBeforeOrBackgroundState(JSCallback callback){
        // The callback itself is the event payload, so whoever subscribes to this key decides when
        // and how it is called.
        RxBus.getInstace().post("enter_before_or_background_state",callback);
    }

    @JSMethod
    public void setStatusBarStyle(String statusBarType,boolean isView){
        Context context = mWXSDKInstance.getContext();
        if (context == null) {
            return;
        }
        Activity activity = (Activity) context;
        // Only the exact string "Dark" selects dark; isView picks hideStatusBar over
        // setStatusBarMode.
        if (isView){
            BarUtils.hideStatusBar(activity,"Dark".equals(statusBarType));
        }else {
            BarUtils.setStatusBarMode(activity,"Dark".equals(statusBarType));
        }

    }
}
