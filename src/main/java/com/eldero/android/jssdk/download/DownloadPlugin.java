/*
 * Exposes two Cordova actions that download a URL to external storage and report the saved path
 * back to JavaScript. execute checks the media component flag, reads the URL from the first
 * argument and dispatches to downloadFiles or downloadImage. Both build a directory named after
 * the app's package and pass it, with a file name, to HttpUtils.downLoad. Its callback resolves
 * the Cordova callback with the file path or rejects it with the failure message. Image downloads
 * also go through saveToAlbum once success has been reported.
 */
package com.eldero.android.jssdk.download;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.complat.UtilsInit;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.jssdk.JssdkConfig;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

/** 文件下载插件 */
public class DownloadPlugin extends CordovaPlugin
{
    private void downloadFiles(String url, final CallbackContext callbackContext){
        String dirName = Environment.getExternalStorageDirectory().getPath() + "/Download/" + UtilsInit.getApp().getPackageName() + "/";
        // The file name is everything after the last slash, cut at the first '?'. For a URL ending
        // in /a/report.pdf?v=2, substring gives report.pdf?v=2 and the cut gives report.pdf. A URL
        // with no '/' gives lastIndexOf -1, so the whole URL is used.
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        if (fileName.contains("?")) {
            fileName = fileName.substring(0, fileName.indexOf("?"));
        }
        HttpUtils.downLoad(url)
                .setDirName(dirName)
                .setFileName(fileName)
                .execute(new RequestCallBack<File>() {
                    @Override
                    public void onSuccess(File file) {
                        callbackContext.success(file.getPath());
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        callbackContext.error(msg);
                    }
                });
    }
    private void downloadImage(String url, final CallbackContext callbackContext){
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.CHINA);
        String dirName = Environment.getExternalStorageDirectory().getPath() + "/Pictures/" +UtilsInit.getApp().getPackageName() + "/";
        // The image name ignores the URL and uses the current local time in the pattern above plus
        // .jpg. It is saved under /Pictures/<package>/ rather than /Download/<package>/.
        String fileName = formatter.format(new Date()) + ".jpg";
        HttpUtils.downLoad(url)
                .setDirName(dirName)
                .setFileName(fileName)
                .execute(new RequestCallBack<File>() {
                    @Override
                    public void onSuccess(File file) {
                        callbackContext.success(file.getPath());
                        // Success goes to JavaScript before the media scan is requested, and
                        // saveToAlbum catches its own exceptions, so the scan never changes the
                        // reported result.
                        saveToAlbum(file);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        callbackContext.error(msg);
                    }
                });
    }
    /**
     * Sends the media scanner broadcast for the file so the system gallery indexes it; any
     * exception is printed and swallowed.
     */
    private void saveToAlbum(File file) {
        // 尝试把文件插入到系统图库
        try {
            //保存图片到系统相册
            Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            localIntent.setData(Uri.fromFile(file));
            UtilsInit.getApp().sendBroadcast(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // When the media component flag is off, the user gets a toast and false is returned
        // without using the callback.
        if(!JssdkConfig.GOT_MEDIA_PLUGIN){
            ToastUtils.showShort("媒体资源组件未被开启");
            return false;
        }
        // The URL is read before the action is checked, so a missing first argument throws
        // JSONException for every action.
        String url = args.getString(0);
        if ("downloadFiles".equals(action)) {
            downloadFiles(url,callbackContext);
            return true;
        }else if ("downloadImage".equals(action)) {
            downloadImage(url,callbackContext);
            return true;
        }
        // Any action other than the two above returns false.
        return false;
    }
}
