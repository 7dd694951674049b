/*
 * Handles open-page requests from the Weex navigator. It reads the "params" object and sends the
 * request to a web page, a routed screen, an info-detail screen, a mini program or site selection.
 * Web links first report a click through the analytics service. The two service fields are filled
 * by the companion injector using the same route paths, and either one may still be null.
 */
package com.eldero.android.navigation;

import android.app.Activity;
import android.content.Context;

import androidx.activity.d_2;
import androidx.appcompat.widget.h_2;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.bean.InfoBean;
import com.eldero.android.bean.UserInfoBean;
import com.eldero.android.complat.AMapLocationUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.service.AnalyticsService;
import com.eldero.android.service.UserService;
import com.eldero.android.utils.InfoListParser;
import com.eldero.android.utils.ListIntentMethod;
import com.eldero.android.weex.navigator.WXNavigatorModule;

import router.ARouterHelper;

@Route(path = "/navigation/NavigatorModule")
public class NavigatorModule extends WXNavigatorModule {

    /**
     * Injected by the ARouter syringe under this path and read by appClickStats; it may be null if
     * nothing was injected.
     */
    @Autowired(name = "/user/UserModel")
    public UserService userService;
    @Autowired(name = "/jmuba/AnalyticsModel")
    public AnalyticsService analyticsService;

    /**
     * Sends a "clicked" event for an app id. It returns silently if appId is empty or either
     * service is null. The user's name and uuid become "" when there is no user info.
     */
    private void appClickStats(String appId) {
        if (StringUtils.isEmpty(appId) || userService == null) {
            return;
        }
        UserInfoBean userinfo = userService.getUserInfo();
        // Province, city and district are joined with no separator, for example "A" + "B" + "C"
        // gives "ABC".
        String city = AMapLocationUtils.province + AMapLocationUtils.locationCity + AMapLocationUtils.district;
        if (analyticsService == null) {
            return;
        }
        analyticsService.reqeustAnalytics(0L, BaseConfig.SITEID, "", "", "5", "clicked",
                appId, "", city, userinfo == null ? "" : userinfo.getName(),
                userinfo == null ? "" : userinfo.getUuid(), "JMOPEN");
    }

    @Override
    public void openActivity(Context context, JSONObject jsonObject) {
        JSONObject paramsJsonObject = jsonObject.getJSONObject("params");
        // Both the context and the params object are required; without either, the request is
        // ignored.
        if (context == null || paramsJsonObject == null) {
            return;
        }
        String linkType = paramsJsonObject.getString("linkType");
        String nativeModule = paramsJsonObject.getString("nativeModule");
        // In the web branch, title, url and appid come from the top-level object, not from params.
        if ("web".equals(linkType)) {
            String textTitle = jsonObject.getString("title");
            String pageUrl = jsonObject.getString("url");
            String appId = jsonObject.getString("appid");
            appClickStats(appId);
            ARouterHelper.getInstance().build("").withString("url", pageUrl).withString("title",
                    textTitle).withString("appId", appId).navigation();
            return;
        }
        if ("collect".equals(nativeModule)) {
            h_2.m("/collect/CollectActivity");
            return;
        }
        if ("message".equals(nativeModule)) {
            h_2.m("/message/MessageActivity");
            return;
        }
        if ("info".equals(nativeModule)) {
            InfoBean infoBean = InfoListParser.parserInfodetail(paramsJsonObject);
            ListIntentMethod.intentActivity(infoBean, "");
            return;
        }
        // This matches only an empty string. A missing nativeModule is null, matches no branch,
        // and opens nothing.
        if ("".equals(nativeModule)) {
            InfoBean infoBean = InfoListParser.parserInfodetail(paramsJsonObject);
            infoBean.setInfoType("4");
            ListIntentMethod.intentActivity(infoBean, "");
            return;
        }
        if ("infoLink".equals(nativeModule)) {
            InfoBean infoBean = InfoListParser.parserInfodetail(paramsJsonObject);
            infoBean.setInfoType("5");
            ListIntentMethod.intentActivity(infoBean, "");
            return;
        }
        // Unlike the web branch, the mini program's appid, id and path are all read from params.
        if ("WXMiniProgram".equals(nativeModule)) {
            String weixinId = paramsJsonObject.getString("appid");
            String miniId = paramsJsonObject.getString("miniprogramid");
            String miniPath = paramsJsonObject.getString("path");
            openMiniProgram(weixinId, miniId, miniPath);
            return;
        }
        if ("setup".equals(nativeModule)) {
            h_2.m("/setting/SettingActivity");
            return;
        }
        if ("site".equals(nativeModule)) {
            // Non-Activity contexts are ignored, because this call takes an Activity and request
            // code 7.
            if (context instanceof Activity) {
                d_2.b("/appsite/SiteSelectActivity").navigation((Activity) context, 7);
            }
        }
    }
}
