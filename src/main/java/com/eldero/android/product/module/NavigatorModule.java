/*
 * Handles navigation requests from Weex pages, routing each one by its linkType or nativeModule
 * value to a web view, a native screen, a mini program or the site picker. For web links it also
 * records a click statistic, makes sure a default share image exists on disk and picks the share
 * image path before opening the web view. The generated Autowired class fills the service fields,
 * and they may be null, so each use checks them. appClickStats keeps the Disposable it gets, which
 * onActivityDestroy releases, and saveDefaultImage sets shareImgPath, which getImagePath then
 * reads.
 */
package com.eldero.android.product.module;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import androidx.appcompat.widget.h_2;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.bean.InfoBean;
import com.eldero.android.bean.UserInfoBean;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.AMapLocationUtils;
import com.eldero.android.complat.BitmapUtils;
import com.eldero.android.complat.FileUtils;
import com.eldero.android.complat.JLog;
import com.eldero.android.complat.SDCardUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.utils.PositionPermission;
import com.eldero.android.service.AgreementService;
import com.eldero.android.service.AnalyticsService;
import com.eldero.android.service.PhotoService;
import com.eldero.android.service.UpdateModelService;
import com.eldero.android.service.UserService;
import com.eldero.android.setting.SettingService;
import com.eldero.android.utils.InfoListParser;
import com.eldero.android.utils.ListIntentMethod;
import com.taobao.weex.bridge.JSCallback;

import java.io.File;

import io.reactivex.disposables.Disposable;
import router.ARouterHelper;

@Route(path = "/lz/app/NavigatorModule")
public class NavigatorModule extends WXNavigatorModule {
    /**
     * Handle returned by the permission request in appClickStats; each web click with an appId
     * replaces it, and onActivityDestroy disposes it.
     */
    private Disposable mDisposable;
    private JSCallback callback;
    /**
     * Share image directory ending in "/share/"; only saveDefaultImage sets it, and it stays null
     * until that first runs.
     */
    private String shareImgPath;

    @Autowired(name = "/photobrowse/PhotoModel")
    public PhotoService photoService;

    @Autowired(name = "/user/UserModel")
    public UserService userService;

    @Autowired(name = "/jmuba/AnalyticsModel")
    public AnalyticsService analyticsService;

    @Autowired(name = "/setting/SettingModel")
    public SettingService settingService;

    @Autowired(name = "/appupdate/VersionUpdateModel")
    public UpdateModelService updateModelService;

    @Autowired(name = "/lz/app/AgreementModel")
    public AgreementService agreementService;


    /**
     * Returns without action when context or the nested params object is null. A linkType of "web"
     * is checked first and wins over any nativeModule; otherwise the first matching nativeModule
     * is taken, and an unknown value does nothing. For example, params {"nativeModule":"kutu"}
     * parses an InfoBean from params and opens it with info type "4".
     */
    @Override
    public void openActivity(Context context, JSONObject param) {
        JLog.i("openActivity", param.toJSONString());
        JSONObject params = param.getJSONObject("params");
        if (context == null || params == null) return;
        String linkType = params.getString("linkType");
        String nativeModule = params.getString("nativeModule");
        if ("web".equals(linkType)) {
            // The web fields come from the outer param, not from the nested params object.
            String title = param.getString("title");
            String url = param.getString("url");
            String appid = param.getString("appid");
            String iconpath = param.getString("iconpath");
            appClickStats(appid);
            // saveDefaultImage must run before getImagePath, because getImagePath builds its
            // result on the shareImgPath that this call sets.
            saveDefaultImage();
            String imgPath = getImagePath(url, iconpath);
            // fails fast if the router instance is missing
            ARouterHelper.getInstance().getClass();
            // The url also serves as the share url, and the title as share title and share text;
            // imagePath is whatever getImagePath chose.
            ARouterHelper.build("/lz/app/WebviewCountActivity").withString("url", url)
                    .withString("title", title).withString("appId", appid)
                    .withString("shareTitle", title).withString("shareUrl", url)
                    .withString("shareText", title).withString("imagePath", imgPath)
                    .navigation();
        } else if ("collect".equals(nativeModule)) {
            // 收藏
            h_2.m("/collect/CollectActivity");
        } else if ("message".equals(nativeModule)) {
            // 消息
            h_2.m("/message/MessageActivity");
        } else if ("info".equals(nativeModule)) {
            // 资讯详情
            InfoBean infoBean = InfoListParser.parserInfodetail(params);
            ListIntentMethod.intentActivity(infoBean, "");
        } else if ("kutu".equals(nativeModule)) {
            InfoBean infoBean = InfoListParser.parserInfodetail(params);
            infoBean.setInfoType("4");
            ListIntentMethod.intentActivity(infoBean, "");
        } else if ("infoLink".equals(nativeModule)) {
            // 外链
            InfoBean infoBean = InfoListParser.parserInfodetail(params);
            infoBean.setInfoType("5");
            ListIntentMethod.intentActivity(infoBean, "");
        } else if ("WXMiniProgram".equals(nativeModule)) {
            // 唤起小程序
            openMiniProgram(params.getString("appid"), params.getString("miniprogramid"), params.getString("path"));
        } else if ("setup".equals(nativeModule)) {
            // 设置
            h_2.m("/setting/SettingActivity");
        } else if ("site".equals(nativeModule) && context instanceof Activity) {
            androidx.activity.d_2.b("/appsite/SiteSelectActivity")
                    .navigation((Activity) context, 7);
        }
    }

    /**
     * Does nothing for an empty appId or when userService is null. Casts the Weex instance context
     * to Activity, so that context must be one. The lambda sends a "clicked" event of type "5"
     * with the appId, the region and the user's name and uuid, blank when there is no user, and
     * only when analyticsService is set.
     */
    private void appClickStats(String appId) {
        if (StringUtils.isEmpty(appId) || userService == null) {
            return;
        }

        mDisposable = PositionPermission.INSTANCE.applyPermission(
            (Activity) mWXSDKInstance.getContext(),
            () -> {
                UserInfoBean userBean = userService.getUserInfo();
                // The three location fields are joined directly, with no separator between them.
                String regionInfo = AMapLocationUtils.province + AMapLocationUtils.locationCity + AMapLocationUtils.district;
                if (analyticsService != null) {
                    analyticsService.reqeustAnalytics(
                        0L, BaseConfig.SITEID, "", "", "5", "clicked", appId, "", regionInfo,
                        userBean == null ? "" : userBean.getName(),
                        userBean == null ? "" : userBean.getUuid(),
                        "JMOPEN"
                    );
                }
                return null;
            }
        );
    }

    /**
     * Returns shareImgPath + "default.png" unless iconPath is non-empty and photoService is set.
     * In that case it starts the save and at once returns shareImgPath + url + ".png", without
     * waiting for the callbacks, so the file may not exist yet. For shareImgPath "/c/share/" and
     * url "u", the result is "/c/share/u.png".
     */
    private String getImagePath(String url, String iconPath) {
        String imagePathName = shareImgPath + "default.png";
        if (!StringUtils.isEmpty(iconPath) && photoService != null) {
            // Both callbacks are empty, so the outcome of the save never changes the returned
            // path.
            photoService.savaSharePic(url, iconPath, new RequestCallBack<File>() {
                @Override
                public void onFail(int code, String msg) {
                }

                @Override
                public void onSuccess(File data) {
                }
            });
            imagePathName = shareImgPath + url + ".png";
        }
        return imagePathName;
    }

    private void saveDefaultImage() {
        try {
            // Recomputed on every call. The launcher icon is decoded and written as PNG only when
            // default.png is missing, so later calls reuse the file. If getCachePath throws,
            // shareImgPath keeps its earlier value.
            shareImgPath = SDCardUtils.getCachePath(Environment.DIRECTORY_PICTURES) + "/share/";
            if (!FileUtils.isFileExists(shareImgPath + "default.png")) {
                //保存
                BitmapUtils.save(BitmapFactory.decodeResource(mWXSDKInstance.getContext().getResources(), R.mipmap.ic_launcher), shareImgPath + "default.png", Bitmap.CompressFormat.PNG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityDestroy() {
        // The handle is disposed and cleared before super runs; the null check covers a destroy
        // that comes before any web click.
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
        super.onActivityDestroy();
    }
}
