/*
 * Lets the page record or pick a video, then either return its local path or upload it. execute
 * stores the callback and the resType argument, and chooseVideo then shows a two-item sheet. Item
 * 0 requests camera permission and launches capture with request code 3; item 1 opens a video
 * picker with request code 5. onActivityResult turns the returned Uri into a File, replies with
 * the path when resType is "3", and otherwise uploads the file and replies with the server's video
 * reference. mCallbackContext, file and resType are shared fields, so a new call overwrites those
 * of a pending one.
 */
package com.eldero.android.jssdk.video;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.eldero.android.base.BaseConfig;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.EncryptUtils;
import com.eldero.android.complat.FileUtils;
import com.eldero.android.complat.JLog;
import com.eldero.android.complat.NetworkUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.jssdk.JssdkConfig;
import com.eldero.android.widget.dialog.JmBottomSheetDialog;

import io.reactivex.disposables.Disposable;

import java.io.File;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * @description:图片视频上传
 **/
public class VideoPlugin extends CordovaPlugin {
    /**
     * Tag used when logging the raw arguments.
     */
    public static final String TAG = "VideoPlugin";

    protected CallbackContext mCallbackContext;
    private File file;
    /**
     * Mode taken from the first argument: "3" returns the local path and skips the upload, and any
     * other value uploads.
     */
    private String resType = "0";
    private Disposable mDisposable;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callBackContext) {
        if (!JssdkConfig.GOT_MEDIA_PLUGIN) {
            ToastUtils.showShort("媒体资源组件未被开启");
            // Returns true while disabled, so Cordova treats the call as handled even though no
            // result is sent.
            return true;
        }
        mCallbackContext = callBackContext;
        // Arguments are read before the action is checked, so resType changes even for an unknown
        // action.
        getArgs(args);
        if ("chooseVideo".equals(action)) {
            // The bottom sheet is a dialog and must be built on the UI thread.
            cordova.getActivity().runOnUiThread(this::chooseVideo);
            return true;
        } else {
            return false;
        }
    }

    private void getArgs(JSONArray args) {
        JLog.vTag(TAG, args.toString());
        // With an empty array the previous resType is kept; only an empty value falls back to "0".
        if (args.length() > 0) {
            try {
                resType = args.getString(0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (StringUtils.isEmpty(resType)) {
            resType = "0";
        }
    }

    /**
     * 上传视频
     */
    private void chooseVideo() {
        // 弹出底部选择框，拍摄或选择
        new JmBottomSheetDialog.Builder(cordova.getActivity())
                .addItems(new String[]{"拍视频", "选取视频"})
                .setItemClickListener(this::onChooseVideoItem)
                .create()
                .show();
    }

    private void onChooseVideoItem(String item, int position) {
        // Positions follow the item order in chooseVideo; any other position does nothing.
        switch (position) {
            case 0:
                // 拍视频
                takeVideo();
                break;
            case 1:
                // 选择本地视频
                chooseLocalVideo();
                break;
        }
    }

    /**
     * 拍摄视频
     */
    private void takeVideo() {
        // 使用RxPermissions来申请拍照权限，并返回Observable对象
        mDisposable = new RxPermissions(cordova.getActivity()).request(Manifest.permission.CAMERA).subscribe(this::onCameraPermission);
    }

    /**
     * Public and declared throws Exception so it can serve as an RxJava 2 Consumer; a denial goes
     * to error.
     */
    public void onCameraPermission(Boolean aBoolean) throws Exception {
        if (aBoolean) {
            intentVideo();
        } else {
            error("未开启相机权限");
        }
    }

    /**
     * Failures go through success with the message under "result", so the page has to read that
     * field to tell a denial from a chosen video.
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
     * 打开视频文件选择器
     */
    private void chooseLocalVideo() {
        Intent intentFromGallery = new Intent(Intent.ACTION_GET_CONTENT);
        intentFromGallery.setType("video/*");
        // Wrapping the intent in a chooser asks the user for the source app each time; the null
        // title leaves the system's default title.
        Intent wrapperIntent = Intent.createChooser(intentFromGallery, null);
        cordova.startActivityForResult(this, wrapperIntent, 5);
    }

    /**
     * 录制视频
     */
    private void intentVideo() {
        // EXTRA_DURATION_LIMIT is in seconds, so recording stops after 15 seconds.
        int limit = 15;//时长限制
        Intent videoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        videoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);//录制视频的质量，0低质量，1最高质量
        videoIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 1048576011);//设置最大视频大小，以字节为单位
        videoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, limit);//拍摄视频的最大时间
        // Request code 3 selects the capture branch in onActivityResult.
        cordova.startActivityForResult(this, videoIntent, 3);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are dispatched by request code; anything else, such as a
        // dismissed camera, replies {"result":"cancel"}.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 5://选择视频
                    // When the Uri is null, nothing is sent and the branch ends.
                    Uri uri = data.getData();
                    if (uri != null) {
                        //获取本地视频
                        file = FileUtils.getFileFromUri(cordova.getActivity(), uri);
                        // The path string is only used for the mode "3" reply; the upload uses the
                        // File from the line above.
                        String imgPath = FileUtils.getPathFromUri(cordova.getActivity(), uri);
                        if ("3".equals(resType)) {//表单直接返回视频路径
                            JSONObject jSONObject = new JSONObject();
                            try {
                                jSONObject.put("result", "true");
                                jSONObject.put("picPath", "");
                                jSONObject.put("videoPath", imgPath);//视频文件
                                jSONObject.put("audioPath", "");//音频文件
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            mCallbackContext.success(jSONObject);
                        } else {
                            // 判断文件大小是否超过15M（按整M计算）
                            double fileSize = FileUtils.getFileLength(file) / 1024L / 1024L;
                            // This size limit applies only to picked videos, not recordings; for
                            // example, a 40 MB file shows the toast and the page gets no reply.
                            if (fileSize > 15) {
                                Toast.makeText(cordova.getActivity(), "文件大小大于15M,不能进行上传", Toast.LENGTH_SHORT).show();
                            } else {
                                uploadVideo();
                            }
                        }
                    }
                    break;
                case 3://拍视频
                    // Unlike the picker branch, a null Uri still goes on to the path reply or to
                    // uploadVideo, with an empty videoPath in mode "3".
                    Uri filePath = data.getData();
                    String imgPath = "";
                    if (filePath != null) {
                        imgPath = FileUtils.getPathFromUri(cordova.getActivity(), filePath);
                        file = FileUtils.getFileFromUri(cordova.getActivity(), filePath);
                    }
                    if ("3".equals(resType)) {//表单直接返回视频路径
                        JSONObject jSONObject = new JSONObject();
                        try {
                            jSONObject.put("result", "true");
                            jSONObject.put("picPath", "");
                            jSONObject.put("videoPath", imgPath);//视频文件
                            jSONObject.put("audioPath", "");//音频文件
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mCallbackContext.success(jSONObject);
                    } else {
                        uploadVideo();
                    }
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

    /**
     * When offline only a toast is shown and the page gets no reply.
     */
    private void uploadVideo() {
        //判断是否有网络
        if (!NetworkUtils.isConnected()) {
            Toast.makeText(cordova.getActivity(), "网络连接异常！", Toast.LENGTH_SHORT).show();
        } else {
            upload();
        }
    }

    private void upload() {
        // l is sent as uniquecode and hashed with JssdkConfig.UUID into tokenuuid, so both fields
        // must come from this single value.
        long l = androidx.activity.d_2.a();
        String tokenuuid = EncryptUtils.encryptMD5ToString(l + "318qwe" + JssdkConfig.UUID);
        // A missing or deleted file skips the upload and sends no reply.
        if (file != null && file.exists()) {
            HttpUtils.jpaasUpload(BaseConfig.JMOPEN_APP_ID, "mtwjsc")
                    .upForms("udid", JssdkConfig.UUID)
                    .upForms("uniquecode", l)
                    .upForms("tokenuuid", tokenuuid)
                    .addFile("videofile", file)
                    .execute(new RequestCallBack<String>() {
                        @Override
                        public void onFail(int code, String msg) {
                            ToastUtils.showShort("视频保存到云端失败！");
                        }

                        @Override
                        public void onSuccess(String response) {
                            if (StringUtils.isEmpty(response)) {
                                ToastUtils.showShort("视频保存到云端失败！");
                                return;
                            }
                            try {
                                JSONObject jsobj = new JSONObject(response);
                                String code = jsobj.optString("code", "0");
                                // The page gets success only when code is "200", data is non-blank
                                // JSON text and its result is "true"; the reply then carries
                                // videojson as videoPath, in the same shape as the local-path
                                // reply. A "false" result shows a toast, and other values send
                                // nothing.
                                if (code.equals("200")) {//字段设计数据返回都是这个字段来判断正常异常的
                                    String data = jsobj.optString("data", "");
                                    if (!StringUtils.isSpace(data)) {
                                        JSONObject jsobjData = new JSONObject(data);
                                        String result = jsobjData.optString("result", "false");
                                        String videoJson = jsobjData.optString("videojson", "");
                                        if ("true".equals(result)) {
                                            JSONObject jSONObject = new JSONObject();
                                            jSONObject.put("result", "true");
                                            jSONObject.put("picPath", "");
                                            jSONObject.put("videoPath", videoJson);//视频文件
                                            jSONObject.put("audioPath", "");//音频文件
                                            mCallbackContext.success(jSONObject);
                                        } else if ("false".equals(result)) {
                                            ToastUtils.showShort("视频保存到云端失败！");
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing keeps a late camera-permission result from starting capture after the plugin
        // is destroyed.
        if (mDisposable != null)
            mDisposable.dispose();
    }

    // 供派发类调用：拍视频/选视频菜单的点击
    public static void invokeChooseVideoItem(VideoPlugin plugin, String item, int position) {
        // Static forwarder that lets another class trigger the private item handler, using the
        // same position meaning as the sheet.
        plugin.onChooseVideoItem(item, position);
    }
}
