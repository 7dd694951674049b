/*
 * Fetches a picture set from the portal, saves one picture to public storage and caches a share
 * image, each through HttpUtils with results passed on to a RequestCallBack. It is registered as a
 * router service at "/photobrowse/PhotoModel", the path PhotoPresenter's injector looks up to fill
 * its photoService field. The methods share no state: each builds its own request on every call
 * and keeps no result.
 */
package com.eldero.android.photobrowse;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.activity.d_2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.bean.PhotoEntity;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.EncryptUtils;
import com.eldero.android.complat.FileUtils;
import com.eldero.android.complat.PhoneUtils;
import com.eldero.android.complat.SDCardUtils;
import com.eldero.android.complat.UtilsInit;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.service.PhotoService;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@Route(path = "/photobrowse/PhotoModel")
public class PhotoModel implements PhotoService {
    @Override
    public void requestPic(String id, String url, String type, RequestCallBack<PhotoEntity> callBack) {
        // One Date feeds both uniquecode and the tokenuuid hash, so the timestamp inside the hash
        // is exactly the uniquecode value sent beside it.
        Date da = new Date();
        String uuid = PhoneUtils.getUUID();
        HttpUtils.jpaasPost(BaseConfig.JMPORTAL_APP_ID, "pic")
                .upForms("uuid", uuid)
                .upForms("siteid", id)
                .upForms("siteId", id)
                .upForms("uniquecode", da.getTime())
                .upForms("tokenuuid", EncryptUtils.encryptMD5ToString(da.getTime() + "SIGN_SALT_PLACEHOLDER" + uuid))
                .upForms("resourceid", url)
                .upForms("titleid", type)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String json) {
                        try {
                            // Parsing happens only inside this check, so the catch below is
                            // reached only when callBack is non-null. A body Gson cannot parse is
                            // reported as code -1 with the shared request error message.
                            if (callBack != null) {
                                PhotoEntity photoEntity = new Gson().fromJson(json, PhotoEntity.class);
                                callBack.onSuccess(photoEntity);
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            callBack.onFail(-1, BaseConfig.MSG_REQUEST_ERROR);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (callBack != null)
                            callBack.onFail(code, msg);

                    }
                });
    }

    @Override
    public void downPic(String url, RequestCallBack<String> callBack) {
        // Names follow year-month-day_hour-minute-second with a .jpg suffix, taken from the time
        // of the call.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.CHINA);
        // The target folder is Pictures/<package name>/ under the external storage root, and every
        // downPic call writes there.
        String dirName = Environment.getExternalStorageDirectory().getPath() +
                "/Pictures/" + UtilsInit.getApp().getPackageName() + "/";
        String fileName = sdf.format(new Date()) + ".jpg";
        // filePath is used for the scan and the callback, while the download itself is given
        // dirName and fileName separately.
        String filePath = d_2.f(dirName, fileName);
        HttpUtils.downLoad(url).setDirName(dirName).setFileName(fileName).execute(new RequestCallBack<File>() {
            @Override
            public void onFail(int errorNo, String errorMsg) {
                if (callBack != null)
                    callBack.onFail(errorNo, errorMsg);
            }

            @Override
            public void onSuccess(File file) {
                try {
                    // The media-scanner broadcast asks the system to index the new file; callers
                    // then receive filePath, not the File handed to this callback.
                    Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    scannerIntent.setData(Uri.fromFile(new File(filePath)));
                    UtilsInit.getApp().sendBroadcast(scannerIntent);
                    if (callBack != null)
                        callBack.onSuccess(filePath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void savaSharePic(String id, String url, RequestCallBack<File> callBack) {
        // Share images live in the app's picture cache under share/, each named by its id with
        // .png.
        String dirName = SDCardUtils.getCachePath(Environment.DIRECTORY_PICTURES) + "/share/";
        // When a file for this id already exists the method returns at once, and callBack is not
        // invoked.
        if (FileUtils.isFileExists(FileUtils.getFileByPath(dirName + id + ".png"))) {
            return;
        }
        // The caller's callback is passed straight to the download, so it receives the downloaded
        // File or the failure.
        HttpUtils.downLoad(url).setDirName(dirName).setFileName(id + ".png").execute(callBack);
    }


    /**
     * Nothing is set up here; each method builds what it needs on every call.
     */
    @Override
    public void init(Context context) {

    }
}
