/*
 * Saves images into the shared Pictures/<package> folder and asks the media scanner to index them,
 * and uploads photos or a video to a form endpoint, reporting each outcome through UploadCallback.
 * Both upload methods send an MD5 token built from a unique code, a salt and the device UUID, and
 * show a tip dialog while the request runs. Both parse the same JSON envelope: code must be "200",
 * then the data string must hold result "true". A confirmed photo upload also empties the upload
 * cache folder.
 */
package com.eldero.android.weex.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;

import androidx.activity.d_2;
import androidx.appcompat.widget.h_2;

import com.eldero.android.base.BaseConfig;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.BitmapUtils;
import com.eldero.android.complat.EncryptUtils;
import com.eldero.android.complat.FileUtils;
import com.eldero.android.complat.NetworkUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.complat.UtilsInit;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.weex.WeexConfig;
import com.eldero.android.widget.dialog.JmTipDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooseImageModel {

    /**
     * 删除照相上传生成的缓存文件
     */
    private void deleteFile(){
        // Each file is first renamed with the current milliseconds appended, and only the renamed
        // file is deleted; a file whose rename fails is left in place.
        File file = new File(WeexConfig.JSSDK_UPLOADFOLDER);
        File[] files = file.listFiles();
        // listFiles returns null when the folder is missing or is not a directory, so that case
        // and an empty folder both end here.
        if (files == null || files.length == 0){
            return;
        }
        for (File f : files){
            File to = new File(f.getAbsolutePath() + System.currentTimeMillis());
            if (f.renameTo(to)){
                to.delete();
            }
        }
    }

    /**
     * 保存base64图片到Pictures/包名目录并添加到图库。
     */
    public void saveBase64Pic(String base64Data, UploadCallback callback) {
        // Base64.decode throws IllegalArgumentException on malformed input, and decodeByteArray
        // returns null for bytes that are not a decodable image.
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        Bitmap bm = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // Names have one-second resolution, so two saves within the same second resolve to the
        // same path.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.CHINA);
        //存在Pictures/包名 下，手机系统图库里面才能看见
        String filePath = Environment.getExternalStorageDirectory().getPath()
                + "/Pictures/"+ UtilsInit.getApp().getPackageName() + "/"
                + df.format(new Date()) + ".jpg";
        //在Pictures包名目录下保存
        BitmapUtils.save(bm, filePath, Bitmap.CompressFormat.JPEG);
        //保存完毕添加到图库
        savePic2Gallery(filePath);
        // The callback is optional; when it is null the save still happens and nothing is
        // reported.
        if (callback != null){
            callback.onSuccess(filePath,"保存成功！");
        }
    }

    /**
     * 下载图片到Pictures/包名目录并添加到图库。
     */
    public void saveDownloadedPic(String url,UploadCallback callback) {
        //在Pictures包名目录下保存
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.CHINA);
        // The same name is given to the downloader and used to build filePath, so the gallery
        // broadcast points at the downloaded file.
        String picName = df.format(new Date()) + ".jpg";
        String filePath = Environment.getExternalStorageDirectory().getPath() +
                "/Pictures/" + UtilsInit.getApp().getPackageName() + "/" + picName;
        HttpUtils.downLoad(url)
        .setDirName(Environment.getExternalStorageDirectory().getPath()+
                "/Pictures/"+ UtilsInit.getApp().getPackageName()+"/")
        .setFileName(picName)
        .execute(new RequestCallBack<File>() {
            @Override
            public void onSuccess(File file) {
                // The File argument is not used; the path computed before the download is the one
                // that is scanned and reported.
                savePic2Gallery(filePath);
                if (callback != null){
                    callback.onSuccess(filePath,"保存成功！");
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (callback != null){
                    callback.onFail("保存失败");
                }
            }
        });
    }

    @SuppressLint("ObsoleteSdkInt")
    public void savePic2Gallery(String path){
        try {
            // ACTION_MEDIA_SCANNER_SCAN_FILE asks the media scanner to index this one file so the
            // gallery lists it; any exception is only printed.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(new File(path)));
            UtilsInit.getApp().sendBroadcast(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 照相图片上传
     */
    public void uploadImg(Context context,ArrayList<File> picPathJsonArray, UploadCallback callback) {
        // Only a network type of "none" stops the upload; the user sees a toast and the callback
        // is never called.
        if ("none".equals(NetworkUtils.getNetworkType())) {
            ToastUtils.showShort("网络连接异常！");
            return;
        }
        long uniqueCode = d_2.a();
        // uniqueCode is sent as its own form field and also goes into the MD5 input, so both
        // fields come from the same value.
        String tokenUUID = EncryptUtils.encryptMD5ToString(uniqueCode+"YOUR_TOKEN_SALT"+WeexConfig.UUID);
        HashMap<String, File> map = new HashMap<>();
        // Keys are numbered from the second file on: three files are sent as picfile, picfile1 and
        // picfile2. A null list sends no files.
        for (int i = 0; picPathJsonArray != null && i < picPathJsonArray.size(); i++) {
            if (i == 0){
                map.put("picfile",picPathJsonArray.get(i));
            }else {
                map.put("picfile"+i,picPathJsonArray.get(i));
            }
        }
        JmTipDialog mTipDialog = new JmTipDialog.Builder(context)
                .setIconType(1)
                .setTipWord("正在上传图片...")
                .create();
        mTipDialog.show();
        HttpUtils.jpaasUpload(BaseConfig.JMOPEN_APP_ID, "mtwjsc")
                .upForms("udid",WeexConfig.UUID)
                .upForms("uniquecode",uniqueCode)
                .upForms("tokenuuid",tokenUUID)
                .addFiles(map)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        // The dialog is dismissed first on both the success and the failure path,
                        // so it is closed whatever the response holds.
                        mTipDialog.dismiss();
                        String[] picPath = null;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A missing code defaults to "0" and counts as failure.
                            if (jsonObject.optString("code", "0").equals("200")) {
                                String data = jsonObject.optString("data", "");
                                if (!StringUtils.isSpace(data)) {
                                    JSONObject dataObj = new JSONObject(data);
                                    String result = dataObj.optString("result", "false");
                                    String picJsonStr = dataObj.optString("picjsonArray", "");
                                    if ("true".equals(result)) {
                                        // picjsonArray is comma-separated, so "a.jpg,b.jpg" yields
                                        // two paths; an empty string yields a single empty element
                                        // and is still reported as success.
                                        picPath = picJsonStr.split(",");
                                        // Cached capture files are removed only after the server
                                        // confirms result "true".
                                        deleteFile();
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // picPath stays null after a parse error, a non-200 code, blank data or a
                        // result other than "true", and all of these lead to the same failure
                        // message.
                        if (picPath != null && callback != null){
                            HashMap<String , String[]> map = new HashMap<>();
                            map.put("picPath",picPath);
                            callback.onSuccess(map,"图片保存到云端成功！");
                        }else if (callback != null){
                            callback.onFail("图片保存到云端失败！");
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        mTipDialog.dismiss();
                        if (callback != null){
                            // Transport failures append the error message, unlike the failure for
                            // a parsed response.
                            callback.onFail("图片保存到云端失败！" + errMsg);
                        }
                    }
                });
    }

    /**
     * 录像upload
     */
    public void uploadVideo(Context activity, File videoFile, UploadCallback callback) {
        // This check uses isConnected, while uploadImg checks for a network type of "none".
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("网络连接异常！");
            return;
        }
        long uniqueCode = d_2.a();
        String tokenUUID = EncryptUtils.encryptMD5ToString(uniqueCode+"YOUR_TOKEN_SALT"+WeexConfig.UUID);
        // A missing file returns silently, with no toast and no callback.
        if (videoFile == null || !videoFile.exists()) {
            return;
        }
        long fileSize = FileUtils.getFileLength(videoFile);
        // The size is converted to MiB: 62914560 bytes is exactly 60.0 and still passes, while
        // anything larger is rejected.
        double fileM = fileSize / 1024.0 / 1024.0;
        if (fileM > 60.0) {
            ToastUtils.showShort("文件大于60M,不能进行上传");
            return;
        }

        JmTipDialog mTipDialog = new JmTipDialog.Builder(activity)
                .setIconType(1)
                .setTipWord("正在上传视频...")
                .create();
        mTipDialog.show();
        HttpUtils.jpaasUpload(BaseConfig.JMOPEN_APP_ID, "mtwjsc")
                .upForms("udid",WeexConfig.UUID)
                .upForms("uniquecode",uniqueCode)//设置唯一码
                .upForms("tokenuuid",tokenUUID)//设置token
                .addFile("videofile",videoFile)//添加文件
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        mTipDialog.dismiss();
                        String videoPath =  null;
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            if (jsonObj.optString("code", "0").equals("200")) {
                                String data = jsonObj.optString("data", "");
                                if (!StringUtils.isSpace(data)) {
                                    JSONObject dataObj = new JSONObject(data);
                                    String result = dataObj.optString("result", "false");
                                    if ("true".equals(result)) {
                                        // A "true" result with no videojson gives an empty but
                                        // non-null path, which is reported as success.
                                        videoPath = dataObj.optString("videojson", "");
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // videoPath is null after a parse error or a non-success response, and
                        // that leads to onFail.
                        if (videoPath != null && callback != null){
                            HashMap map = h_2.k("videoPath",videoPath);
                            callback.onSuccess(map,"视频保存到云端成功！");
                        }else if (callback != null){
                            callback.onFail("视频保存到云端失败！");
                        }
                    }
                    @Override
                    public void onFail(int errCode, String errMsg) {
                        mTipDialog.dismiss();
                        if (callback != null){
                            callback.onFail("视频保存到云端失败！" + errMsg);
                        }
                    }
                });
    }

    /**
     * onSuccess receives the file path String for saves, or a HashMap for uploads (picPath to
     * String[], or videoPath to String); toastStr is a message to show the user.
     */
    public interface UploadCallback{
        void onSuccess(Object msg, String toastStr);
        void onFail(String toastStr);
    }

}
