/*
 * Exposes file and mini-program actions to the Cordova web layer. execute stores each action's
 * arguments, then switches to the UI thread, where a storage permission request gates downloading,
 * opening, local previewing or uploading. Download, open and preview read their inputs from
 * instance fields set by execute, so a later call overwrites them; the latest callbackContext is
 * also kept in a field. Results go back as JSON objects with result, msg and data keys, mostly in
 * the single resJsonObj that DownloadPermissionListener and DownloadResultCallback also fill,
 * while upload builds a fresh object for each response.
 */
package com.eldero.android.product.plugin;

import android.Manifest;
import android.annotation.SuppressLint;

import com.alibaba.fastjson.JSON;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.AppUtils;
import com.eldero.android.complat.JLog;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.product.access.filesdk.controller.JsController;
import com.eldero.android.product.utils.JssdkCallback;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.functions.Consumer;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * @Summary: 介绍:
 * 1. 下载文件
 * 2. 文件打开第三方
 * 3. 打开小程序
 */
public class FilePlugin extends CordovaPlugin {
    public static final String TAG = "FilePlugin";// 日志前缀
    /**
     * Shared by every action and never recreated, so keys from one call stay until the next put
     * overwrites them; the download helpers in this package write to it directly.
     */
    final JSONObject resJsonObj = new JSONObject();
    //下载地址
    String url = "";
    String header = "";
    String fileName = "";
    //打开第三方的文件地址
    private String localFilePath = "";
    private String filePath = "";
    private CallbackContext callbackContext;// 回调
    private RxPermissions rxPermissions;

    /**
     * @Summary: 描述: 下载文件
     */
    @SuppressLint("CheckResult")
    private void downloadFile(final CallbackContext callbackContext) {
        // An empty url only shows a toast, and the callback is never completed for this call.
        if (StringUtils.isEmpty(url)) {
            ToastUtils.showShort("文件路径不能为空！");
            return;
        }
        rxPermissions = new RxPermissions(cordova.getActivity());
        // The answer arrives asynchronously in DownloadPermissionListener, which receives this
        // call's callbackContext rather than the field.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new DownloadPermissionListener(this, callbackContext));
    }

    /**
     * @Summary: 描述: 打开文件第三方
     */
    @SuppressLint("CheckResult")
    private void openFileThird() {
        if (!StringUtils.isEmpty(localFilePath)) {
            rxPermissions = new RxPermissions(cordova.getActivity());
            // This consumer reads the callbackContext field, which holds the context of the most
            // recent execute call, not necessarily this one.
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) throws Exception {
                    if (granted) {
                        JsController.openFileThird(cordova.getActivity(), localFilePath);
                    } else {
                        resJsonObj.put("result", "false");
                        resJsonObj.put("msg", "您已拒绝权限，无法使用功能");
                        resJsonObj.put("data", "");
                        callbackContext.success(resJsonObj);
                        ToastUtils.showShort("您已拒绝权限，无法使用功能");
                    }
                }
            });
        } else {
            ToastUtils.showShort("文件路径不能为空！");
        }
    }

    /**
     * @Summary: 描述: 预览文件
     */
    @SuppressLint("CheckResult")
    private void previewFile() {
        if (!StringUtils.isEmpty(filePath)) {
            // The name is derived the same way as for downloads, from the last path segment with
            // any query dropped: "/sdcard/a/b.docx?x" gives "b.docx".
            if (StringUtils.isEmpty(fileName)) {
                fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
                if (fileName.contains("?"))
                    fileName = fileName.substring(0, fileName.indexOf("?"));
            }
            // Any path starting with "http", https included, is previewed online without asking
            // for storage permission.
            if (filePath.startsWith("http")) {
                JsController.previewOnlineFile(cordova.getActivity(), filePath, fileName);
            } else {
                rxPermissions = new RxPermissions(cordova.getActivity());
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            JsController.previewLocalFile(cordova.getActivity(), filePath, fileName);
                        } else {
                            resJsonObj.put("result", "false");
                            resJsonObj.put("msg", "您已拒绝权限，无法使用功能");
                            resJsonObj.put("data", "");
                            callbackContext.success(resJsonObj);
                            ToastUtils.showShort("您已拒绝权限，无法使用功能");
                        }
                    }
                });
            }
        } else {
            ToastUtils.showShort("文件路径不能为空！");
        }
    }

    /**
     * @Summary: 描述: 上传文件
     */
    @SuppressLint("CheckResult")
    private void uploadFile(String url, String fileParams, File file, String headerJson, String formJson, final CallbackContext uploadCallback) {
        // Header and form JSON are parsed with fastjson into maps, and empty strings give null
        // maps. The raw header string is also sent as a "header" parameter.
        Map headers = !StringUtils.isEmpty(headerJson) ? (Map) JSON.parse(headerJson) : null;
        Map forms = !StringUtils.isEmpty(formJson) ? (Map) JSON.parse(formJson) : null;
        // The multipart field name defaults to "filePath" when none is given.
        fileParams = StringUtils.isEmpty(fileParams) ? "filePath" : fileParams;
        HttpUtils.upload(url).addHeaders(headers).addFile(fileParams, file).addParam("header", headerJson).addForms(forms).execute(new RequestCallBack<String>() {
            @Override
            public void onFail(int code, String msg) {
                try {
                    // Each upload response gets its own JSON object, so upload results never
                    // change the resJsonObj used by other actions.
                    JSONObject failObj = new JSONObject();
                    failObj.put("result", "false");
                    failObj.put("msg", msg);
                    failObj.put("data", "");
                    if (uploadCallback != null) uploadCallback.success(failObj);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @SuppressLint("SuspiciousIndentation")
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject successObj = new JSONObject();
                    successObj.put("result", "true");
                    successObj.put("msg", "");
                    successObj.put("data", data);
                    if (uploadCallback != null) uploadCallback.success(successObj);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void openMiniProgram(String appid, String userName, String path) {
        if (StringUtils.isEmpty(appid)) appid = "YOUR_WECHAT_APP_ID";
        if (StringUtils.isEmpty(userName)) {
            ToastUtils.showShort("小程序id不能为空！");
            return;
        }
        // The WeChat client package must be installed; otherwise an error goes to the stored
        // callbackContext.
        if (!AppUtils.isInstallApp("com.tencent.mm")) {
            JssdkCallback.error(callbackContext, "请先安装微信客户端");
            ToastUtils.showShort("请先安装微信客户端");
            return;
        }

        IWXAPI api = WXAPIFactory.createWXAPI(cordova.getActivity(), appid);

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        // An empty path leaves req.path unset, and the release type is always requested.
        if (!StringUtils.isEmpty(path)) req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        // No result is sent to the callback after the request is dispatched.
        api.sendReq(req);
    }


    /**
     * @Summary: 描述: 上传文件权限申请结果处理
     */
    private void handleUploadPermission(String url, String fileParams, String headerJson, String filePath, String formJson, CallbackContext callbackContext, Boolean granted) throws Exception {
        // A refusal reuses the shared resJsonObj, while a missing file only shows a toast and
        // sends no result.
        if (!granted) {
            resJsonObj.put("result", "false");
            resJsonObj.put("msg", "您已拒绝权限，无法使用功能");
            resJsonObj.put("data", "");
            callbackContext.success(resJsonObj);
            ToastUtils.showShort("您已拒绝权限，无法使用功能");
            return;
        }
        File file = new File(filePath);
        if (file.exists()) {
            uploadFile(url, fileParams, file, headerJson, formJson, callbackContext);
            return;
        }
        ToastUtils.showShort("当前目录下文件不存在");
    }

    @SuppressLint("CheckResult")
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // Stored for methods that take no callback parameter; a later action replaces it even if
        // earlier asynchronous work has not finished.
        this.callbackContext = callbackContext;
        JLog.i(TAG, "action==" + action);
        if ("downloadFile".equals(action)) {
            // With fewer than three arguments, url, fileName and header keep the values from the
            // previous call.
            if (args != null && args.length() > 2) {
                url = args.getString(0);
                fileName = args.getString(1);
                header = args.getString(2);
            }
            // The work runs on the UI thread because it creates RxPermissions and shows toasts.
            cordova.getActivity().runOnUiThread(() -> downloadFile(callbackContext));
            return true;
        }
        if ("openFileThird".equals(action)) {
            if (args != null && args.length() > 0) {
                localFilePath = args.getString(0);
            }
            cordova.getActivity().runOnUiThread(() -> openFileThird());
            return true;
        }
        if ("previewFile".equals(action)) {
            if (args != null && args.length() > 1) {
                filePath = args.getString(0);
                fileName = args.getString(1);
            }
            cordova.getActivity().runOnUiThread(() -> previewFile());
            return true;
        }

        if ("uploadFile".equals(action)) {
            if (args != null && args.length() > 1) {
                // The arguments are positional: url, field name, local path, header JSON and form
                // JSON.
                String url = args.getString(0);   // url
                String fileParams = args.getString(1);  // fileParams
                String filePath = args.getString(2);  // filePath
                String header = args.getString(3); // header
                String form = args.getString(4);  // form

                cordova.getActivity().runOnUiThread(() -> {
                    if (StringUtils.isEmpty(url)) {
                        ToastUtils.showShort("地址不能为空！");
                        return;
                    }
                    rxPermissions = new RxPermissions(cordova.getActivity());
                    // Read and write storage are both requested, and the consumer gets true only
                    // when both are granted.
                    rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(granted -> handleUploadPermission(url, fileParams, header, filePath, form, callbackContext, granted));
                });
            }
            // true is returned even when arguments are missing, so Cordova treats the action as
            // handled.
            return true;
        }
        if ("openMiniProgram".equals(action)) {
            if (args != null && args.length() > 2) {
                String appid = args.getString(0);
                String userName = args.getString(1);
                String path = args.getString(2);
                cordova.getActivity().runOnUiThread(() -> openMiniProgram(appid, userName, path));
            }
            return true;
        }
        // Unknown actions return false, which Cordova reports back to JavaScript as an invalid
        // action.
        return false;
    }

}
