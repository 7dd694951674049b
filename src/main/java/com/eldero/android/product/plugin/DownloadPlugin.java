/*
 * Downloads a file or an image from a URL given by the web layer into folders named after the app
 * package on external storage. execute checks the media switch, reads the URL from args and starts
 * a HttpUtils download. It hands the result to DownloadFileCallback or DownloadImageCallback.
 * Those callbacks write into resJsonObj, and for images they call back into saveToAlbum.
 */
package com.eldero.android.product.plugin;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.eldero.android.complat.ToastUtils;
import com.eldero.android.complat.UtilsInit;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.jssdk.JssdkConfig;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadPlugin extends CordovaPlugin {
    public static final String TAG = "DownloadPlugin";

    /**
     * One object exists per plugin instance and is reused by every download; each callback
     * overwrites result, msg and data before it replies.
     */
    final JSONObject resJsonObj = new JSONObject();

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // Unlike DevicePlugin, this returns false when the switch is off, so after the toast
        // Cordova reports the action as unhandled.
        if (!JssdkConfig.GOT_MEDIA_PLUGIN) {
            ToastUtils.showShort("媒体资源组件未被开启");
            return false;
        }

        // The URL is read before the action check, so every action, even an unknown one, needs a
        // string at index 0. If it is missing, a JSONException is thrown out of execute.
        String fileUrl = args.getString(0);
        if ("downloadFiles".equals(action)) {
            downloadFiles(fileUrl, callbackContext);
            return true;
        } else if ("downloadImage".equals(action)) {
            downloadImage(fileUrl, callbackContext);
            return true;
        }
        return false;
    }

    private void downloadFiles(String fileUrl, CallbackContext callbackContext) {
        // Files go to the external storage root plus /Download/ plus the package name; mkdirs
        // creates the folder if it is absent.
        String filePath = Environment.getExternalStorageDirectory().getPath() + "/Download/" +
                UtilsInit.getApp().getPackageName() + "/";
        File file2 = new File(filePath);
        if (!file2.exists()) {
            file2.mkdirs();
        }
        // The name is the text after the last slash with any query removed:
        // ".../docs/report.pdf?v=2" gives "report.pdf?v=2" and then "report.pdf". With no slash,
        // lastIndexOf returns -1, so the whole URL is kept.
        String fileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
        if (fileName.contains("?")) {
            fileName = fileName.substring(0, fileName.indexOf("?"));
        }
        HttpUtils.downLoad(fileUrl)
                .setDirName(filePath)
                .setFileName(fileName)
                .execute(new DownloadFileCallback(this, callbackContext));
    }

    private void downloadImage(String fileUrl, CallbackContext callbackContext) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.CHINA);
        String filePath = Environment.getExternalStorageDirectory().getPath() + "/Pictures/" +
                UtilsInit.getApp().getPackageName() + "/";
        // Names come from the current time to the second plus ".jpg", so two images fetched within
        // the same second get the same name.
        String fileName = sdf.format(new Date()) + ".jpg";

        HttpUtils.downLoad(fileUrl)
                .setDirName(filePath)
                .setFileName(fileName)
                .execute(new DownloadImageCallback(this, callbackContext));
    }

    /**
     * Broadcasts ACTION_MEDIA_SCANNER_SCAN_FILE with the file's Uri so the media scanner indexes
     * it; any exception is only printed.
     */
    final void saveToAlbum(File imagefile) {
        try {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(imagefile));
            UtilsInit.getApp().sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
