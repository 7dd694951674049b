/*
 * Builds the appearance of the one-tap phone-number login page from fixed values. One method
 * returns a theme config covering the background, logo, number, login button, privacy checkbox and
 * status bar. The other returns a config that adds an inflated "other login methods" view below
 * the button. Both depend on the Context held by ContextUtil: without it, colours fall back to raw
 * resource ids and the added view config is built empty.
 */
package com.eldero.android.product.access.center.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.geetest.onelogin.config.AuthRegisterViewConfig;
import com.geetest.onelogin.config.OneLoginThemeConfig;
import com.geetest.onelogin.config.UserInterfaceStyle;
import com.geetest.onelogin.listener.CustomInterface;
import com.eldero.android.product.R;

/**
 * 描述：统一身份认证 本机号码主题工具类
 */
public class OneKeyLoginUtils {

    /**
     * 获取本机号码主题配置
     *
     * @return 主题配置
     */
    public static OneLoginThemeConfig getOneLoginTheme() {
        // Images are passed by drawable name as strings, while colours go through color(); they
        // are real colour values only when ContextUtil has a Context at the moment the config is
        // built.
        return new OneLoginThemeConfig.Builder()
                //页面基础设置
                .setAuthBGImgPath("access_common_bg")//授权页面背景图片
                //导航栏设置
                .setAuthNavReturnImgView("access_icon_close", 20, 20, false, 15)//授权页面导航返回图标
                .setLogoImgView("access_icon_logo_new", 72, 72, false, 120, 0, 0)//Logo
                //号码栏设置
                .setNumberView(color(R.color.access_color_333), 22, 206, 0, 0)//号码样式
                .setNumberViewTypeface(Typeface.DEFAULT_BOLD)
                //一键登录按钮样式
                .setLogBtnLayout("access_one_login_btn_bg", "access_one_login_btn_unchecked", 320, 49, 290, 0, 0)//登录按钮样式
                .setLogBtnTextView("本机号码一键登录/注册", color(R.color.white), 18)//登录按钮文字样式
                .setSwitchView("", 0, 0, true, 0, 0, 0)//切换其他登录方式
                .setSloganView(color(R.color.access_color_999), 12, 240, 0, 0)//slogan
                //隐私协议设置
                .setPrivacyCheckBox("icon_onekey_unselected", "icon_onekey_selected", false, 16, 16)//复选框样式
                .setPrivacyClauseText("", "", "用户隐私政策", "https://portal.example/jmopenpub/jmopen_files/webapp/html5/yszcoypaa/index.html", "用户协议", "https://portal.example/jmopenpub/jmopen_files/webapp/html5/yhxyjglhj/index.html")//隐私协议文字
                .setPrivacyClauseView(color(R.color.access_color_333), color(R.color.access_color_1677FF), 12)//文字颜色

                //状态栏设置
                .setStatusBar(Color.parseColor("#F6F7FA"), UserInterfaceStyle.UNSPECIFIED, true)//状态栏样式
                .build();
    }

    /**
     * Without a Context, the resource id itself is returned and used as the colour, so nothing
     * throws but the colour is wrong.
     */
    private static int color(int resId) {
        Context context = ContextUtil.getInstance().getContext();
        if (context == null) {
            return resId;
        }
        return context.getResources().getColor(resId);
    }

    /**
     * 获取其它登录方式样式配置
     *
     * @param customInterface 自定义控件回调
     * @return 更多样式配置
     */
    public static AuthRegisterViewConfig getOtherLoginView(CustomInterface customInterface) {
        Context context = ContextUtil.getInstance().getContext();
        if (context == null) {
            // An empty builder is returned instead of null, so callers can always pass the result
            // on.
            return new AuthRegisterViewConfig.Builder().build();
        }
        int screenH = context.getResources().getDisplayMetrics().heightPixels;
        // The view is inflated with a null parent, so no layout params come from a parent; they
        // are set by hand below.
        View layout = LayoutInflater.from(context).inflate(R.layout.access_widget_one_key_other, null);
        RelativeLayout.LayoutParams moreLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 350 dp top margin is converted to pixels for this screen's density, and the view is
        // centred horizontally within a RelativeLayout parent.
        moreLayoutParams.setMargins(0, DensityUtils.dp2px(context, 350f), 0, 0);
        moreLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layout.setLayoutParams(moreLayoutParams);
        // The caller's CustomInterface is handed to the library together with the inflated view.
        return new AuthRegisterViewConfig.Builder()
                .setRootViewId(0)
                .setCustomInterface(customInterface)
                .setView(layout)
                .build();
    }

}
