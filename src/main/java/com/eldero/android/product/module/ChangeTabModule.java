/*
 * Exposes native calls to Weex JavaScript: switching the home tab, changing the current site,
 * passing on a JS callback, and styling the status bar. Site and callback changes reach other code
 * only as RxBus events, and the context-based methods return early when the Weex instance has no
 * context.
 */
package com.eldero.android.product.module;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.eldero.android.complat.BarUtils;
import com.eldero.android.complat.ElderoUtils;
import com.eldero.android.complat.RxBus;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.product.appproject.MainActivity;
import com.eldero.android.service.HomeCenterService;
import com.eldero.android.weex.WeexModule;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeTabModule extends WeexModule {


    /**
     * Injected by ARouter under this name; while it is null, changeTabBarIndex does nothing.
     */
    @Autowired(name = "/lz/app/HomeCenterFragment")
    public HomeCenterService homeCenterService;

    @JSMethod
    public void changeTabBarIndex(String args) {
        try {
            JSONObject jsonObject = new JSONObject(args);
            // optInt yields 0 when "index" is missing, so an argument of "{}" selects tab 0;
            // malformed JSON is only printed.
            int index = jsonObject.optInt("index");
            if(homeCenterService != null) {
                homeCenterService.changeTabByIndex(index);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JSMethod
    public void changeSite(String args) throws JSONException {
        // A missing context returns early; malformed JSON is not caught here and the JSONException
        // goes back to the caller.
        if (mWXSDKInstance.getContext() == null) {
            return;
        }
        JSONObject obj = new JSONObject(args);
        String siteid = obj.optString("siteid");
        // One specific incoming site id is replaced by another before anything is stored or
        // posted.
        if("fc803a62321a4e5781d60a68cc51a593".equals(siteid)){
            siteid ="ed7ee002b195450b9b356762959ca48d";
        }
        String jimsiteid = obj.optString("jimsiteid");
        // The same pair is set in memory and saved under "siteid" and "jimsiteid"; missing keys
        // become "" from optString.
        ElderoUtils.setSiteId(siteid,jimsiteid);
        SPUtils.init().putString("siteid",siteid);
        SPUtils.init().putString("jimsiteid",jimsiteid);
        RxBus.getInstace().post("changeSite", siteid);
    }

    @SuppressLint("CheckResult")
    @JSMethod
    public void enterBeforeOrBackgroundState(JSCallback callback) {
        // The callback is only posted here, not invoked; the subscriber to this event decides when
        // to call it.
        RxBus.getInstace().post("enter_before_or_background_state", callback);
    }

    /***
     * 设置状态栏样式
     * Dark  Light
     * 深色 浅色
     * @param mode 样式
     * @param hide 是否隐藏状态栏
     */
    @JSMethod
    public void setStatusBarStyle(String mode, boolean hide) {
        Context context = mWXSDKInstance.getContext();
        if (context==null){
            return;
        }
        // Casts the context to Activity; status bar changes from MainActivity are ignored.
        Activity activity = (Activity) context;
        if(activity instanceof MainActivity){
            return;
        }
        if(hide){
            // mode is compared case-sensitively with "Dark", so "Light", "dark" or null all pass
            // false.
            BarUtils.hideStatusBar(activity,"Dark".equals(mode));
        }else{
            BarUtils.setStatusBarMode(activity, "Dark".equals(mode));
        }
    }
}
