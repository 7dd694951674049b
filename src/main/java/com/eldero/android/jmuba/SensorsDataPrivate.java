/*
 * Static helpers for automatic event tracking, wired to the Application through two lifecycle
 * callbacks. The first counts started activities to tell background from foreground, and rotates
 * the session id after more than 30 seconds away. The second runs on every resume of an activity
 * that is not ignored: it adds one click overlay to the content view and records a page view.
 * Click and page events are built as JSONObjects with page and element details and passed to
 * SensorsDataAPI. The ignore set, the session id and the counters are static state shared by all
 * callers.
 */
package com.eldero.android.jmuba;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * 描述 : 全埋点内部实现：设备信息、会话、页面浏览（Activity 恢复时）与点击（SensorsDataAppClickOverlayLayout
 * 收集到的 View）的采集，交给 SensorsDataAPI 记录上传。
 */
public class SensorsDataPrivate {

    /** 应用退到后台超过该时长再回来时开始新会话 */
    private static final long SESSION_INTERVAL_MS = 30 * 1000;

    /**
     * SimpleDateFormat is not thread-safe, so mergeJSONObject formats under a lock on this
     * instance.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA);

    /**
     * Matched by exact class, so a subclass of an ignored activity is still tracked.
     */
    private static final Set<Class<?>> IGNORED_ACTIVITIES = new HashSet<>();

    /**
     * Created on first read and replaced by the state observer; both places hold the class lock.
     */
    private static String sessionId;

    /**
     * Number of activities started and not yet stopped; zero means the app is in the background.
     */
    private static int startedActivities = 0;

    /**
     * elapsedRealtime at the moment the count last fell to zero. Zero means the app has not gone
     * to the background since it started, so the first start never rotates the session.
     */
    private static long backgroundSince = 0;

    private SensorsDataPrivate() {
    }

    /**
     * 当前会话 id
     */
    public static synchronized String getSessionId() {
        // The method is synchronized on the class, the same lock the state observer holds, so a
        // read never races with a rotation.
        if (sessionId == null) {
            sessionId = UUID.randomUUID().toString();
        }
        return sessionId;
    }

    public static void ignoreAutoTrackActivity(Class<?> activity) {
        if (activity != null) {
            IGNORED_ACTIVITIES.add(activity);
        }
    }

    public static void removeIgnoredActivity(Class<?> activity) {
        IGNORED_ACTIVITIES.remove(activity);
    }

    /**
     * 把 source 的字段合并进 dest（同名覆盖），日期按 yyyy-MM-dd HH:mm:ss.SSS 写成字符串
     */
    public static void mergeJSONObject(final JSONObject source, JSONObject dest) throws JSONException {
        // Nested objects are not merged recursively: a JSONObject in source replaces the whole
        // value under that key in dest. source must not be null.
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = source.get(key);
            if (value instanceof Date) {
                synchronized (DATE_FORMAT) {
                    dest.put(key, DATE_FORMAT.format((Date) value));
                }
            } else {
                dest.put(key, value);
            }
        }
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidID(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    /**
     * 每条事件都带上的设备与应用信息
     */
    public static Map<String, Object> getDeviceInfo(Context context) {
        Map<String, Object> deviceInfo = new HashMap<>();
        deviceInfo.put("lib", "Android");
        deviceInfo.put("os", "Android");
        // Build fields that are null become UNKNOWN, so every key is always present.
        deviceInfo.put("os_version", Build.VERSION.RELEASE == null ? "UNKNOWN" : Build.VERSION.RELEASE);
        deviceInfo.put("manufacturer", Build.MANUFACTURER == null ? "UNKNOWN" : Build.MANUFACTURER);
        deviceInfo.put("model", Build.MODEL == null ? "UNKNOWN" : Build.MODEL.trim());
        try {
            // If the package lookup fails, app_version and app_name are left out and the other
            // keys remain.
            PackageManager manager = context.getPackageManager();
            PackageInfo packageInfo = manager.getPackageInfo(context.getPackageName(), 0);
            deviceInfo.put("app_version", packageInfo.versionName == null ? "" : packageInfo.versionName);
            deviceInfo.put("app_name", String.valueOf(context.getApplicationInfo().loadLabel(manager)));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        deviceInfo.put("screen_width", metrics.widthPixels);
        deviceInfo.put("screen_height", metrics.heightPixels);
        return deviceInfo;
    }

    /**
     * 页面浏览：Activity 恢复时记录一条 AppViewScreen，并在内容上盖一层点击采集的透明层
     */
    public static void registerActivityLifecycleCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(new ActivityCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                // Runs on every resume, so each return to an activity records a new page view.
                if (IGNORED_ACTIVITIES.contains(activity.getClass())) {
                    return;
                }
                // The overlay is added before the page view is sent; addClickOverlay skips it when
                // one is already there.
                addClickOverlay(activity);
                trackAppViewScreen(activity);
            }
        });
    }

    /**
     * 前后台：退到后台超过 SESSION_INTERVAL_MS 后回到前台时换一个会话 id
     */
    public static void registerActivityStateObserver(Application application) {
        application.registerActivityLifecycleCallbacks(new ActivityCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                synchronized (SensorsDataPrivate.class) {
                    // The post-increment tests the count as it was before this start. Example: the
                    // app is stopped at time T and started again at T+40000 ms; the count goes
                    // from 0 to 1, backgroundSince is above 0 and 40000 > 30000, so a new id is
                    // made. When moving between activities, the next one starts before the
                    // previous one stops, so the count goes 1, 2, 1 and never reaches zero.
                    if (startedActivities++ == 0 && backgroundSince > 0
                            && SystemClock.elapsedRealtime() - backgroundSince > SESSION_INTERVAL_MS) {
                        sessionId = UUID.randomUUID().toString();
                    }
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                synchronized (SensorsDataPrivate.class) {
                    // The > 0 guard keeps the count from going negative when a stop arrives
                    // without a counted start, such as for an activity started before this
                    // observer was registered.
                    if (startedActivities > 0 && --startedActivities == 0) {
                        backgroundSince = SystemClock.elapsedRealtime();
                    }
                }
            }
        });
    }

    /**
     * 点击：views 为手指下的所有 View（由外到内），取最内层可点击的那个记录一条 AppClick
     */
    public static void trackViewOnClick(List<View> views, float rawX, float rawY) {
        SensorsDataAPI api = SensorsDataAPI.getInstance();
        if (api == null || views == null || views.isEmpty()) {
            return;
        }
        // Defaults to the innermost view, then searches from the inside out for the first
        // clickable one. Example: for [root, clickable row, plain text] the row is picked.
        View target = views.get(views.size() - 1);
        for (int i = views.size() - 1; i >= 0; i--) {
            if (views.get(i).isClickable()) {
                target = views.get(i);
                break;
            }
        }
        Activity activity = getActivityFromView(target);
        // A view whose context is not an Activity, such as one built with the application context,
        // gives null and no event.
        if (activity == null || IGNORED_ACTIVITIES.contains(activity.getClass())) {
            return;
        }
        try {
            JSONObject properties = new JSONObject();
            properties.put("page_name", activity.getClass().getCanonicalName());
            properties.put("page_title", String.valueOf(activity.getTitle()));
            properties.put("element_type", target.getClass().getCanonicalName());
            properties.put("element_id", getViewId(target));
            if (target instanceof TextView) {
                properties.put("element_content", String.valueOf(((TextView) target).getText()));
            }
            // These are raw screen coordinates. JSONObject.put rejects NaN or infinite values with
            // a JSONException, and the event is then dropped.
            properties.put("x", rawX);
            properties.put("y", rawY);
            api.trackHeatData("AppClick", activity.getWindow().getDecorView(), properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void trackAppViewScreen(Activity activity) {
        SensorsDataAPI api = SensorsDataAPI.getInstance();
        if (api == null) {
            return;
        }
        try {
            JSONObject properties = new JSONObject();
            properties.put("page_name", activity.getClass().getCanonicalName());
            properties.put("page_title", String.valueOf(activity.getTitle()));
            api.trackStepData("AppViewScreen", activity.getWindow().getDecorView(), properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void addClickOverlay(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        // Checks direct children only, so repeated resumes add at most one overlay.
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof SensorsDataAppClickOverlayLayout) {
                return;
            }
        }
        // Added last with MATCH_PARENT, so it covers the whole content view and is the first child
        // asked to handle touches.
        content.addView(new SensorsDataAppClickOverlayLayout(activity),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private static String getViewId(View view) {
        if (view.getId() == View.NO_ID) {
            return "";
        }
        try {
            // Ids from View.generateViewId have no resource entry and throw
            // Resources.NotFoundException, which yields an empty string here.
            return view.getContext().getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return "";
        }
    }

    private static Activity getActivityFromView(View view) {
        Context context = view.getContext();
        // Walks down the base contexts of wrappers such as ContextThemeWrapper until it finds an
        // Activity; a context that is not a wrapper ends the search with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * 只关心部分回调的 ActivityLifecycleCallbacks
     */
    private static class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
