/*
 * Lets the web page pick any file and upload it. execute accepts "onSubmit", and chooseFile
 * requests storage permission on the UI thread. A granted permission opens the system content
 * picker, and onActivityResult resolves the picked Uri to a File and hands it to uploadFile. The
 * callback context and the picked file are kept in fields so these asynchronous steps can reach
 * them, and each new call replaces the stored callback. The permission subscription is held until
 * onDestroy disposes it.
 */
package com.eldero.android.jssdk.upload;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.EncryptUtils;
import com.eldero.android.complat.FileUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.jssdk.JssdkConfig;

import io.reactivex.disposables.Disposable;

import java.io.File;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * @description:文件上传
 **/
public class UploadPlugin extends CordovaPlugin {
    /**
     * Set on every execute call and used later by the permission, picker and upload callbacks to
     * send the reply back to JavaScript.
     */
    protected CallbackContext mCallbackContext;
    /**
     * Assigned in onActivityResult and read by uploadFile; it is only overwritten when the picker
     * returns a Uri.
     */
    private File file;
    private Disposable mDisposable;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callBackContext) {
        // When the media feature is off, returning false makes Cordova treat "onSubmit" as an
        // unrecognized action, and no result is sent through the callback.
        if (!JssdkConfig.GOT_MEDIA_PLUGIN) {
            ToastUtils.showShort("媒体资源组件未被开启");
            return false;
        }

        mCallbackContext = callBackContext;
        // The flow starts on the UI thread because the permission request and the activity launch
        // touch the UI; true is returned at once and the reply arrives later through
        // mCallbackContext.
        if ("onSubmit".equals(action)) {
            //选择文件
            cordova.getActivity().runOnUiThread(this::chooseFile);
            return true;
        }
        return false;
    }

    /**
     * 选择文件
     */
    private void chooseFile() {
        // 使用RxPermissions来申请存储权限，并返回Observable对象
        mDisposable = new RxPermissions(cordova.getActivity()).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(this::onStoragePermission);
    }

    /**
     * Declared with throws Exception so it fits RxJava 2's Consumer as a method reference; a
     * refusal is reported to the page, not thrown.
     */
    private void onStoragePermission(Boolean aBoolean) throws Exception {
        if (aBoolean) {
            // 打开文件选择器
            intentSelectFile();
        } else {
            error("未开启存储权限");
        }
    }

    /**
     * Denials are delivered through success, not error, with the message under "result", so the
     * page must read that field to tell them apart.
     */
    private void error(String msg) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("result", msg);
            mCallbackContext.success(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳到选择文件界面
     */
    private void intentSelectFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");//设置类型，我这里是任意类型，任意后缀的可以这样写。
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Request code 1 is what onActivityResult matches to start the upload; Cordova routes the
        // result back here because this plugin is passed as the first argument.
        cordova.startActivityForResult(this, intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any non-OK result, such as leaving the picker with back, replies {"result":"cancel"}
        // whatever the request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    Uri filePath = intent.getData();
                    //上传后返回json对象
                    if (filePath != null) {
                        file = FileUtils.getFileFromUri(cordova.getActivity(), filePath);
                    }
                    // uploadFile is called even when no Uri came back and relies on its own null
                    // and existence check.
                    uploadFile();
                    break;
                default:
                    break;
            }
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("result", "cancel");
                jsonObject.put("message", "用户已取消");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mCallbackContext.success(jsonObject);
        }
    }

    private void uploadFile() {
        // The same value l is sent as uniquecode and hashed into tokenuuid together with
        // JssdkConfig.UUID, so both fields must come from this one call.
        long l = androidx.activity.d_2.a();
        String tokenuuid = EncryptUtils.encryptMD5ToString(l + "318qwe" + JssdkConfig.UUID);

        // 检测file是否存在，如果存在，直接进行上传
        if (file != null && file.exists()) {
            // 仅支持以下类型的文件上传
            String fileName = file.getName().toLowerCase();
            // Matching is on the lower-cased name, so "Report.PDF" passes while "notes.txt" only
            // gets a toast and no reply.
            if (fileName.endsWith(".jpg") || fileName.endsWith(".png") || fileName.endsWith(".gif") ||
                    fileName.endsWith(".mp3") || fileName.endsWith(".mp4") || fileName.endsWith(".3gp") ||
                    fileName.endsWith(".doc") || fileName.endsWith(".docx") || fileName.endsWith(".xls") ||
                    fileName.endsWith(".xlsx") || fileName.endsWith(".ppt") || fileName.endsWith(".pptx") ||
                    fileName.endsWith(".pdf")) {

                //普通上传
                HttpUtils.upload(HttpUtils.getBaseUrl() + "newfileup.do")
                        .addParam("udid", JssdkConfig.UUID)
                        .addParam("uniquecode", String.valueOf(l))
                        .addParam("tokenuuid", tokenuuid)
                        .addFile("file", file)
                        .execute(new RequestCallBack<String>() {
                            @Override
                            public void onFail(int code, String msg) {
                                ToastUtils.showShort("文件保存到云端失败！");
                            }

                            @Override
                            public void onSuccess(String responseData) {
                                if (StringUtils.isEmpty(responseData)) {
                                    ToastUtils.showShort("文件保存到云端失败");
                                    return;
                                }
                                try {
                                    JSONObject jsobj = new JSONObject(responseData);
                                    String code = jsobj.optString("code", "0");
                                    // The page gets a reply only when "code" is "200" and "data"
                                    // is non-blank; data is itself JSON text, so it is parsed a
                                    // second time before being sent with success, and other codes
                                    // are dropped.
                                    if (code.equals("200")) {//字段设计数据返回都是这个字段来判断正常异常的
                                        String data = jsobj.optString("data", "");
                                        if (!StringUtils.isSpace(data)) {
                                            JSONObject jsobjData = new JSONObject(data);
                                            mCallbackContext.success(jsobjData);
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            } else {
                ToastUtils.showShort("不支持该类型文件上传");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing keeps a pending permission result from calling into a destroyed plugin.
        if (mDisposable != null)
            mDisposable.dispose();
    }

    // 供派发类调用：存储权限申请的结果
    public static void handleStoragePermission(UploadPlugin plugin, Boolean granted) {
        // Wraps the checked Exception from onStoragePermission in a RuntimeException so the
        // calling class needs no throws clause.
        try {
            plugin.onStoragePermission(granted);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
