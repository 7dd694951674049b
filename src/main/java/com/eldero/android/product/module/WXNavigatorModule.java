package com.eldero.android.product.module;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.weex.WeexCallback;
import com.eldero.android.weex.WeexModule;
import com.eldero.android.weex.intent.WXLoginActivity;
import com.eldero.android.weex.navigator.RouterTracker;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import router.ARouterHelper;

/**
 * 描述 : Weex 跳转模块（"navigator"）。open 交给 openActivity，由子类 NavigatorModule 决定打开什么；
 * push 按地址打开 Weex 页（登录页里仍开登录页）或网页，pop/popAll 关闭 RouterTracker 记下的页面。
 */
@Route(path = "/lz/app/WXNavigatorModule")
public class WXNavigatorModule extends WeexModule {

    private static final String URL = "url";// 页面路径
    private static final String TITLE = "title";//页面标题
    private static final String BARSTYLE = "statusBarStyle";//页面状态栏风格
    private static final String HIDEBAR = "hideBar";//页面是否隐藏头部导航栏

    @JSMethod
    public void close(String options, JSCallback callback) {
        if (mWXSDKInstance.getContext() instanceof Activity) {
            ((Activity) mWXSDKInstance.getContext()).finish();
            WeexCallback.success(callback, "");
        } else {
            WeexCallback.error(callback, "Close page failed.");
        }
    }

    @JSMethod
    public void open(String options, JSCallback callback) {
        JSONObject optionsObj = parse(options);
        if (optionsObj == null) {
            WeexCallback.error(callback, "Open page failed.");
        } else {
            openActivity(mWXSDKInstance.getContext(), optionsObj);
            WeexCallback.success(callback, "");
        }
    }

    /**
     * 按页面传来的参数打开原生页面；这里不打开任何页面，由子类实现。
     */
    public void openActivity(Context context, JSONObject optionsObj) {
    }

    /**
     * 唤起微信小程序（正式版）
     */
    public void openMiniProgram(String weappId, String userName, String path) {
        IWXAPI api = WXAPIFactory.createWXAPI(mWXSDKInstance.getContext(), weappId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;//拉起的小程序的原始ID
        if (!StringUtils.isEmpty(path)) {
            req.path = path;//拉起小程序页面的可带参路径，不填默认拉起小程序首页
        }
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    @JSMethod
    public void pop(String param, JSCallback callback) {
        JSONObject paramObj = parse(param);
        if (paramObj != null && !TextUtils.isEmpty(paramObj.getString(URL))) {
            // 关到名字含该地址的页面为止
            RouterTracker.getInstance().pop(paramObj.getString(URL));
        } else {
            RouterTracker.getInstance().pop();
        }
        WeexCallback.success(callback, "");
    }

    @JSMethod
    public void popAll(String param, JSCallback callback) {
        RouterTracker.getInstance().popAll();
        WeexCallback.success(callback, "");
    }

    @JSMethod
    public void push(String options, JSCallback callback) {
        JSONObject optionsObj = parse(options);
        String url = optionsObj == null ? null : optionsObj.getString(URL);
        if (url == null) {
            WeexCallback.error(callback, "Push page failed.");
            return;
        }
        String title = optionsObj.getString(TITLE);
        if (!(url.endsWith(".js") || url.contains(".js?") || url.contains(".wx"))) {
            ARouterHelper.build("/lz/app/WebviewActivity")
                    .withString("url", url)
                    .withString("title", title)
                    .navigation();
        } else if (mWXSDKInstance.getContext() instanceof WXLoginActivity) {
            // 登录流程里的页面仍在登录页里打开
            ARouterHelper.build("/weex/WXLoginActivity")
                    .withString("url", url)
                    .withString("title", title)
                    .navigation();
        } else {
            ARouterHelper.build("/lz/app/WXPageActivity")
                    .withString("url", url)
                    .withString("title", title)
                    .withBoolean("hidebar", optionsObj.getBooleanValue(HIDEBAR))
                    .withBoolean("isdark", "Dark".equals(optionsObj.getString(BARSTYLE)))
                    .navigation();
        }
        WeexCallback.success(callback, "");
    }

    /** 页面传来的 JSON 文本；解析不了时为 null */
    private static JSONObject parse(String text) {
        try {
            return JSON.parseObject(text);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
