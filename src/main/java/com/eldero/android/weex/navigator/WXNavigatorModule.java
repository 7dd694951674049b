/*
 * Weex navigation bridge: scripts pass option strings that go through a_2.l and are then
 * dispatched to router paths, to the RouterTracker stack or to the hosting Activity. push picks
 * the target page type from the URL and the current host, pushJhmp always opens the Jhmp page with
 * icon and analytics data, and pop and popAll unwind activities through RouterTracker unless the
 * host is a JhmpPageActivity. Each JS method answers its callback once, with an error only when
 * the options come back null or the host is not an Activity.
 */
package com.eldero.android.weex.navigator;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.a_2;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.weex.WeexCallback;
import com.eldero.android.weex.WeexModule;
import com.eldero.android.weex.intent.WXLoginActivity;
import com.eldero.android.weex.jhmp.JhmpPageActivity;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import router.ARouterHelper;

/**
 * description:Weex跳转
 */
@Route(path = "/weex/WXNavigatorModule")
public class WXNavigatorModule extends WeexModule {

    private static final String URL = "url";// 页面路径
    private static final String TITLE = "title";//页面标题
    private static final String ICONURL = "iconUrl";//页面iconUrl
    private static final String ANALYTICSINFO = "analyticsInfo";//页面统计信息
    private static final String BARSTYLE = "statusBarStyle";//页面状态栏风格
    private static final String HIDEBAR = "hideBar";//页面是否隐藏头部导航栏


    @JSMethod
    public void close(String options, JSCallback callback) {
        // Only an Activity host can be finished, and the options string is not read.
        if (mWXSDKInstance.getContext() instanceof Activity) {
            ((Activity) mWXSDKInstance.getContext()).finish();
            WeexCallback.success(callback, "");
        } else {
            WeexCallback.error(callback, "Close page failed.");
        }
    }

    @JSMethod
    public void open(String options, JSCallback callback) {
        JSONObject optionsObj = a_2.l(options);
        if (optionsObj == null) {
            WeexCallback.error(callback, "Open page failed.");
        } else {
            // The reply does not depend on openActivity, since it returns nothing.
            openActivity(mWXSDKInstance.getContext(), optionsObj);
            WeexCallback.success(callback, "");
        }
    }

    public void openActivity(Context context, JSONObject optionsObj) {

    }

    public void openMiniProgram(String weappId, String userName, String path) {
        // The WeChat API object is created on each call from the instance context and weappId, and
        // the request always targets the release build.
        IWXAPI api = WXAPIFactory.createWXAPI(mWXSDKInstance.getContext(), weappId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;//拉起的小程序的原始ID
        if (!StringUtils.isEmpty(path)) {
            req.path = path;//拉起小程序页面的可带参路径，不填默认拉起小程序首页
        }
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        //发送请求
        api.sendReq(req);
    }

    @JSMethod
    public void pop(String param, JSCallback callback) {
        JSONObject paramObj = a_2.l(param);
        // In a Jhmp host, pop removes a fragment and ignores the url option. Elsewhere, a
        // non-empty url pops activities down to the first whose name contains it, and a missing or
        // empty url pops only the top one.
        if (mWXSDKInstance.getContext() instanceof JhmpPageActivity) {
            ((JhmpPageActivity) mWXSDKInstance.getContext()).romevFragment();
        } else {
            if (paramObj != null) {
                if (!TextUtils.isEmpty(paramObj.getString(URL))) {
                    RouterTracker.getInstance().pop(paramObj.getString(URL));
                } else {
                    RouterTracker.getInstance().pop();
                }
            } else {
                RouterTracker.getInstance().pop();
            }
        }
        // Success is sent on every path, including when the stack was already empty.
        WeexCallback.success(callback, "");
    }

    @JSMethod
    public void popAll(String param, JSCallback callback) {
        RouterTracker.getInstance().popAll();
        WeexCallback.success(callback, "");
    }

    @JSMethod
    public void push(String options, JSCallback callback) {
        JSONObject optionsObj = a_2.l(options);
        if (optionsObj == null) {
            WeexCallback.error(callback, "Push page failed.");
        } else {
            String url = optionsObj.getString(URL);
            String title = optionsObj.getString(TITLE);
            String statusBarStyle = optionsObj.getString(BARSTYLE);
            boolean hideBar = optionsObj.getBooleanValue(HIDEBAR);
            // For example, a.js, a.js?x=1 and page.wx all count as Weex pages, while index.html
            // goes to the web view. A url must be present, since endsWith is called on it
            // directly.
            if (url.endsWith(".js") || url.contains(".js?") || url.contains(".wx")) {
                // Weex pages open in the same kind of host as the current one. Only the generic
                // page receives hideBar and the dark flag, which is true only for the exact text
                // Dark.
                if (mWXSDKInstance.getContext() instanceof JhmpPageActivity) {
                    ARouterHelper.getInstance().build("/weex/JhmpPageActivity")
                            .withString("url", url)
                            .withString("title", title)
                            .navigation();
                } else if (mWXSDKInstance.getContext() instanceof WXLoginActivity) {
                    ARouterHelper.getInstance().build("/weex/WXLoginActivity")
                            .withString("url", url)
                            .withString("title", title)
                            .navigation();
                } else {
                    ARouterHelper.getInstance().build("/weex/WXPageActivity")
                            .withString("url", url)
                            .withString("title", title)
                            .withBoolean("hidebar", hideBar)
                            .withBoolean("isdark", "Dark".equals(statusBarStyle))
                            .navigation();
                }
            } else {
                // Anything else opens in the web view with only url and title.
                ARouterHelper.getInstance().build("/jssdk/WebviewActivity")
                        .withString("url", url)
                        .withString("title", title)
                        .navigation();
            }
            WeexCallback.success(callback, "");
        }
    }

    @JSMethod
    public void pushJhmp(String options, JSCallback callback) {
        JSONObject optionsObj = a_2.l(options);
        if (optionsObj == null) {
            WeexCallback.error(callback, "Open page failed.");
        } else {
            String path = optionsObj.getString(URL);
            String title = optionsObj.getString(TITLE);
            String iconUrl = optionsObj.getString(ICONURL);
            // analyticsInfo stays a JSON object and is passed with withObject, while the other
            // values are strings; any of them is null when absent from the options.
            JSONObject analyticsInfo = optionsObj.getJSONObject(ANALYTICSINFO);
            ARouterHelper.getInstance().build("/weex/JhmpPageActivity")
                    .withString("url", path)
                    .withString("title", title)
                    .withString("iconUrl", iconUrl)
                    .withObject("analyticsInfo", analyticsInfo)
                    .navigation();
            WeexCallback.success(callback, "");
        }
    }
}
