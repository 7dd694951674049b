/*
 * Receives the outcome of a file download started by DownloadPlugin and reports it to JavaScript.
 * It does this by filling the plugin's shared resJsonObj with result, msg and data. A failure
 * replies at once, while a success replies only after the user dismisses a dialog that shows the
 * saved path.
 */
package com.eldero.android.product.plugin;

import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.JLog;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.widget.dialog.JmDialog;

import java.io.File;

import org.apache.cordova.CallbackContext;
import org.json.JSONException;

class DownloadFileCallback extends RequestCallBack<File> {

    final DownloadPlugin plugin;
    final CallbackContext callbackContext;

    public DownloadFileCallback(DownloadPlugin plugin, CallbackContext callbackContext) {
        this.plugin = plugin;
        this.callbackContext = callbackContext;
    }

    @Override
    public void onFail(int errcode, String errmsg) {
        try {
            plugin.resJsonObj.put("result", "false");
            plugin.resJsonObj.put("msg", "下载失败");
            plugin.resJsonObj.put("data", "");

            callbackContext.success(plugin.resJsonObj);
            ToastUtils.showShort("下载失败");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(final File fileInfo) {
        JLog.i(DownloadPlugin.TAG, "downloadFiles.onSuccess==" + fileInfo.getPath());
        try {
            plugin.resJsonObj.put("result", "true");
            plugin.resJsonObj.put("msg", "下载成功");
            plugin.resJsonObj.put("data", fileInfo.getPath());

            // With no activity, no dialog is built and callbackContext is never answered.
            if (plugin.cordova.getActivity() != null) {
                // The dialog is built and shown on the UI thread through runOnUiThread.
                plugin.cordova.getActivity().runOnUiThread(() -> {
                    new JmDialog.Builder(plugin.cordova.getActivity())
                            .setTitle("提示")
                            .setMessage("文件已保存到：" + fileInfo.getPath())
                            .setPositiveButton("我知道了", (which, label, value) -> {
                                // The reply is sent from the button handler, so the JavaScript
                                // callback fires only after the user taps the button.
                                if (callbackContext != null) {
                                    callbackContext.success(plugin.resJsonObj);
                                }
                            })
                            .create(false).show();
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
