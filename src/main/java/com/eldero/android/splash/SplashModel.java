/*
 * Supplies splash data and files as a routed SplashService. init picks the cache folder, and
 * requestSplash posts the splash request and parses the reply into SplashEntity with Gson.
 * getLocalPic reports the cached picture file if it exists, and copySplashImg copies it into the
 * public Pictures folder and asks the media scanner to index it. localpic and the static picName
 * together form the cached file path, so picName must be set before getLocalPic or copySplashImg
 * is used.
 */
package com.eldero.android.splash;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.FileUtils;
import com.eldero.android.complat.SDCardUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.UtilsInit;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.splash.bean.SplashEntity;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@Route(path = "/splash/SplashModel")
public class SplashModel implements SplashService {
    public String localpic = "";
    public static String picName = "";

    @Override
    public void init(Context context) {
        // If the cache path is empty, localpic stays "" and the picture path becomes just picName.
        String externalDefaultPath = SDCardUtils.getCachePath(Environment.DIRECTORY_PICTURES);
        if (!StringUtils.isEmpty(externalDefaultPath)) {
            localpic = externalDefaultPath + "/splash/";
        }
    }

    @Override
    public void requestSplash(RequestCallBack<SplashEntity> callBack) {
        // The uuid form field is always sent empty.
        HttpUtils.jpaasPost(BaseConfig.JMPORTAL_APP_ID, SplashConfig.SPLASH_ID).upForms("uuid", "")
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onFail(int code, String msg) {
                        if (callBack != null) {
                            callBack.onFail(code, msg);
                        }
                    }

                    @Override
                    public void onSuccess(String o) {
                        // Malformed JSON is turned into onFail with code -1 and the shared
                        // request-error message, so callers see one failure path for network and
                        // parse errors.
                        try {
                            if (callBack != null) {
                                callBack.onSuccess(new Gson().fromJson(o, SplashEntity.class));
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            callBack.onFail(-1, BaseConfig.MSG_REQUEST_ERROR);
                        }
                    }
                });
    }

    @Override
    public String getLocalpic() {
        return localpic;
    }

    @Override
    public String getLocalPic() {
        // Returns "" when the file is absent, which SplashActivity.showLocalPic treats as no
        // picture.
        String picPath = localpic + picName;
        if (FileUtils.isFileExists(picPath)){
            return picPath;
        }else {
            return "";
        }
    }

    @Override
    public boolean copySplashImg() {
        // The name is built from the time to the second using the pattern yyyy-MM-dd_HH-mm-ss, so
        // two saves within the same second target the same file.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.CHINA);
        String filePath = Environment.getExternalStorageDirectory().getPath() + "/"
                + Environment.DIRECTORY_PICTURES + "/jmportal/";
        String targetPath = filePath + df.format(new Date()) + ".jpg";
        boolean success = FileUtils.copyFile(localpic + picName, targetPath);
        //发送广播通知系统图库添加图片信息
        try {
            // The scan broadcast is sent whether or not the copy succeeded; any exception is only
            // printed, and the result reflects the copy alone.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(new File(targetPath));
            intent.setData(uri);
            UtilsInit.getApp().sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }
}
