package com.eldero.android.jssdk.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import com.eldero.android.agreement.AgreementCallback;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.BitmapUtils;
import com.eldero.android.complat.EncryptUtils;
import com.eldero.android.complat.IntentUtils;
import com.eldero.android.complat.JLog;
import com.eldero.android.complat.NetworkUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.jssdk.JssdkConfig;
import com.eldero.android.jssdk.R;
import com.eldero.android.widget.audioRecoder.AudioTimeUtils;
import com.eldero.android.widget.choose_image.MultiImageSelectorActivity;
import com.eldero.android.widget.choose_image.utils.FileUtils;
import com.eldero.android.widget.dialog.JmBottomSheetDialog;

import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import app.click.ViewEventRouter;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 媒体资源组件：选择图片、拍视频、拍照
 */
public class ChooseImagePlugin extends CordovaPlugin {

    public final static String TAG = "ChooseImagePlugin";
    /**
     * 调用返回回调对象
     */
    protected CallbackContext mCallbackContext;
    private Disposable caDisposable;//从相册获取
    private Disposable tpDisposable;//拍照
    private Disposable tvDisposable;//拍摄
    /**
     * Files collected by the latest activity result, which uploadImg reads; each result branch
     * replaces it with a new list.
     */
    private ArrayList<File> filelist;
    /**
     * Threshold in KB: an image whose quality-40 JPEG is larger is re-encoded at quality 30. The
     * first argument overwrites it when that argument is present.
     */
    private Double filesize = 500.0;
    /**
     * Result mode. For images, "0" uploads, "2" returns local paths and any other value returns
     * base64. For video, any value except "2" uploads.
     */
    private String resType = "0";
    /**
     * Maximum number of images the album picker may return; a value of zero or less falls back to
     * 6.
     */
    private int maxNumPic = 6;
    /**
     * Static, so it is shared by all instances. intentCamera sets it and the request-code-2 branch
     * reads it.
     */
    public static File mTmpFile;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        // The callback is stored before the feature check. When the media plugin is off, true is
        // returned and this callback is never completed.
        mCallbackContext = callbackContext;
        if (!JssdkConfig.GOT_MEDIA_PLUGIN) {
            ToastUtils.showShort("媒体资源组件未被开启");
            return true;
        }
        // Runs for every action. A missing or malformed argument keeps the value left by an
        // earlier call, not the initial default.
        getParams(args);
        if ("chooseImage".equals(action)) {//图片选择
            // Dialogs and permission prompts run on the main thread; execute returns at once and
            // the result arrives later through mCallbackContext.
            cordova.getActivity().runOnUiThread(this::chooseImage);
            return true;
        } else if ("chooseVideoAndPic".equals(action)) {//拍摄选择
            cordova.getActivity().runOnUiThread(this::chooseVideoAndPic);
            return true;
        } else if ("takingPictures".equals(action)) {
            cordova.getActivity().runOnUiThread(this::takingPicture);
            return true;
        }
        return false;
    }

    /**
     * Each argument is read on its own. For example, [800, "2"] sets filesize to 800 and resType
     * to "2", while getInt(2) throws and maxNumPic keeps its previous value.
     */
    private void getParams(JSONArray args) {
        JLog.vTag(TAG, args.toString());
        try {
            //第一个参数，文件大小，默认500KB
            filesize = args.getDouble(0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            //第二个参数，用于控制返回base64还是Path
            resType = args.getString(1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            //第三个参数，最多选图数据
            maxNumPic = args.getInt(2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // An empty second argument is reset to "0", the upload mode.
        if (StringUtils.isEmpty(resType)) {
            resType = "0";
        }
        if (maxNumPic <= 0) {
            maxNumPic = 6;
        }
    }

    /**
     * 选择图片
     */
    private void chooseImage() {
        new JmBottomSheetDialog.Builder(cordova.getActivity())
                .addItems(new String[]{"拍照", "从相册中获取"})
                .setItemClickListener(new ChooseImageItemListener(this))
                .create()
                .show();
    }

    /**
     * Static wrapper over the private method, in the same style as the on* helpers that
     * ChooseImageItemListener calls.
     */
    public static void runChooseImage(ChooseImagePlugin plugin) {
        plugin.chooseImage();
    }

    private void chooseImageItemClick(String item, int position) {
        // Positions match the menu labels. Any other position does nothing and leaves the JS
        // callback pending.
        switch (position) {
            case 0://拍照
                takingPicture();
                break;
            case 1://从相册中获取
                chooseAlbum();
                break;
        }
    }

    public static void onChooseImageItemClick(ChooseImagePlugin plugin, String item, int position) {
        plugin.chooseImageItemClick(item, position);
    }

    /**
     * 拍摄选择
     */
    private void chooseVideoAndPic() {
        new JmBottomSheetDialog.Builder(cordova.getActivity())
                .addItems(new String[]{"拍摄", "拍照", "从相册中获取"})
                .setItemClickListener(new ViewEventRouter(6, this))
                .create()
                .show();
    }

    public static void runChooseVideoAndPic(ChooseImagePlugin plugin) {
        plugin.chooseVideoAndPic();
    }

    private void videoPicItemClick(String item, int position) {
        // Positions follow the three-item menu: 0 video, 1 photo, 2 album. Other positions do
        // nothing.
        switch (position) {
            case 0://拍摄
                takeVideo();
                break;
            case 1://拍照
                takingPicture();
                break;
            case 2://从相册获取
                chooseAlbum();
                break;
        }
    }

    public static void onVideoPicItemClick(ChooseImagePlugin plugin, String item, int position) {
        plugin.videoPicItemClick(item, position);
    }

    /**
     * 拍照
     */
    private void takingPicture() {
        // RxPermissions.request emits one Boolean that is true only if both camera and storage are
        // granted.
        tpDisposable = new RxPermissions(cordova.getActivity())
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new AgreementCallback(6, this));
    }

    public static void runTakingPicture(ChooseImagePlugin plugin) {
        plugin.takingPicture();
    }

    /**
     * 拍视频
     */
    private void takeVideo() {
        // Only camera permission is needed. ChooseImageItemListener, acting as Consumer, passes
        // the Boolean on to videoPermissionResult.
        tvDisposable = new RxPermissions(cordova.getActivity())
                .request(Manifest.permission.CAMERA)
                .subscribe(new ChooseImageItemListener(this));
    }

    /**
     * 相册获取
     */
    private void chooseAlbum() {
        // Storage permission alone gates the album picker.
        caDisposable = new RxPermissions(cordova.getActivity())
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> onAlbumPermissionResult(this, granted));
    }

    private void cameraPermissionResult(Boolean aBoolean) {
        if (aBoolean) {
            intentCamera();
        } else {
            // A denial is reported through error(), which completes the callback as a success that
            // carries the message.
            error("未开启相机及存储权限");
        }
    }

    public static void onCameraPermissionResult(ChooseImagePlugin plugin, Boolean aBoolean) {
        plugin.cameraPermissionResult(aBoolean);
    }

    private void videoPermissionResult(Boolean aBoolean) {
        if (aBoolean) {
            //调用相机拍摄
            intentVideo();
        } else {
            error("未开启相机权限");
        }
    }

    public static void onVideoPermissionResult(ChooseImagePlugin plugin, Boolean aBoolean) {
        plugin.videoPermissionResult(aBoolean);
    }

    private void albumPermissionResult(Boolean aBoolean) {
        if (aBoolean) {
            //调用相册
            intentSelectImg();
        } else {
            error("未开启存储权限");
        }
    }

    public static void onAlbumPermissionResult(ChooseImagePlugin plugin, Boolean aBoolean) {
        plugin.albumPermissionResult(aBoolean);
    }

    /**
     * Empties the upload folder after a confirmed upload. Each file is first renamed with the
     * current millis appended, and only the renamed file is deleted; a file whose rename fails
     * stays in place.
     */
    private void deleteFile() {
        File file = new File(JssdkConfig.JSSDK_UPLOADFOLDER);
        File[] listFiles = file.listFiles();
        // listFiles returns null when the folder is missing or is not a directory, so nothing is
        // deleted then.
        if (listFiles == null || listFiles.length == 0) {
            return;
        }
        for (File f : listFiles) {
            File to = new File(f.getAbsolutePath() + System.currentTimeMillis());
            if (f.renameTo(to)) {
                to.delete();
            }
        }
    }

    private void upload() {
        String statusStr = NetworkUtils.getNetworkType();
        // With no network the user only sees a toast, and the JS callback is not completed.
        if ("none".equals(statusStr)) {
            ToastUtils.showShort("网络连接异常！");
            return;
        }
        uploadImg();
    }

    private void uploadImg() {
        // The same millis value is sent as uniquecode and also feeds the MD5 tokenuuid, so both
        // fields must come from one value.
        long unique = System.currentTimeMillis();
        String encyyptStr = unique + "318qwe" + JssdkConfig.UUID;
        String key = EncryptUtils.encryptMD5ToString(encyyptStr);
        HashMap<String, File> pfs = new HashMap<>();
        // Form keys come from the list index. A name ending in mp4 or 3gp goes to videofile, index
        // 0 to picfile, and any other index i to picfile+i. For example, [a.jpg, b.jpg, c.mp4]
        // gives picfile, picfile1, videofile. [v.mp4, a.jpg] gives videofile and picfile1, with no
        // picfile. A later video replaces an earlier one under videofile.
        for (int i = 0; null != filelist && i < filelist.size(); i++) {
            String name = filelist.get(i).getName().toLowerCase();
            if (name.endsWith("mp4") || name.endsWith("3gp")) {
                pfs.put("videofile", filelist.get(i));
            } else if (0 == i) {
                pfs.put("picfile", filelist.get(i));
            } else {
                pfs.put("picfile" + i, filelist.get(i));
            }
        }
        HttpUtils.jpaasUpload(BaseConfig.JMOPEN_APP_ID, "mtwjsc")
                .upForms("udid", JssdkConfig.UUID).upForms("uniquecode", unique)
                .upForms("tokenuuid", key).addFiles(pfs)
                .execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // Success is reported only when code is "200", data is non-blank JSON and its
                // result is "true". The msg field, or a default text, is the error otherwise.
                if (StringUtils.isEmpty(result)) {
                    mCallbackContext.error("图片保存到云端失败！");
                    return;
                }
                try {
                    JSONObject object = new JSONObject(result);
                    String msg = object.optString("msg", "图片保存到云端失败！");
                    String code = object.optString("code", "0");
                    if (code.equals("200")) {
                        String data = object.optString("data", "");
                        if (!StringUtils.isSpace(data)) {
                            JSONObject object1 = new JSONObject(data);
                            String result1 = object1.optString("result", "false");
                            String picjsonArray = object1.optString("picjsonArray", "");
                            String videojson = object1.optString("videojson", "");
                            JSONArray picarray = string2jsonarray(picjsonArray);
                            // A result value other than "true" or "false" completes nothing.
                            if ("true".equals(result1)) {
                                // Local copies are removed only after the server confirms the
                                // upload.
                                deleteFile();
                                success(picarray, videojson);
                            } else if ("false".equals(result1)) {
                                mCallbackContext.error(msg);
                            }
                        } else {
                            mCallbackContext.error(msg);
                        }
                    } else {
                        mCallbackContext.error(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mCallbackContext.error("图片保存到云端失败！");
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                mCallbackContext.error("图片保存到云端失败！" + errorMsg);
            }
        });
    }

    /**
     * Splits on commas without trimming. For example, "a,b" gives ["a","b"], while an empty string
     * gives a one-element array holding "".
     */
    public static JSONArray string2jsonarray(String pics) {
        String[] split = pics.split(",");
        JSONArray picarray = new JSONArray();
        for (String s : split) {
            picarray.put(s);
        }
        return picarray;
    }

    /**
     * result is the string "true", not a boolean. audioPath is always empty because this plugin
     * never records audio.
     */
    private void success(JSONArray picpath, String videopath) {
        try {
            JSONObject object = new JSONObject();
            //定义是否所有上传是成功
            object.put("result", "true");
            //图片的base64数组或者路径数组
            object.put("picPath", picpath);
            //视频的base64或者路径
            object.put("videoPath", videopath);
            //音频的base64或者路径
            object.put("audioPath", "");
            mCallbackContext.success(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void intentVideo() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 1048576011);
        // Quality 1 selects high quality, and recording is capped at 15 seconds.
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);
        // Request code 3 sends the outcome to the video branch of onActivityResult.
        cordova.startActivityForResult(this, intent, 3);
    }

    public void intentSelectImg() {
        Intent intent = new Intent(cordova.getActivity(), MultiImageSelectorActivity.class);
        intent.putExtra("max_select_count", maxNumPic);
        // Request code 1. The picker returns its paths in the "select_result" string list.
        cordova.startActivityForResult(this, intent, 1);
    }

    public void intentCamera() {
        try {
            // If creation throws, mTmpFile keeps its previous value, and the exists() check below
            // decides whether the camera starts.
            mTmpFile = FileUtils.createTmpFile(cordova.getActivity());
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (mTmpFile != null && mTmpFile.exists()) {
            Intent intent = IntentUtils.getCameraIntent(mTmpFile);
            // Request code 2. The camera writes into mTmpFile, which onActivityResult then
            // re-encodes in place.
            cordova.startActivityForResult(this, intent, 2);
        } else {
            ToastUtils.showShort(R.string.mis_error_image_not_exist);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, for any request code, is sent as a success object whose result is
        // "cancel".
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {//相册选择
                ArrayList<String> path = data.getStringArrayListExtra("select_result");
                filelist = new ArrayList<>();
                JSONArray pathjsonarray = new JSONArray();
                JSONArray base64jsonarray = new JSONArray();
                // Each image is decoded through BitmapUtils.getBitmap with 480 and 800. It is
                // copied into the upload folder under a timestamp name, and that copy is
                // overwritten with JPEG output. Its original path is added before any step that
                // can fail, so a failed image still appears in pathjsonarray but not in filelist
                // or the base64 array.
                for (String picpath : path) {
                    try {
                        pathjsonarray.put(picpath);
                        File file1 = new File(picpath);
                        Bitmap bm = BitmapUtils.getBitmap(picpath, 480, 800);
                        String time = AudioTimeUtils.getTimestamp();
                        String fileName = file1.getName();
                        // Takes the text after the last dot, e.g. "IMG_1.png" gives "png". With no
                        // dot the whole name is used. The bytes saved are JPEG either way.
                        String photoFileExtensionName = fileName.substring(fileName.lastIndexOf(".") + 1);
                        String savepath = JssdkConfig.JSSDK_UPLOADFOLDER + time + "." + photoFileExtensionName;
                        boolean copyFile = com.eldero.android.complat.FileUtils.copyFile(file1.getAbsolutePath(), savepath);
                        if (copyFile) {
                            File file = new File(savepath);
                            FileOutputStream fos = new FileOutputStream(file);
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            // Each encode goes to both the file, used for upload, and the buffer,
                            // used for base64, so the two hold the same image.
                            bm.compress(Bitmap.CompressFormat.JPEG, 40, fos);
                            bm.compress(Bitmap.CompressFormat.JPEG, 40, baos);
                            long length1 = com.eldero.android.complat.FileUtils.getFileLength(file);
                            // Integer KB is compared with the double threshold. For example,
                            // 600000 bytes gives 585, which is above 500, so the image is
                            // re-encoded at quality 30.
                            if (length1 / 1024 > filesize) {
                                // The quality-30 output replaces the quality-40 output in both the
                                // file and the buffer.
                                fos.getChannel().truncate(0);
                                baos.reset();
                                bm.compress(Bitmap.CompressFormat.JPEG, 30, fos);
                                bm.compress(Bitmap.CompressFormat.JPEG, 30, baos);
                            }
                            filelist.add(file);
                            String base64str = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
                            base64jsonarray.put(base64str);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // "0" uploads filelist, "2" returns the picker's original paths, and any other
                // value returns base64 of the compressed images.
                if ("0".equals(resType)) {
                    upload();
                } else if ("2".equals(resType)) {
                    success(pathjsonarray, "");
                } else {
                    success(base64jsonarray, "");
                }
            } else if (requestCode == 2) {//拍照
                // When the temp file is null, this branch sends nothing and the callback stays
                // pending.
                if (mTmpFile != null) {
                    filelist = new ArrayList<>();
                    JSONArray pathjsonarray = new JSONArray();
                    JSONArray base64jsonarray = new JSONArray();
                    try {
                        // The reported path is the temp file itself, and the compressed JPEG
                        // overwrites that file below.
                        pathjsonarray.put(mTmpFile.getAbsolutePath());
                        Bitmap bm = BitmapUtils.getBitmap(mTmpFile.getAbsolutePath(), 480, 800);
                        FileOutputStream fos = new FileOutputStream(mTmpFile);
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        bm.compress(Bitmap.CompressFormat.JPEG, 40, fos);
                        bm.compress(Bitmap.CompressFormat.JPEG, 40, baos);
                        long length = com.eldero.android.complat.FileUtils.getFileLength(mTmpFile);
                        if (length / 1024 > filesize) {
                            fos.getChannel().truncate(0);
                            baos.reset();
                            bm.compress(Bitmap.CompressFormat.JPEG, 30, fos);
                            bm.compress(Bitmap.CompressFormat.JPEG, 30, baos);
                        }
                        filelist.add(mTmpFile);
                        String base64str = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
                        base64jsonarray.put(base64str);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if ("0".equals(resType)) {
                        upload();
                    } else if ("2".equals(resType)) {
                        success(pathjsonarray, "");
                    } else {
                        success(base64jsonarray, "");
                    }
                }
            } else if (requestCode == 3) {//拍摄后直接返回视频
                // Videos are not compressed. Any resType except "2" uploads, so "1" also uploads
                // instead of returning base64.
                filelist = new ArrayList<>();
                Uri data1 = data.getData();
                // A null URI from the recorder completes nothing.
                if (data1 != null) {
                    String path = com.eldero.android.complat.FileUtils.getPathFromUri(cordova.getActivity(), data1);
                    File file = com.eldero.android.complat.FileUtils.getFileFromUri(cordova.getActivity(), data1);
                    filelist.add(file);
                    if ("2".equals(resType)) {
                        // picPath is an empty array, and videoPath is the path resolved from the
                        // URI.
                        success(new JSONArray(), path);
                    } else {
                        upload();
                    }
                }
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

    /**
     * Failures such as denied permissions reach JS through success with the text in result, so JS
     * has to check result instead of relying on the error callback.
     */
    private void error(String content) {
        try {
            JSONObject object = new JSONObject();
            object.put("result", content);
            mCallbackContext.success(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Disposing the permission subscriptions stops their results from reaching a plugin that
        // has been destroyed.
        super.onDestroy();
        if (null != tpDisposable) {
            tpDisposable.dispose();
        }
        if (null != caDisposable) {
            caDisposable.dispose();
        }
        if (null != tvDisposable) {
            tvDisposable.dispose();
        }
    }
}
