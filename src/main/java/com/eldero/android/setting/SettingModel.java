/*
 * Clears and measures the cache on background AsyncTasks, and posts a credits exchange request.
 * Each cache task does its file work in doInBackground and passes its result to the caller's
 * SettingContract.Callback in onPostExecute, on the main thread. Both tasks run on
 * AsyncTask.THREAD_POOL_EXECUTOR, so a clear and a measure started together may overlap.
 * byte2FitMemorySize turns the measured size into text. The network call turns the server's JSON
 * reply into a success or failure on RequestCallBack.
 */
package com.eldero.android.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.FileUtils;
import com.eldero.android.complat.SDCardUtils;
import com.eldero.android.complat.UtilsInit;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.loader.ImageLoader;

import java.io.File;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered under this route so ARouter can hand out the instance as a SettingService provider.
 */
@Route(path = "/setting/SettingModel")
public class SettingModel implements SettingService {

    /**
     * Nothing is set up here; the methods reach the app through UtilsInit and other static
     * helpers.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void clearCache(final SettingContract.Callback callback) {
        // Declared inside the method so it can capture the callback; the leak lint warning is
        // suppressed, and the callback stays reachable until the task finishes.
        @SuppressLint("StaticFieldLeak")
        class ClearCache extends AsyncTask<Integer, Integer, Boolean> {
            @Override
            public Boolean doInBackground(Integer... integers) {
                // Removes two caches: the directory SDCardUtils reports for an empty name, then
                // the image loader's disk cache. The result is always true, so callers learn only
                // that the task ran.
                FileUtils.deleteDir(SDCardUtils.getCacheDirectory(""));
                ImageLoader.clearDiskCache(UtilsInit.getApp());
                return true;
            }

            @Override
            public void onPostExecute(Boolean aBoolean) {
                super.onPostExecute(aBoolean);
                // onPostExecute runs on the main thread, so the callback may update views
                // directly.
                callback.clearSuccess();
            }
        }
        // Uses the shared thread pool instead of the default serial executor, so this task does
        // not wait behind other AsyncTasks.
        new ClearCache().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void computeCacheSize(final SettingContract.Callback callback) {
        @SuppressLint("StaticFieldLeak")
        class ComputeCacheSize extends AsyncTask<Integer, Integer, String> {
            @Override
            public String doInBackground(Integer... integers) {
                // Measures the app's internal cache directory, which is not the directory the
                // clear task deletes.
                File cacheDir = UtilsInit.getApp().getCacheDir();
                String data;

                if (cacheDir == null) {
                    return "";
                }


               // Only the image_manager_disk_cache subfolder is counted; a length of -1 becomes an
               // empty string.
               long totalSize =FileUtils.getDirLength(cacheDir+"/image_manager_disk_cache");

                if (totalSize != -1) {
                    data = byte2FitMemorySize(totalSize);
                } else {
                    data = "";
                }
                return data;
            }

            @Override
            public void onPostExecute(String s) {
                super.onPostExecute(s);
                callback.computeSuccess(s);
            }
        }
        new ComputeCacheSize().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Picks the largest unit the value reaches, in steps of 1024, adds 5e-4 and formats with two
     * decimals. For 1536 bytes that is 1536/1024 + 0.0005 = 1.5005, shown as 1.50KB. Zero bytes
     * format to 0.00B, which is returned as an empty string. A negative count returns a message
     * text instead of a size. DefaultLocale is suppressed, so the decimal mark follows the device
     * locale.
     */
    @SuppressLint("DefaultLocale")
    private static String byte2FitMemorySize(long byteNum) {
        if (byteNum < 0) {
            return "shouldn't be less than zero!";
        } else if (byteNum < 1024) {
            String fileSizeString=String.format("%.2fB", (double) byteNum + 5e-4) ;
            if(("0.00B").equals(fileSizeString)){
                return "" ;
            }
            return fileSizeString ;
        } else if (byteNum < 1048576) {
            return String.format("%.2fKB", (double) byteNum / 1024 + 5e-4);
        } else if (byteNum < 1073741824) {
            return String.format("%.2fMB", (double) byteNum / 1048576 + 5e-4);
        } else {
            return String.format("%.2fGB", (double) byteNum / 1073741824 + 5e-4);
        }
    }

    /**
     * Posts account, mobile and name, plus a fixed pointtype label and the current time in
     * milliseconds as appid, to the score app's creditsexchange endpoint. A JSON reply with
     * success true gives onSuccess with its message. A reply with success false gives onFail(-1,
     * message), and unparsable text gives onFail(-1, MSG_REQUEST_ERROR). back may be null, and
     * every path checks it.
     */
    @Override
    public void creditsexchange(String account, String mobile, String name, final RequestCallBack<String> back) {
        HttpUtils.jpaasPost(BaseConfig.SCORE_APP_ID, "creditsexchange")
                .upForms("account", account)
                .upForms("mobile", mobile)
                .upForms("name", name)
                .upForms("pointtype", "推荐APP")
                .upForms("appid", new Date().getTime())
                .execute(new RequestCallBack<String>() {

                    @Override
                    public void onFail(int errorCode, String msg) {
                        // Transport failures are passed on with their original error code and
                        // message.
                        if (back != null) back.onFail(errorCode, msg);
                    }

                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject json = new JSONObject(result);
                            String msg = json.optString("message", "");
                            // optBoolean returns false when the key is missing, so a reply without
                            // success counts as a failure.
                            if (!json.optBoolean("success")) {
                                if (back != null) back.onFail(-1, msg);
                                return;
                            }
                            if (back != null) back.onSuccess(msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (back != null) back.onFail(-1, BaseConfig.MSG_REQUEST_ERROR);
                        }
                    }

                });
    }
}
