/*
 * Handles the outcome of an image download from DownloadPlugin by writing result, msg and data
 * into the plugin's shared resJsonObj. On success it shows a dialog with the saved path. Tapping
 * the dialog's button replies to JavaScript and then asks the plugin to register the file with the
 * media scanner. On failure it replies right away and shows a toast.
 */
package com.eldero.android.product.plugin;

import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.widget.dialog.JmDialog;

import java.io.File;

import org.apache.cordova.CallbackContext;
import org.json.JSONException;

class DownloadImageCallback extends RequestCallBack<File> {

    final DownloadPlugin plugin;
    final CallbackContext callbackContext;

    public DownloadImageCallback(DownloadPlugin plugin, CallbackContext callbackContext) {
        this.plugin = plugin;
        this.callbackContext = callbackContext;
    }

    // 图片已保存提示框的确定键：回复结果，再让图库收录图片
    static void notifySuccessAndSave(DownloadImageCallback callback, CallbackContext callbackContext, File file, int which, String label, String value) {
        callbackContext.success(callback.plugin.resJsonObj);
        callback.plugin.saveToAlbum(file);
    }

    @Override
    public void onFail(int errcode, String errmsg) {
        try {
            plugin.resJsonObj.put("result", "false");
            plugin.resJsonObj.put("msg", "下载失败");
            plugin.resJsonObj.put("data", "");

            // Failure is reported through success with result "false", the same way
            // DownloadFileCallback does.
            callbackContext.success(plugin.resJsonObj);
            ToastUtils.showShort("下载失败");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(File fileInfo) {
        try {
            plugin.resJsonObj.put("result", "true");
            plugin.resJsonObj.put("msg", "下载成功");
            plugin.resJsonObj.put("data", fileInfo.getPath());

            // With no activity there is no dialog, no reply and no media scan.
            if (plugin.cordova.getActivity() != null) {
                plugin.cordova.getActivity().runOnUiThread(() -> {
                    new JmDialog.Builder(plugin.cordova.getActivity())
                            .setTitle("提示")
                            .setMessage("图片已保存到：" + fileInfo.getPath())
                            .setPositiveButton("我知道了", (which, label, value) -> {
                                // The reply goes out before saveToAlbum runs, so a failing
                                // broadcast, which saveToAlbum only logs, cannot hold back the
                                // answer.
                                callbackContext.success(plugin.resJsonObj);
                                plugin.saveToAlbum(fileInfo);
                            })
                            .create(false).show();
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
