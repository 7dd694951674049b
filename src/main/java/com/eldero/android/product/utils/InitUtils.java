package com.eldero.android.product.utils;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eldero.android.appsite.SiteSelectConfig;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.UtilsInit;
import com.eldero.android.product.access.center.util.ContextUtil;
import com.eldero.android.product.access.center.util.SharedUtil;
import com.eldero.android.service.ShareService;

/**
 * 描述 : 用户同意隐私政策后（启动页倒计时开始时）才做的初始化
 */
public class InitUtils {

    private InitUtils() {
    }

    /**
     * 统一身份认证 SDK：它的存储与上下文
     */
    public static void initAccessCenterSdk(Context context) {
        Context app = context.getApplicationContext();
        SharedUtil.init(app);
        ContextUtil.getInstance().init(app);
    }

    /**
     * 分享（MobSDK）
     */
    public static void initMob() {
        ShareService shareService = (ShareService) ARouter.getInstance().build("/lz/app/ShareUtils").navigation();
        shareService.initMobSDK(UtilsInit.getApp());
    }

    /**
     * 恢复用户在站点选择页选过的站点（保存的 SITEID/SITENAME）；没选过时用配置的站点
     */
    public static void setSiteId() {
        SPUtils sp = SPUtils.init();
        String siteId = sp.getString(SiteSelectConfig.SITEID, "");
        if (!StringUtils.isEmpty(siteId)) {
            BaseConfig.SITEID = siteId;
            BaseConfig.SITENAME = sp.getString(SiteSelectConfig.SITENAME, BaseConfig.SITENAME);
        }
    }
}
