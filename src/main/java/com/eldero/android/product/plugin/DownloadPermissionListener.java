/*
 * Reacts to the storage-permission result of a download. On refusal it reports failure through the
 * plugin's shared result object. On grant it creates the downloads cache directory, fills in a
 * missing file name from the URL, confirms the target stays inside that directory and hands the
 * download to DownloadResultCallback. It reads and writes the plugin's url, header, fileName and
 * resJsonObj fields directly.
 */
package com.eldero.android.product.plugin;

import android.os.Environment;

import com.eldero.android.complat.SDCardUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.http.HttpUtils;

import java.io.File;
import java.io.IOException;

import org.apache.cordova.CallbackContext;

import io.reactivex.functions.Consumer;

class DownloadPermissionListener implements Consumer<Boolean> {
    final FilePlugin plugin;
    final CallbackContext callbackContext;


    public DownloadPermissionListener(FilePlugin plugin, CallbackContext callbackContext) {
        this.plugin = plugin;
        this.callbackContext = callbackContext;
    }

    @Override
    public void accept(Boolean granted) throws Exception {
        if (granted) {
            String filePath = SDCardUtils.getCachePath(Environment.DIRECTORY_DOWNLOADS);
            File file1 = new File(filePath);
            if (!file1.exists()) {
                file1.mkdirs();
            }
            if (StringUtils.isEmpty(plugin.fileName)) {
                plugin.fileName = plugin.url.substring(plugin.url.lastIndexOf("/") + 1);
                if (plugin.fileName.contains("?")) {
                    plugin.fileName = plugin.fileName.substring(0, plugin.fileName.indexOf("?"));
                }
            }
            // A name such as "../x" canonicalizes to a path outside the directory, so it is
            // reported as a download failure and nothing is fetched.
            if (!isInsideDir(file1, new File(file1, plugin.fileName))) {
                plugin.resJsonObj.put("result", "false");
                plugin.resJsonObj.put("msg", "下载失败");
                plugin.resJsonObj.put("data", "");
                callbackContext.success(plugin.resJsonObj);
                ToastUtils.showShort("下载失败");
                return;
            }
            HttpUtils.downLoad(plugin.url).addParam("header", plugin.header).setDirName(filePath)
                    .setFileName(plugin.fileName).execute(new DownloadResultCallback(this));
        } else {
            plugin.resJsonObj.put("result", "false");
            plugin.resJsonObj.put("msg", "您已拒绝权限，无法使用功能");
            plugin.resJsonObj.put("data", "");
            callbackContext.success(plugin.resJsonObj);
            ToastUtils.showShort("您已拒绝权限，无法使用功能");
        }
    }

    private static boolean isInsideDir(File dir, File target) throws IOException {
        String dirPath = dir.getCanonicalPath();
        // The trailing separator stops a sibling path such as "/d/Download2/f" from matching the
        // prefix "/d/Download".
        if (!dirPath.endsWith(File.separator)) {
            dirPath = dirPath + File.separator;
        }
        return target.getCanonicalPath().startsWith(dirPath);
    }
}
