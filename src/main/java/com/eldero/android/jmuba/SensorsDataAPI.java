/*
 * Records analytics events, keeps them in a local database and sends them to a server in batches,
 * and can also send a screenshot of the current view with each event. init builds one shared
 * instance. That instance reads the device ID and device info and registers the application with
 * SensorsDataPrivate's lifecycle and state observers. Each track call builds a JSON record, stores
 * it under a type tag, tries an upload of both tags, then may take a screenshot. Three boolean
 * flags stop a second upload of the same kind from starting while one still waits for its HTTP
 * callback.
 */
package com.eldero.android.jmuba;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;

import androidx.annotation.Keep;

import com.eldero.android.base.BaseConfig;
import com.eldero.android.bean.SensorsData;
import com.eldero.android.bean.SensorsDataDao;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.BitmapUtils;
import com.eldero.android.complat.FileUtils;
import com.eldero.android.complat.SDCardUtils;
import com.eldero.android.complat.ScreenUtils;
import com.eldero.android.complat.TimeUtils;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.oksocket.WebSocketCallBack;
import com.eldero.android.oksocket.WebSocketHandler;
import com.eldero.android.service.UserService;
import com.eldero.android.utils.MyDevDbUtils;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import router.ARouterHelper;

@Keep
public class SensorsDataAPI implements WebSocketCallBack {

    /**
     * Guards creation in init so that concurrent first calls build only one instance.
     */
    private static final Object mLock = new Object();

    private static SensorsDataAPI INSTANCE;

    /**
     * Static, but assigned in the constructor; its entries are merged into every tracked record.
     */
    private static Map<String, Object> mDeviceInfo;

    /**
     * Used as the record's userid when no logged-in user is available.
     */
    private final String mDeviceId;

    private SensorsDataAPI(Application application) {
        mDeviceId = SensorsDataPrivate.getAndroidID(application.getApplicationContext());
        mDeviceInfo = SensorsDataPrivate.getDeviceInfo(application.getApplicationContext());
        SensorsDataPrivate.registerActivityLifecycleCallbacks(application);
        SensorsDataPrivate.registerActivityStateObserver(application);
    }

    /**
     * Stores one heat record tagged collectHeatData; uploadHeatData selects rows by this same tag,
     * so the two strings must match. It uses insertOrReplace, while collectStepData uses a plain
     * insert.
     */
    private void collectHeatData(String data) {
        SensorsData sensorsData = new SensorsData();
        sensorsData.setData(data);
        sensorsData.setType("collectHeatData");
        MyDevDbUtils.getInstance().sensors().insertOrReplace(sensorsData);
    }

    /**
     * Stores one step record tagged collectStepData with a plain insert; uploadStepData selects
     * rows by this tag.
     */
    private void collectStepData(String data) {
        SensorsData sensorsData = new SensorsData();
        sensorsData.setData(data);
        sensorsData.setType("collectStepData");
        MyDevDbUtils.getInstance().sensors().insert(sensorsData);
    }

    @Keep
    public static SensorsDataAPI getInstance() {
        return INSTANCE;
    }

    @Keep
    public static SensorsDataAPI init(Application application) {
        synchronized (mLock) {
            if (null == INSTANCE) {
                INSTANCE = new SensorsDataAPI(application);
            }
            return INSTANCE;
        }
    }


    /**
     * Each flag is set while its request is in flight and cleared in both callbacks: uploading for
     * heat data, uploading1 for step data, uploading2 for screenshots.
     */
    private boolean uploading = false;
    private boolean uploading1 = false;
    private boolean uploading2 = false;

    /**
     * Created lazily in sendScreenShot; screenShot sends the uploaded image reference through it.
     */
    private WebSocketHandler handler;

    /**
     * Renders the view's drawing cache to a fixed PNG path, overwriting the previous shot, and
     * uploads the file. On a success response it sends a comma-separated message over the
     * WebSocket; for example, image id abc on a 1080 by 1920 screen on page Home gives
     * 2,abc,1080-1920,Home. A call made while an earlier shot is still uploading is dropped.
     */
    private void screenShot(View view, String pageName) {
        if (uploading2) {
            return;
        }
        uploading2 = true;
        final String path = SDCardUtils.getCachePath(Environment.DIRECTORY_PICTURES) + "/shot/default.png";
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        BitmapUtils.save(view.getDrawingCache(), path, Bitmap.CompressFormat.PNG);
        final String w_h = ScreenUtils.getScreenWidth() + "-" + ScreenUtils.getScreenHeight();
        HttpUtils.upload(BaseConfig.JMUBA_URL + "interface/diagram/upload")
                .addFile("files", FileUtils.getFileByPath(path))
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onFail(int code, String msg) {
                        uploading2 = false;
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            //上传成功
                            if (!jsonObject.getBoolean("success")) {
                                uploading2 = false;
                                return;
                            }
                            String imageId = jsonObject.getString("data");
                            // handler is non-null here because sendScreenShot assigns it before it
                            // calls screenShot.
                            handler.send("2," + imageId + "," + w_h + "," + pageName);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Also reached after a JSON parse error, so the flag is cleared on every
                        // onSuccess path.
                        uploading2 = false;
                    }
                });
    }

    /**
     * Does nothing unless BaseConfig.sendShot is set. The first call fetches the default WebSocket
     * handler and registers this object for its callbacks; later calls reuse it. A null view skips
     * the shot.
     */
    private void sendScreenShot(View view, String pageName) {
        if (!BaseConfig.sendShot) {
            return;
        }
        if (null == handler) {
            handler = WebSocketHandler.getDefault();
            handler.setSocketIOCallBack(this);
        }
        if (null != handler && null != view) {
            screenShot(view, pageName);
        }
    }

    /**
     * Sends heat records only in full batches of ten. With 23 stored rows the first ten are
     * posted, and a success response deletes exactly those ten, leaving 13; the next call sends
     * another ten, and the last 3 wait until seven more arrive. A failed request or a false
     * success flag keeps the rows for a later try.
     */
    private void uploadHeatData() {
        if (uploading) {
            return;
        }
        uploading = true;
        List<SensorsData> list = MyDevDbUtils.getInstance().sensors().queryBuilder()
                .where(SensorsDataDao.Properties.Type.eq("collectHeatData"))
                .list();
        // With fewer than ten rows nothing is sent and the flag is released at once.
        if (list.size() < 10) {
            uploading = false;
            return;
        }
        List<SensorsData> batch = list.subList(0, 10);
        JSONArray jsonArray = new JSONArray();
        for (SensorsData info : batch) {
            try {
                // A row whose data is not valid JSON is left out of the array but stays in batch,
                // so it is still deleted when the post succeeds.
                jsonArray.put(new JSONObject(info.getData()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        HttpUtils.post(BaseConfig.JMUBA_URL + "front/customize/collectHeatData")
                .upJson(jsonArray.toString())
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onFail(int code, String msg) {
                        uploading = false;
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            //上传成功
                            if (jsonObject.getBoolean("success")) {
                                // Deletes only the entities that were sent, so rows stored while
                                // the request was in flight are kept.
                                MyDevDbUtils.getInstance().sensors().deleteInTx(batch);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        uploading = false;
                    }
                });
    }

    /**
     * Uses the same ten-row batching as uploadHeatData, applied to rows tagged collectStepData and
     * guarded by uploading1.
     */
    private void uploadStepData() {
        if (uploading1) {
            return;
        }
        uploading1 = true;
        List<SensorsData> list = MyDevDbUtils.getInstance().sensors().queryBuilder()
                .where(SensorsDataDao.Properties.Type.eq("collectStepData"))
                .list();
        if (list.size() < 10) {
            uploading1 = false;
            return;
        }
        List<SensorsData> batch = list.subList(0, 10);
        JSONArray jsonArray = new JSONArray();
        for (SensorsData info : batch) {
            try {
                jsonArray.put(new JSONObject(info.getData()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        HttpUtils.post(BaseConfig.JMUBA_URL + "front/customize/collectStepData")
                .upJson(jsonArray.toString())
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onFail(int code, String msg) {
                        uploading1 = false;
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            //上传成功
                            if (jsonObject.getBoolean("success")) {
                                MyDevDbUtils.getInstance().sensors().deleteInTx(batch);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        uploading1 = false;
                    }
                });
    }

    /**
     * 忽略某个 Activity 的自动采集。
     *
     * @param activity 要忽略的 Activity
     */
    public void ignoreAutoTrackActivity(Class<?> activity) {
        SensorsDataPrivate.ignoreAutoTrackActivity(activity);
    }

    /**
     * 从黑名单中，删除某个页面。
     *
     * @param activity 要删除的 Activity
     */
    public void removeIgnoredActivity(Class<?> activity) {
        SensorsDataPrivate.removeIgnoredActivity(activity);
    }

    @Keep
    public void trackHeatData(String eventId, View view, JSONObject jsonObject) {
        try {
            UserService userService = ARouterHelper.getInstance().getService(UserService.class);
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("event", eventId);
            jsonObject1.put("actionTime", TimeUtils.formatDate4(new Date().getTime()));
            if (null != userService && null != userService.getUserInfo()) {
                jsonObject1.put("userid", userService.getUserInfo().getUuid());
            } else {
                jsonObject1.put("userid", mDeviceId);
            }
            SensorsDataPrivate.mergeJSONObject(new JSONObject(mDeviceInfo), jsonObject1);
            if (jsonObject != null) {
                SensorsDataPrivate.mergeJSONObject(jsonObject, jsonObject1);
            }
            // Set after the merges, so time always carries this call's timestamp.
            jsonObject1.put("time", TimeUtils.formatDate4(new Date().getTime()));
            collectHeatData(jsonObject1.toString());
            // Both kinds are tried on every event, so a heat event can also flush a pending step
            // batch.
            uploadHeatData();
            // The screenshot step after this reads page_name with getString, which throws when the
            // key is absent; the record has been stored and uploads tried by then, so only the
            // screenshot is lost.
            uploadStepData();
            //发送屏幕截图
            sendScreenShot(view, jsonObject1.getString("page_name"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the record as trackHeatData does, then sets itemId and categoryId empty and
     * triggerTime to 0, replacing any same-named keys. It stores the record as step data and runs
     * the same uploads and screenshot. Only JSONException is caught here, while trackHeatData
     * catches every Exception.
     */
    public void trackStepData(String eventId, View view, JSONObject jsonObject) {
        try {
            UserService userService = ARouterHelper.getInstance().getService(UserService.class);
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("event", eventId);
            jsonObject1.put("actionTime", TimeUtils.formatDate4(new Date().getTime()));
            if (null != userService && null != userService.getUserInfo()) {
                jsonObject1.put("userid", userService.getUserInfo().getUuid());
            } else {
                jsonObject1.put("userid", mDeviceId);
            }
            SensorsDataPrivate.mergeJSONObject(new JSONObject(mDeviceInfo), jsonObject1);
            if (jsonObject != null) {
                SensorsDataPrivate.mergeJSONObject(jsonObject, jsonObject1);
            }
            jsonObject1.put("time", TimeUtils.formatDate4(new Date().getTime()));
            jsonObject1.put("itemId", "");
            jsonObject1.put("triggerTime", "0");
            jsonObject1.put("categoryId", "");
            collectStepData(jsonObject1.toString());
            uploadHeatData();
            uploadStepData();
            //发送屏幕截图
            sendScreenShot(view, jsonObject1.getString("page_name"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * All four WebSocket callbacks are empty, so incoming messages and connection events have no
     * effect.
     */
    @Override
    public void onMessage(String message) {

    }

    @Override
    public void onConnectError(Throwable e) {

    }

    @Override
    public void onOpen() {

    }

    @Override
    public void onClose() {

    }
}
