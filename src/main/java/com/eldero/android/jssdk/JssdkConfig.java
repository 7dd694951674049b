/*
 * Decides whether Cordova web views count as valid by setting the shared static
 * CordovaWebViewImpl.isvalid. When APP_CHECK is off, initJssdk sets the flag true at once.
 * Otherwise it reads a key and secret from the manifest meta-data and posts them, with device
 * fields, to a remote check whose asynchronous reply sets the flag. Until that reply arrives, the
 * flag keeps whatever value it already had. The other public statics are mutable settings that
 * this class does not read.
 */
package com.eldero.android.jssdk;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import androidx.activity.d_2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.EncryptUtils;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.service.JssdkService;

import java.io.File;

import org.apache.cordova.CordovaWebViewImpl;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/jssdk/JssdkConfig")
public class JssdkConfig implements JssdkService {
    /**
     * When false, initJssdk skips the remote check and enables web views directly.
     */
    public static boolean APP_CHECK = false;
    /**
     * Built once at class load from the public DCIM directory plus a Pictures subfolder and
     * "jssdk/", so it ends with a separator.
     */
    public static String JSSDK_UPLOADFOLDER = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + "jssdk/";

    public static boolean GOT_REQUEST_PLUGIN = true;
    public static boolean GOT_USER_PLUGIN = true;
    public static boolean GOT_MEDIA_PLUGIN = true;
    public static boolean GOT_WINDOW_PLUGIN = true;
    public static boolean GOT_DEVICE_PLUGIN = true;
    public static boolean GOT_SHARE_PLUGIN = true;
    public static boolean GOT_NOTIFICATION_PLUGIN = true;
    /**
     * Sent as udid and mixed into tokenuuid. Because it is not final, changing it before initJssdk
     * alters both.
     */
    public static String UUID = "863654024080715";

    //jssdk内组建ID
    public static final String APP_VALID_ID = "qdhfxyz";
    /**
     * These IDs, like APP_VALID_ID above, name remote components; of them, this class sends only
     * APP_VALID_ID.
     */
    public static final String APP_SECRET_ID = "hqyymy";
    public static final String UPLOADFOLDER_ID = "mtwjsc";
    public static final String USER_DATA_ID = "yyyhsjtj";
    public static final String GENERATE_TICKET_ID = "generateticket";
    public static final String GENERATE_TICKET_NAME = "generateTicket";

    @Override
    public void init(Context context) {
    }

    @Override
    public void initJssdk(Application application) {
        if (!APP_CHECK) {
            CordovaWebViewImpl.isvalid = true;
            return;
        }
        try {
            ApplicationInfo applicationInfo = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            // Both values come from the manifest meta-data. If the package lookup fails, it is
            // only logged and isvalid is left unchanged.
            String key = applicationInfo.metaData.getString("HANWEBJSSDK_APPKEY");
            String secret = applicationInfo.metaData.getString("HANWEBJSSDK_APPSECRET");
            checkAppValidNew(key,secret, application.getPackageName());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void checkAppValidNew(String key, String secret, String apkPageName) {
        // The long from d_2.a() is sent as uniquecode. It is also joined with the salt string and
        // UUID, then MD5-hashed into tokenuuid, so the two fields match.
        long uniqueCode = d_2.a();
        String tokenUuid = EncryptUtils.encryptMD5ToString((uniqueCode) + "YOUR_TOKEN_SALT" + UUID);
        HttpUtils.jpaasPost(BaseConfig.JMOPEN_APP_ID, APP_VALID_ID)
                .upForms("key", key)
                .upForms("secret", secret)
                .upForms("apkPageName", apkPageName)
                .upForms("type", "3")
                .upForms("udid", UUID)
                .upForms("uniquecode", uniqueCode)
                .upForms("tokenuuid", tokenUuid)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // Starts as "false", so a malformed body or a missing isvalid field
                        // disables web views. Only the exact string "true" enables them.
                        String isValid = "false";
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            isValid = jsonObject.optString("isvalid", "false");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        CordovaWebViewImpl.isvalid = "true".equals(isValid);
                    }

                    @Override
                    public void onFail(int code, String exception) {
                        // Any failed request also marks web views invalid.
                        CordovaWebViewImpl.isvalid = false;
                    }
                });
    }
}
