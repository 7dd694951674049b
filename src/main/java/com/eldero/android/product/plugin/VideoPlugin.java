/*
 * Exposes video capture to Cordova pages. execute stores the caller's CallbackContext, reads a
 * result mode from the first argument and posts chooseVideo or recordVideo work to the UI thread.
 * chooseVideo opens a bottom sheet whose two items lead to the system camera (after the camera
 * permission) or a content picker, and recordVideo asks for permissions before starting
 * RecordVideoActivity. onActivityResult sorts the returned activities by request code, then either
 * returns the local path or uploads the file and returns the server's video reference. Every
 * outcome, including failures and cancellation, goes back through success() with the outcome in a
 * "result" field.
 */
package com.eldero.android.product.plugin;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import cn.jzvd.k_2;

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
import com.eldero.android.product.access.videorecording.RecordVideoActivity;
import com.eldero.android.widget.dialog.JmBottomSheetDialog;

import io.reactivex.disposables.Disposable;

import java.io.File;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.functions.Consumer;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 功能描述:视频插件
 * <p>文件名字: VideoPlugin</p>
 */
public class VideoPlugin extends CordovaPlugin {
    public static final String TAG = "VideoPlugin";
    /**
     * Replaced on every execute call, so a result that arrives late goes to whichever call came
     * last; all replies, even errors, go through success().
     */
    protected CallbackContext mCallbackContext;
    /**
     * Holds only the camera-permission subscription from takeVideo; the subscription made in
     * recordVideo is not stored, so onDestroy disposes just this one.
     */
    private Disposable mDisposable;
    /**
     * maxTime, direction and content keep the values of the last recordVideo call that carried
     * more than two arguments and are handed to RecordVideoActivity.
     */
    private int maxTime = 15;
    private String direction = "front";
    private String content = "";
    /**
     * Result mode read from the first argument: "2" returns the local video path without
     * uploading, and any other value uploads the file; an empty value falls back to "0".
     */
    private String resType = "0";
    /**
     * The picked or captured video, shared between onActivityResult and upload.
     */
    private File file;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // When the media component is off, the call is still claimed with true, so Cordova reports
        // no invalid action, but the callback is never answered.
        if (!JssdkConfig.GOT_MEDIA_PLUGIN) {
            ToastUtils.showShort("媒体资源组件未被开启");
            return true;
        }
        // Runs before the action is checked, so resType is refreshed for every action, including
        // unknown ones.
        getArgs(args);
        this.mCallbackContext = callbackContext;
        if ("chooseVideo".equals(action)) {
            cordova.getActivity().runOnUiThread(new QRVideoRunnable(this, 1));
            return true;
        }else if ("recordVideo".equals(action)){
            // recordVideo needs at least three arguments; with fewer it falls through to false,
            // which Cordova treats as an unknown action. Index 0 is also read by getArgs as the
            // result mode.
            if (args!=null && args.length()>2){
                maxTime = args.getInt(0);
                direction = args.getString(1);
                content = args.getString(2);
                cordova.getActivity().runOnUiThread(new k_2(11,this));
                return true;
            }
        }
        return false;
    }

    /**
     * A failed read of args[0] is only logged and keeps the previous resType. For example, []
     * keeps the old value, while [""] resets it to "0".
     */
    private void getArgs(JSONArray args){
        JLog.vTag(TAG,args.toString());
        if (args.length()>0){
            try {
                resType = args.getString(0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (StringUtils.isEmpty(resType)){
            resType = "0";
        }
    }

    @SuppressLint("CheckResult")
    private void recordVideo() {
       // RxPermissions emits true only when all three permissions are granted. The request code
       // 45623 is the one matched first in onActivityResult.
       new RxPermissions(cordova.getActivity())
               .request(Manifest.permission.RECORD_AUDIO,
                       Manifest.permission.CAMERA,
                       Manifest.permission.WRITE_EXTERNAL_STORAGE)
               .subscribe(new Consumer<Boolean>() {
                   @Override
                   public void accept(Boolean aBoolean) throws Exception {
                       if (aBoolean) {
                           Intent intent = new Intent(cordova.getActivity(), RecordVideoActivity.class);
                           Bundle bundle = new Bundle();
                           bundle.putInt("MAX_TIME", maxTime);
                           bundle.putString("DIRECTION", direction);
                           bundle.putString("CONTENT", content);
                           intent.putExtra("bundle",bundle);
                           cordova.startActivityForResult(VideoPlugin.this, intent, 45623);
                       } else {
                           // A denial is reported as result "false" with an empty data object, the
                           // same shape as a failed recording.
                           ToastUtils.showShort("您已拒绝权限，无法使用录制视频语音功能");
                           JSONObject jsonObject = new JSONObject();
                           jsonObject.put("result", "false");
                           jsonObject.put("msg","您已拒绝权限，无法使用录制视频语音功能");
                           jsonObject.put("data", new JSONObject());
                           mCallbackContext.success(jsonObject);
                       }
                   }
               });
    }

    /**
     * Position 0 (拍视频) and position 1 (选取视频) correspond to the two cases in onChooseVideoItem.
     */
    private void chooseVideo() {
      new JmBottomSheetDialog.Builder(cordova.getActivity())
              .addItems(new String[]{"拍视频", "选取视频"})
              .setItemClickListener(new MultiTypeListener(3,this))
              .create()
              .show();
    }

    /**
     * Only the camera permission is requested here. The stored Disposable lets onDestroy end a
     * request that is still pending.
     */
    private void takeVideo() {
        mDisposable = new RxPermissions(cordova.getActivity())
                .request(Manifest.permission.CAMERA)
                .subscribe(new ChoiceNegativeListener(3, this));
    }

    /**
     * Any position other than 0 or 1 is ignored, and the item text is not used.
     */
    private void onChooseVideoItem(String text, int position) {
        switch (position) {
            case 0:
                takeVideo();
                break;
            case 1:
                chooseLocalVideo();
                break;
            default:
                break;
        }
    }

    /**
     * Offers a chooser over apps that return video content; the result comes back under request
     * code 5.
     */
    private void chooseLocalVideo() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        Intent pickIntent = Intent.createChooser(intent, null);
        cordova.startActivityForResult(this, pickIntent, 5);
    }

    /**
     * On denial, the reason text is sent as the "result" value instead of "false".
     */
    private void onCameraPermission(Boolean granted) throws Exception {
        if (granted) {
            intentVideo();
        } else {
            error("未开启相机权限");
        }

    }

    /**
     * Uses the system camera app, whose result returns under request code 3. The duration limit is
     * fixed at 15 seconds; maxTime is used only by recordVideo.
     */
    private void intentVideo() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        //设置视频录制的最终质量，0为最低质量，1为最高质量。
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        //视频限制大小，单位字节b。 这里限制为大约1000M
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 1048576011);
        //视频时长限制，单位秒
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);
        cordova.startActivityForResult(this, intent, 3);
    }

    /**
     * Failures are sent as a success callback whose "result" holds the message text, so the page
     * must inspect that field rather than rely on an error callback.
     */
    private void error(String reason) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("result", reason);
            mCallbackContext.success(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 45623 is handled before resultCode is checked. Any return carrying an Intent counts
        // as a recording, and a null Intent gives result "false".
        if (requestCode == 45623){
            JSONObject jsonObject = new JSONObject();
            try {
                //下面是视频录制结果回调参数
                if (data != null){
                    // These keys and defaults must match what RecordVideoActivity puts in its
                    // result Intent; any missing number becomes 0.
                    int duration = data.getIntExtra("duration",0);
                    String videoPath = data.getStringExtra("videoPath");
                    long videoSize = data.getLongExtra("videoSize",0L);
                    String coverPath = data.getStringExtra("coverPath");
                    int videWidth = data.getIntExtra("videoWidth",0);
                    int videHeight = data.getIntExtra("videoHeight",0);
                    jsonObject.put("result", "true");
                    jsonObject.put("msg", "获取视频成功");
                    JSONObject jsonObject1 = new JSONObject();
                    jsonObject1.put("videoPath", videoPath);
                    jsonObject1.put("duration",duration);
                    // The size goes out under "viewSize" and the dimensions under
                    // "videWidth"/"videHeight"; the page reads these exact spellings.
                    jsonObject1.put("viewSize",videoSize);
                    jsonObject1.put("coverPath",coverPath);
                    jsonObject1.put("videWidth",videWidth);
                    jsonObject1.put("videHeight",videHeight);
                    jsonObject.put("data", jsonObject1);

                    Log.e(TAG, "onActivityResult duration: " + duration);
                    Log.e(TAG, "onActivityResult videoPath: " + videoPath);
                    Log.e(TAG, "onActivityResult viewSize: " + videoSize);
                    Log.e(TAG, "onActivityResult coverPath: " + coverPath);
                    Log.e(TAG, "onActivityResult videWidth: " + videWidth);
                    Log.e(TAG, "onActivityResult videHeight: " + videHeight);
                }else{
                    jsonObject.put("result", "false");
                    jsonObject.put("msg", "获取视频失败");
                    jsonObject.put("data", new JSONObject());
                }
                mCallbackContext.success(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Picker and camera results need RESULT_OK. Any other result code is answered as
            // result "cancel".
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == 5) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        // Both the File (used for the size check and upload) and the path string
                        // (returned in mode "2") are resolved from the same content URI.
                        file = FileUtils.getFileFromUri(cordova.getActivity(), uri);
                        String path = FileUtils.getPathFromUri(cordova.getActivity(), uri);
                        if ("2".equals(resType)){
                            JSONObject object = new JSONObject();
                            try {
                                object.put("result", "true");
                                object.put("picPath", "");
                                object.put("videoPath", path);
                                object.put("audioPath", "");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            mCallbackContext.success(object);
                            return;
                        }
                        // The size is compared in whole mebibytes after integer division, so a
                        // file is refused only at 16 MiB or more. For example, 16,252,928 bytes
                        // gives 15 and uploads, while 16,777,216 gives 16 and is refused.
                        if (FileUtils.getFileLength(file) / 1024 / 1024 > 15) {
                            Toast.makeText(cordova.getActivity(), "文件大小大于15M,不能进行上传", Toast.LENGTH_SHORT).show();
                            error("文件大小大于15M,不能进行上传");
                        } else {
                            uploadVideo();
                        }
                    }
                } else if (requestCode == 3) {
                    Uri dataUri = data.getData();
                    // Stays empty if the camera returns no URI; in mode "2" an empty videoPath is
                    // then sent, and otherwise an error is reported.
                    String path = "";
                    // Cleared so that a capture returning no URI cannot reuse the file from an
                    // earlier pick.
                    file = null;
                    if (dataUri != null) {
                        path = FileUtils.getPathFromUri(cordova.getActivity(), dataUri);
                        file = FileUtils.getFileFromUri(cordova.getActivity(), dataUri);
                    }
                    if ("2".equals(resType)){
                        JSONObject object = new JSONObject();
                        try {
                            object.put("result", "true");
                            object.put("picPath", "");
                            object.put("videoPath", path);
                            object.put("audioPath", "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mCallbackContext.success(object);
                        return;
                    }
                    if (file == null) {
                        error("获取视频失败");
                        return;
                    }
                    uploadVideo();
                }
            } else {
                JSONObject object = new JSONObject();
                try {
                    object.put("result", "cancel");
                    object.put("message", "用户已取消");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mCallbackContext.success(object);
            }
        }

    }

    /**
     * Without a connection, the upload is skipped after a toast and no result is sent to the page.
     */
    private void uploadVideo() {
        if (!NetworkUtils.isConnected()) {
            Toast.makeText(cordova.getActivity(), "网络连接异常！", Toast.LENGTH_SHORT).show();
            return;
        }
        upload();
    }

    private void upload(){
        // The value from d_2.a() is sent as uniquecode and is also mixed into the token, so both
        // fields must come from this single call.
        long timestamp = androidx.activity.d_2.a();
        // tokenuuid is the MD5 of the number, the salt and the device UUID joined as text. For
        // example, 123 hashes "123" + salt + UUID.
        String uuid = EncryptUtils.encryptMD5ToString(timestamp + "YOUR_UPLOAD_SALT" + JssdkConfig.UUID);
        // When the file is missing, nothing is sent and no reply reaches the page.
        if (file != null && file.exists()) {
            uploadFile(timestamp, uuid);
        }
    }

    private void uploadFile(long timestamp, String uuid) {
        // Posts a multipart form to the "mtwjsc" service, with the video under "videofile" beside
        // the device id, uniquecode and token.
        HttpUtils.jpaasUpload(BaseConfig.JMOPEN_APP_ID, "mtwjsc")
                .upForms("udid", JssdkConfig.UUID)
                .upForms("uniquecode", timestamp)
                .upForms("tokenuuid", uuid)
                .addFile("videofile", file)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onFail(int errCode, String msg) {
                        ToastUtils.showShort("视频保存到云端失败！");
                        error("视频保存到云端失败！");
                    }

                    @Override
                    public void onSuccess(String responses) {
                        // Only a response with code "200" whose "data" holds result "true" is
                        // reported as success. Every other outcome is reported as an error.
                        if (StringUtils.isEmpty(responses)) {
                            ToastUtils.showShort("视频保存到云端失败！");
                            error("视频保存到云端失败！");
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(responses);
                            // A missing code defaults to "0" and fails the check. The inner "data"
                            // is itself a JSON string and is parsed a second time.
                            String code = jsonObject.optString("code", "0");
                            if (code.equals("200")) {
                                String data = jsonObject.optString("data", "");
                                if (!StringUtils.isSpace(data)) {
                                    jsonObject = new JSONObject(data);
                                    String result = jsonObject.optString("result", "false");
                                    String videojson = jsonObject.optString("videojson", "");
                                    // A result of "false" adds a toast before the shared error
                                    // below; any other value reaches that error without a toast.
                                    if ("true".equals(result)) {
                                        JSONObject jsonObject1 = new JSONObject();
                                        jsonObject1.put("result", "true");
                                        jsonObject1.put("picPath", "");
                                        // The server's videojson string is returned as videoPath
                                        // in place of the local path.
                                        jsonObject1.put("videoPath", videojson);
                                        jsonObject1.put("audioPath", "");
                                        mCallbackContext.success(jsonObject1);
                                        return;
                                    } else if ("false".equals(result)) {
                                        ToastUtils.showShort("视频保存到云端失败！");
                                    }
                                }
                            }
                            error("视频保存到云端失败！");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            error("视频保存到云端失败！");
                        }
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the camera permission request if the plugin is torn down while the request is still
        // pending.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    // 供回调类调用的入口
    public static void startRecordVideo(VideoPlugin plugin) {
        plugin.recordVideo();
    }

    /**
     * Catches Throwable so this method needs no throws clause. The same object is thrown on, so
     * callers see the original exception type.
     */
    public static void handleCameraPermission(VideoPlugin plugin, Boolean granted) {
        try {
            plugin.onCameraPermission(granted);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void showChooseVideo(VideoPlugin plugin) {
        plugin.chooseVideo();
    }

    public static void handleChooseVideoItem(VideoPlugin plugin, String text, int position) {
        plugin.onChooseVideoItem(text, position);
    }

    // 不经包装地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so any Throwable escapes as it is. The RuntimeException
        // return type only lets callers write throw sneakyThrow(...); nothing is ever returned.
        throw (T) thrown;
    }
}
