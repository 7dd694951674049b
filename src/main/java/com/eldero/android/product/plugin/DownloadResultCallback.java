/*
 * Turns the outcome of the HTTP download into the JavaScript callback of the listener that started
 * it, filling the plugin's shared resJsonObj. Failures are reported at once. On success the saved
 * path is shown in a dialog on the UI thread, and the callback fires only when the user confirms
 * that dialog.
 */
package com.eldero.android.product.plugin;

import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.JLog;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.widget.dialog.JmDialog;

import java.io.File;

import org.apache.cordova.CallbackContext;
import org.json.JSONException;

class DownloadResultCallback extends RequestCallBack<File> {
    final DownloadPermissionListener listener;

    public DownloadResultCallback(DownloadPermissionListener downloadPermissionListener) {
        this.listener = downloadPermissionListener;
    }

    @Override
    public void onFail(int code, String msg) {
        try {
            listener.plugin.resJsonObj.put("result", "false");
            listener.plugin.resJsonObj.put("msg", "下载失败");
            listener.plugin.resJsonObj.put("data", "");
            listener.callbackContext.success(listener.plugin.resJsonObj);
            ToastUtils.showShort("下载失败");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(File downloadFiles) {
        JLog.i("FilePlugin", "downloadFiles.onSuccess==" + downloadFiles.getPath());
        try {
            listener.plugin.resJsonObj.put("result", "true");
            listener.plugin.resJsonObj.put("msg", "下载成功");
            listener.plugin.resJsonObj.put("data", downloadFiles.getPath());
            // Without an activity no dialog is shown, and because success is sent only from the
            // dialog's button, no callback is sent either.
            if (listener.plugin.cordova.getActivity() != null) {
                listener.plugin.cordova.getActivity().runOnUiThread(() -> showSuccessDialog(downloadFiles, listener.callbackContext));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showSuccessDialog(File downloadFiles, final CallbackContext callbackContext) {
        new JmDialog.Builder(listener.plugin.cordova.getActivity()).setTitle("提示").setMessage("文件已保存到：" + downloadFiles.getPath()).setPositiveButton("我知道了",
                (which, text, extra) -> onDialogConfirm(callbackContext, which, text, extra)).create(false).show();
    }

    /**
     * The null check covers a callback passed in as null. The resJsonObj filled in onSuccess is
     * the object sent here, so it must keep its content between the download and the user's
     * confirmation.
     */
    private void onDialogConfirm(CallbackContext callbackContext, int i, String text, String obj) {
        if (callbackContext != null) callbackContext.success(listener.plugin.resJsonObj);
    }
}
