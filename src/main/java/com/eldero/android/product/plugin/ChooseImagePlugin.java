/*
 * Cordova plugin that takes a photo, records a short video or picks album images, then replies
 * with local paths, base64 data or server paths from an upload. execute stores the callback
 * context, clears the shared file list, reads options and opens a chooser or camera on the UI
 * thread. Each route asks for runtime permissions first. Photos collect in filelist and
 * handleResult shapes the reply by resType, while videos come back through onActivityResult.
 */
package com.eldero.android.product.plugin;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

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
import com.eldero.android.product.plugin.file.util.ChooseFileInterface;
import com.eldero.android.product.plugin.file.util.ChooseImageManager;
import com.eldero.android.product.plugin.file.util.TakingPicturesManager;
import com.eldero.android.product.plugin.file.util.Utils;
import com.eldero.android.widget.dialog.JmBottomSheetDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.disposables.Disposable;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.tbruyelle.rxpermissions2.RxPermissions;

public class ChooseImagePlugin extends CordovaPlugin {


    /**
     * One subscription per capture route. Each new request replaces the field, and onDestroy
     * disposes whatever is held.
     */
    private Disposable tpDisposable;
    private Disposable caDisposable;
    private Disposable tvDisposable;
    public static final String TAG = "ChooseImagePlugin";
    private Double filesize = 500.0;
    /**
     * Files gathered for the current call: execute clears the list and the capture callbacks
     * append to it.
     */
    private ArrayList<File> filelist = new ArrayList<>();
    private String resType = "0";//相对路径 0 ；base64编码 1；绝对路径 2
    private int maxNumPic = 6;
    /**
     * Reset on every execute call, so a reply from an earlier, still-running operation goes to the
     * newest context.
     */
    protected CallbackContext mCallbackContext;
    public static File mTmpFile;

    @Override
    public boolean execute(String action, JSONArray args, final CallbackContext callbackContext) {
        mCallbackContext = callbackContext;

        // When the media flag is off, the call is claimed with true, but only a toast is shown and
        // the context gets no reply.
        if (!JssdkConfig.GOT_MEDIA_PLUGIN) {
            ToastUtils.showShort("媒体资源组件未被开启");
            return true;
        }

        // Clearing before reading params keeps files from an earlier call out of this call's
        // reply.
        if (filelist != null) {
            filelist.clear();
        }
        getParams(args);

        if ("chooseImage".equals(action)) {
            // The dialog is launched through runOnUiThread, and execute returns true before the
            // user has chosen anything.
            cordova.getActivity().runOnUiThread(() -> chooseImage());
            return true;
        }
        else if ("chooseVideoAndPic".equals(action)) {
            cordova.getActivity().runOnUiThread(() -> chooseVideoAndPic());
            return true;
        }
        else if ("takingPictures".equals(action)) {
            cordova.getActivity().runOnUiThread(() -> takingPicture());
            return true;
        }
        else {
            return false;
        }
    }

    private void chooseImage() {
        new JmBottomSheetDialog.Builder(cordova.getActivity())
                .addItems(new String[]{"拍照", "从相册中获取"})
                .setItemClickListener((str, i) -> {
                    // Indexes follow the item array: 0 is the camera and 1 is the album. Other
                    // indexes do nothing.
                    if (i == 0) {//拍照
                        takingPicture();
                    }
                    else if (i == 1) {//从相册中获取
                        chooseAlbum();
                    }
                })
                .create()
                .show();
    }

    private void chooseVideoAndPic() {

        new JmBottomSheetDialog.Builder(cordova.getActivity())
                .addItems(new String[]{"拍摄", "拍照", "从相册中获取"})
                .setItemClickListener(((str, i) -> {
                    switch (i) {
                        case 0:
                            takeVideo();
                            break;
                        case 1:
                            takingPicture();
                            break;
                        case 2:
                            chooseAlbum();
                            break;
                    }
                }))
                .create()
                .show();
    }

    /**
     * takingPictures
     */
    private void takingPicture() {
        // RxPermissions emits true only when both camera and storage are granted. The captured
        // files are appended to filelist and then replied to through handleResult.
        tpDisposable = new RxPermissions(cordova.getActivity())
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permissions -> {
                    if (permissions) {
                        TakingPicturesManager.INSTANCE.takingPictures(cordova.getActivity(), new ChooseFileInterface() {
                            @Override
                            public void success(List<? extends File> files) {
                                filelist.addAll(files);
                                handleResult();
                            }

                            @Override
                            public void fail(String msg) {
                            }
                        });
                    }
                    else {
                        // A refusal goes through error, which replies on the success channel with
                        // the message as result.
                        error("未开启相机及存储权限");
                    }
                });
    }

    /**
     * chooseImage
     */
    private void chooseAlbum() {
        // The album needs only storage permission, and the outcome goes to the static handler
        // below.
        caDisposable = new RxPermissions(cordova.getActivity())
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permissions -> handleChooseAlbumPermission(this, permissions));
    }

    static void handleChooseAlbumPermission(ChooseImagePlugin plugin, Boolean permissions) {
        if (permissions) {
            // The picker is capped at maxNumPic images, as parsed by getParams.
            ChooseImageManager.INSTANCE.chooseImage(plugin.cordova.getActivity(), plugin.maxNumPic, new ChooseFileInterface() {
                @Override
                public void success(List<? extends File> files) {
                    plugin.filelist.addAll(files);
                    plugin.handleResult();
                }

                @Override
                public void fail(String msg) {
                }
            });

        }
        else {
            plugin.error("未开启存储权限");
        }
    }

    public void intentVideo() {
        // Request code 3 is the value onActivityResult matches to pick up the recorded clip.
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // Quality 1 asks the recorder for high quality. The duration limit is in seconds, so clips
        // stop at 15 seconds.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 1048576011);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);
        cordova.startActivityForResult(this, intent, 3);
    }

    /**
     * takeVideo
     */
    private void takeVideo() {
        tvDisposable = new RxPermissions(cordova.getActivity())
                .request(Manifest.permission.CAMERA)
                .subscribe(permissions -> handleTakeVideoPermission(this, permissions));
    }

    static void handleTakeVideoPermission(ChooseImagePlugin plugin, Boolean permissions) {
        if (permissions) {
            plugin.intentVideo();
        }
        else {
            plugin.error("未开启相机权限");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any result other than RESULT_OK, for any request code, is reported as a cancel on the
        // success channel, not as an error.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    break;
                case 3:
                    Uri uri = intent.getData();
                    // A null data URI produces no reply to the caller.
                    if (uri != null) {
                        String path = FileUtils.getPathFromUri(cordova.getActivity(), uri);
                        File file = FileUtils.getFileFromUri(cordova.getActivity(), uri);
                        filelist.add(file);
                        // resType "2" returns the video path directly with an empty picture array.
                        // Any other type, including "1", uploads the clip.
                        if ("2".equals(resType)) {
                            success(new JSONArray(), path);
                        }
                        else {
                            upload();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        else {
            JSONObject result = new JSONObject();
            try {
                result.put("result", "cancel");
                result.put("message", "用户已取消");
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
            mCallbackContext.success(result);
        }
    }

    /**
     * Each argument is read on its own, so a missing or mistyped one keeps the field's value from
     * the previous call or its default. For example, args [300, "2"] set filesize to 300 and
     * resType to "2", while getInt(2) throws and maxNumPic keeps its earlier value.
     */
    private void getParams(JSONArray args) {
        JLog.vTag(TAG, args.toString());
        try {
            filesize = args.getDouble(0);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            resType = args.getString(1);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        try {
            maxNumPic = args.getInt(2);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        // An empty resType falls back to "0", the relative-path upload.
        if (StringUtils.isEmpty(resType)) {
            resType = "0";
        }
        if (maxNumPic <= 0) {
            maxNumPic = 6;
        }
    }

    /**
     * "0" uploads the files, "2" replies with their absolute paths, and every other value, such as
     * "1", replies with base64 data.
     */
    private void handleResult() {
        //相对路径取图片后上传
        if ("0".equals(resType)) {
            upload();

        }
        else if ("2".equals(resType)) {//绝对路径回传
            ArrayList<String> arrayList = new ArrayList<>();
            for (int i = 0; i < filelist.size(); i++) {
                arrayList.add(filelist.get(i).getPath());
            }
            JSONArray jsonArray = new JSONArray(arrayList);
            success(jsonArray, "");
        }
        else {//base64回传
            // The helper's string is parsed as a JSON array. If parsing fails, nothing is sent
            // back.
            String base64Str = Utils.INSTANCE.successBase64(filelist);
            try {
                JSONArray jsonArray = new JSONArray(base64Str);
                success(jsonArray, "");
            }
            catch (JSONException ignored) {
            }
        }
    }

    private void upload() {
        // With no network, only a toast is shown and the callback context gets no reply.
        if ("none".equals(NetworkUtils.getNetworkType())) {
            ToastUtils.showShort("网络连接异常！");
        }
        else {
            uploadImg();
        }
    }

    /**
     * 上传云端并回传结果
     */
    private void uploadImg() {
        HashMap<String, File> stringFileHashMap = new HashMap<>();
        // The same timestamp is sent as uniquecode and mixed into the MD5 token with a fixed salt
        // and the device UUID.
        long uniqueCode = System.currentTimeMillis();
        String md5Str = uniqueCode + "YOUR_TOKEN_SALT" + JssdkConfig.UUID;
        String tokenuuid = EncryptUtils.encryptMD5ToString(md5Str);
        // Field names depend on list position: the first non-video file is picfile, later ones are
        // picfile plus their index, and every mp4 or 3gp goes under videofile, so a later video
        // replaces an earlier one. For [a.jpg, b.mp4, c.png] the map holds picfile=a.jpg,
        // videofile=b.mp4 and picfile2=c.png.
        for (int i = 0; filelist != null && i < filelist.size(); i++) {
            String name = filelist.get(i).getName().toLowerCase();
            if (name.endsWith("mp4") || name.endsWith("3gp")) {
                stringFileHashMap.put("videofile", filelist.get(i));
            }
            else {
                if (i == 0) {
                    stringFileHashMap.put("picfile", filelist.get(i));
                }
                else {
                    stringFileHashMap.put("picfile" + i, filelist.get(i));
                }
            }

        }
        HttpUtils
                .jpaasUpload(BaseConfig.JMOPEN_APP_ID, "mtwjsc")
                .upForms("udid", JssdkConfig.UUID)
                .upForms("uniquecode", uniqueCode)
                .upForms("tokenuuid", tokenuuid)
                .addFiles(stringFileHashMap)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // An empty body counts as a failure. A non-empty body must carry code
                        // "200" and a data field that is itself a JSON string.
                        if (StringUtils.isEmpty(result)) {
                            mCallbackContext.error("图片保存到云端失败！");
                        }
                        else {
                            try {
                                JSONObject jsonBase = new JSONObject(result);
                                String info = jsonBase.optString("msg", "图片保存到云端失败！");
                                String code = jsonBase.optString("code", "0");
                                if ("200".equals(code)) {
                                    String data = jsonBase.optString("data", "");
                                    if (StringUtils.isSpace(data)) {
                                        mCallbackContext.error(info);
                                    }
                                    else {
                                        // data is parsed a second time as its own object, holding
                                        // result, picjsonArray and videojson.
                                        JSONObject jsonObject = new JSONObject(data);
                                        String isSuccess = jsonObject.optString("result", "false");
                                        String picJsonArray = jsonObject.optString("picjsonArray", "");
                                        String videoJson = jsonObject.optString("videojson", "");
                                        if ("true".equals(isSuccess)) {
                                            // Files in the upload folder are removed before the
                                            // reply, and only after a "true" result.
                                            deleteFile();
                                            // picjsonArray arrives as a comma-separated string and
                                            // becomes the picPath array; videojson is used as
                                            // videoPath unchanged.
                                            success(string2jsonarray(picJsonArray), videoJson);
                                        }
                                        else if ("false".equals(isSuccess)) {
                                            mCallbackContext.error(info);
                                        }
                                    }
                                }
                                else {//服务端返回code抽风了
                                    mCallbackContext.error(info);
                                }
                            }
                            catch (JSONException e) {
                                e.printStackTrace();
                                mCallbackContext.error("图片保存到云端失败！");
                            }
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        mCallbackContext.error("图片保存到云端失败！"+errMsg);
                    }
                });


    }

    public static JSONArray string2jsonarray(String jsonarraystr) {

        // Splits on bare commas without trimming. "a.jpg,b.jpg" gives ["a.jpg","b.jpg"], while
        // "a.jpg, b.jpg" keeps the leading space on the second item.
        String[] strings = jsonarraystr.split(",");
        JSONArray jsonArray = new JSONArray();
        for (String arr : strings) {
            jsonArray.put(arr);
        }
        return jsonArray;
    }


    /**
     * Every successful reply has this fixed shape: result "true", a picPath array, a videoPath
     * string and an empty audioPath.
     */
    private void success(JSONArray jsonArray, String videoPath) {
        try {
            JSONObject result = new JSONObject();
            result.put("result", "true");
            result.put("picPath", jsonArray);
            result.put("videoPath", videoPath);
            result.put("audioPath", "");
            mCallbackContext.success(result);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * These failures go out through success with the message in result, so callers tell them apart
     * by result not being "true".
     */
    private void error(String msg) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("result", msg);
            mCallbackContext.success(jsonObject);
        }
        catch (JSONException ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * 删除上传目录中的文件
     */
    private void deleteFile() {

        // Only the direct entries of the upload folder are handled. listFiles gives null when the
        // path is missing or not a directory, and then nothing happens.
        File file = new File(JssdkConfig.JSSDK_UPLOADFOLDER);
        File[] files = file.listFiles();
        if (files != null && files.length != 0) {
            for (File f:files) {
                // Each entry is renamed with the current millisecond time appended, then deleted
                // under the new name only if the rename worked. A failed rename leaves the entry
                // in place.
                File to = new File(f.getAbsolutePath() + System.currentTimeMillis());
                if (f.renameTo(to)) {
                    to.delete();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes whichever subscription each route last stored; a route never used leaves its
        // field null.
        if (tpDisposable != null) {
            tpDisposable.dispose();
        }
        if (caDisposable != null) {
            caDisposable.dispose();
        }
        if (tvDisposable != null) {
            tvDisposable.dispose();
        }
    }
}
