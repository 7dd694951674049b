/*
 * Intercepts web view navigations for a Cordova system engine and decides which URLs leave the
 * page. Attachment links ask for confirmation first, a trailing /back closes the host, and only
 * http and https go to Cordova's default handling. Certain map schemes show a notice when the
 * target package is absent. Every other URL becomes an outgoing intent. Subclasses supply
 * finishActivity and intentActivity, and every outgoing intent built here passes through
 * intentActivity.
 */
package com.eldero.android.agreement;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.eldero.android.complat.AppUtils;
import com.eldero.android.widget.dialog.JmDialog;

import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;

public abstract class BaseWebViewClient extends SystemWebViewClient {


    public abstract void finishActivity();
    public abstract void intentActivity(Intent intent);

    // 网页提示框（如未安装地图客户端）的确定键：只关闭提示框，不做其他处理
    public static void handleJsDialogClick(int which, String text, String extra) {
    }

    // 附件下载提示框的取消键：只关闭提示框
    public static void handleDialogButton(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public BaseWebViewClient(SystemWebViewEngine parentEngine) {
        super(parentEngine);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // The suffix test is case-sensitive and runs before every other branch, so even an https
        // URL ending in .zip gets the download prompt. Returning true stops the web view from
        // loading it.
        if (url.endsWith(".xls") || url.endsWith(".doc") || url.endsWith(".ppt")|| url.endsWith(".xlsx")
                || url.endsWith(".docx") || url.endsWith(".pptx")|| url.endsWith(".rar") || url.endsWith(".zip")) {

            new AlertDialog.Builder(view.getContext()).setTitle("是否下载此附件？").setPositiveButton("确定", (dialog, which) -> {
                dialog.dismiss();
                intentActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }).setNegativeButton("取消", (dialog, which) -> dialog.dismiss()).show();

            return true;
        }

        // Checked before the http test, so an https URL ending in /back closes the activity
        // instead of loading.
        if (url.endsWith("/back")) {
            // h5返回键
            finishActivity();

            return true;
        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            return super.shouldOverrideUrlLoading(view, url);
        } else if (url.contains("alipays:")) {
            try {
                // Clearing the component and selector means the parsed intent cannot name a
                // specific component and resolves only through its action, data and the browsable
                // category. A parse failure is logged and the URL still counts as handled.
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                intentActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else if (url.startsWith("baidumap") && !AppUtils.isInstallApp("com.baidu.BaiduMap")) {
            new JmDialog.Builder(view.getContext()).setMessage("未检测到百度地图客户端，请安装后重试。").setPositiveButton("确定", (which, text, extra) -> {}).create().show();
            return true;
        } else if (url.startsWith("androidamap") && !AppUtils.isInstallApp("com.autonavi.minimap")) {
            new JmDialog.Builder(view.getContext()).setMessage("未检测到高德地图客户端，请安装后重试。").setPositiveButton("确定", (which, text, extra) -> {}).create().show();
            return true;
        } else if (url.startsWith("qqmap") && !AppUtils.isInstallApp("com.tencent.map")) {
            new JmDialog.Builder(view.getContext()).setMessage("未检测到腾讯地图客户端，请安装后重试。").setPositiveButton("确定", (which, text, extra) -> {}).create().show();
            return true;
        } else {
            try {
                // Any other scheme is handed out as ACTION_VIEW. Exceptions from parsing or from
                // intentActivity are logged, and true is returned either way so the web view never
                // tries to load it.
                intentActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                e.printStackTrace();
            }

            return true;
        }
    }




}
