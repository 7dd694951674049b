/*
 * Routes URLs that a Cordova system web view is about to load. Document and archive links ask
 * before opening, a URL ending in /back closes the page, and plain http(s) goes to Cordova's
 * default handling. Other schemes leave the web view as ACTION_VIEW intents. Every outside action
 * goes through the abstract intentActivity and finishActivity, which subclasses provide. The
 * static no-op and dismiss methods serve as dialog button callbacks, and CallbackDispatcher also
 * calls them.
 */
package com.eldero.android.jssdk;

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

    public BaseWebViewClient(SystemWebViewEngine parentEngine) {
        super(parentEngine);
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        //判断在线文件
        if(url.endsWith(".xls")||url.endsWith(".doc")||url.endsWith(".ppt")||url.endsWith(".xlsx")||url.endsWith(".docx")||url.endsWith(".pptx")||url.endsWith(".rar")||url.endsWith(".zip")){
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setTitle("是否下载此附件？");
            builder.setPositiveButton("确定", (dialog, which) -> {
                dialog.dismiss();
                intentActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            });
            builder.setNegativeButton("取消", BaseWebViewClient::dismissDialog);
            builder.show();
            return true;

        }else if(url.endsWith("/back")){
            finishActivity();
            return true;
        }else if(url.startsWith("http://")||url.startsWith("https://")) {
            return super.shouldOverrideUrlLoading(view, url);
        } else if(url.contains("alipays:")){
            try {
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                intentActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }else if (url.startsWith("baidumap")&&!AppUtils.isInstallApp("com.baidu.BaiduMap"))//百度地图
        {
            new JmDialog.Builder(view.getContext())
                    .setMessage("未检测到百度地图客户端，请安装后重试。")
                    .setPositiveButton("确定", BaseWebViewClient::onNoticeOne)
                    .create()
                    .show();
            return true;
        } else if ((url.startsWith("androidamap")&&!AppUtils.isInstallApp("com.autonavi.minimap")))//高德
        {
            new JmDialog.Builder(view.getContext())
                    .setMessage("未检测到高德地图客户端，请安装后重试。")
                    .setPositiveButton("确定", new CallbackDispatcher(0))
                    .create()
                    .show();
            return true;
        } else if ((url.startsWith("qqmap")&&!AppUtils.isInstallApp("com.tencent.map"))) // tencent
        {
            new JmDialog.Builder(view.getContext())
                    .setMessage("未检测到腾讯地图客户端，请安装后重试。")
                    .setPositiveButton("确定", BaseWebViewClient::onNoticeThree)
                    .create()
                    .show();
            return true;

        }
        // Any remaining scheme is offered to the system. A bad URI or a missing handler is only
        // logged, and true still keeps the web view from loading it.
        try {
            intentActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Its signature matches DialogInterface.OnClickListener, so it can be passed as a method
     * reference for negative buttons.
     */
    public static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    // 对话框按钮（如指纹弹窗的取消键）：关闭对话框
    public static void onDialogClick(DialogInterface dialog, int which) {
        dismissDialog(dialog, which);
    }

    // 网页提示框的确定键：不做其他处理
    public static void handleJsEvent(int code, String msg, String data) {
        onNoticeOne(code, msg, data);
    }

    // Positive-button callbacks that do nothing
    public static void onNoticeOne(int code, String msg, String data) {
    }

    public static void onNoticeTwo(int code, String msg, String data) {
    }

    public static void onNoticeThree(int code, String msg, String data) {
    }


    /**
     * Receives every intent built above; the subclass decides how to start it.
     */
    public abstract void intentActivity(Intent intent);

    /**
     * Called only for URLs ending in /back.
     */
    public abstract void finishActivity();
}
