/*
 * Intercepts URL loads in a Cordova web view and routes each one by its text. Attachment links ask
 * before opening, a "/back" suffix closes the screen, http(s) goes to Cordova's default handling,
 * and other schemes become intents. The intents are handed to the subclass, which must supply
 * intentActivity and finishActivity.
 */
package com.eldero.android.product.lzapp.webview;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.eldero.android.complat.AppUtils;
import com.eldero.android.complat.JLog;
import com.eldero.android.widget.dialog.JmDialog;

import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;

/**
 * webView拦截器
 */
public abstract class BaseWebViewClient extends SystemWebViewClient {

    public BaseWebViewClient(SystemWebViewEngine parentEngine) {
        super(parentEngine);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        JLog.i("zhh", "url===" + url);
        // 处理文件、百度地图、高德地图、腾讯地图
        if (url.endsWith(".xls") || url.endsWith(".doc") || url.endsWith(".ppt") || url.endsWith(".xlsx") || url.endsWith(".docx") || url.endsWith(".pptx") || url.endsWith(".rar") || url.endsWith(".zip")) {
            // The dialog uses the WebView's context, and the ACTION_VIEW intent is built only if
            // the user confirms.
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());   //弹窗方法
            builder.setMessage("是否下载此附件？");
            builder.setPositiveButton("确定", (dialog, which) -> {
                dialog.dismiss();
                // 这里的点击方法是在下载文件
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intentActivity(intent);
            });
            builder.setNegativeButton("取消", (dialog, which) -> {
                dialog.dismiss();
            });
            builder.create().show();
            // The dialog is asynchronous, so true is returned at once and the current page stays
            // shown.
            return true;
        } else if (url.endsWith("/back")) {
            finishActivity();
            return true;
        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            return super.shouldOverrideUrlLoading(view, url);
        } else if (url.contains("alipays:")) {
            try {
                // A malformed intent URI throws here; the catch only prints the trace, and the
                // method still falls through to return true.
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory("android.intent.category.BROWSABLE");
                // With the component and selector cleared and BROWSABLE added, the target is chosen by action,
                // data and category rather than a class named in the page's URL.
                intent.setComponent(null);
                intent.setSelector(null);
                intentActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (url.startsWith("baidumap") && !AppUtils.isInstallApp("com.baidu.BaiduMap")) {
            // 未检测到百度地图客户端，请安装后重试
            new JmDialog.Builder(view.getContext())
                    .setMessage("未检测到百度地图客户端，请安装后重试。")
                    .setPositiveButton("确定", (which, text, value) -> {
                    }).create().show();
        } else if (url.startsWith("androidamap") && !AppUtils.isInstallApp("com.autonavi.minimap")) {
            // 未检测到高德地图客户端，请安装后重试
            new JmDialog.Builder(view.getContext())
                    .setMessage("未检测到高德地图客户端，请安装后重试。")
                    .setPositiveButton("确定", (which, text, value) -> {
                    }).create().show();
        } else if (url.startsWith("qqmap") && !AppUtils.isInstallApp("com.tencent.map")) {
            // 未检测到腾讯地图客户端，请安装后重试
            new JmDialog.Builder(view.getContext())
                    .setMessage("未检测到腾讯地图客户端，请安装后重试。")
                    .setPositiveButton("确定", (which, text, value) -> {
                    }).create().show();
        } else if (url.startsWith("native://")) {
            // native协议不做处理
            return true;
        } else {
            // Any remaining scheme (for example tel:) is opened as a plain ACTION_VIEW on the
            // parsed URI, with parse or launch exceptions caught and printed.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intentActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    // 网页提示框（如未安装地图客户端）的确定键：只关闭提示框，不做其他处理
    public static void handleJsEvent(int which, String text, String editText) {
    }

    /**
     * Forwards a dialog click to handleJsEvent, which currently does nothing.
     */
    public static void handleJsDialogClick(int which, String text, String editText) {
        handleJsEvent(which, text, editText);
    }

    /**
     * Subclass hook that launches an intent, called both directly and from the download dialog's
     * confirm button.
     */
    public abstract void intentActivity(Intent intent);

    /**
     * Subclass hook run when a URL ends with "/back".
     */
    public abstract void finishActivity();

}
