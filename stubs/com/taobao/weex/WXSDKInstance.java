// Stand-in for the Weex SDK (not served here): one Weex page. There is no JS engine: rendering reads the
// bundle (the template text given, a file or asset, or an http(s) URL through the configured IWXHttpAdapter,
// else okhttp) and, on the main thread, hands the IWXRenderListener a plain view naming the page, or the
// error. Registered modules are called by name through callModuleMethod, one module object per name and
// instance; the instance passes the activity lifecycle on to them.
package com.taobao.weex;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.util.TypeUtils;
import com.taobao.weex.adapter.IWXHttpAdapter;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.appfram.storage.WXStorageModule;
import com.taobao.weex.common.OnWXScrollListener;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.common.WXRenderStrategy;
import com.taobao.weex.common.WXRequest;
import com.taobao.weex.common.WXResponse;
import com.taobao.weex.performance.WXInstanceApm;
import com.taobao.weex.ui.component.NestedContainer;
import com.taobao.weex.utils.WXFileUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class WXSDKInstance {
    private static final String TAG = "WXSDKInstance";
    public static final String ACTION_INSTANCE_RELOAD = "INSTANCE_RELOAD";
    /** Codes of the SDK's WXErrorCode: the instance could not be created (empty bundle), the download failed. */
    public static final String ERR_INSTANCE_CREATE_FAILED = "-1001";
    public static final String ERR_NETWORK_BUNDLE_DOWNLOAD_FAILED = "-1002";
    private static final String BUNDLE_URL = "bundleUrl";
    private static final String ANDROID_ASSET = "/android_asset/";

    public interface NestedInstanceInterceptor {
        void onCreateNestInstance(WXSDKInstance instance, NestedContainer container);
    }

    private final Context mContext;
    private final String mInstanceId;
    private final WXInstanceApm mApm = new WXInstanceApm();
    private final Map<String, WXModule> mModules = new LinkedHashMap<>();
    /**
     * Only onViewCreated, onRenderSuccess and onException ever reach this listener here;
     * onRefreshSuccess is never called, since there is no refreshInstance as in the SDK.
     */
    private volatile IWXRenderListener mRenderListener;
    private volatile OnWXScrollListener mScrollListener;
    private volatile boolean mDestroyed;

    public WXSDKInstance(Context context) {
        mContext = context;
        mInstanceId = WXSDKManager.getInstance().generateInstanceId();
        WXSDKManager.getInstance().registerInstance(this);
    }

    public Context getContext() {
        return mContext;
    }

    public String getInstanceId() {
        return mInstanceId;
    }

    public boolean isDestroy() {
        return mDestroyed;
    }

    public WXInstanceApm getApmForInstance() {
        return mApm;
    }

    public void registerRenderListener(IWXRenderListener listener) {
        mRenderListener = listener;
    }

    public void registerOnWXScrollListener(OnWXScrollListener listener) {
        mScrollListener = listener;
    }

    /** Renders a bundle already read; an empty one is reported as an exception. */
    public void render(String pageName, String template, Map<String, Object> options, String jsonInitData, WXRenderStrategy flag) {
        // jsonInitData and flag are ignored here, whereas the SDK hands the init data to the
        // page's JS and renders by the given strategy.
        if (mDestroyed) {
            return;
        }
        if (TextUtils.isEmpty(template)) {
            reportException(ERR_INSTANCE_CREATE_FAILED, "template is empty: " + pageName);
            return;
        }
        Object bundleUrl = options == null ? null : options.get(BUNDLE_URL);
        WXSDKManager.getInstance().postOnUiThread(() -> showPage(pageName, bundleUrl), 0);
    }

    /** http(s) URLs are downloaded; file:// URLs and plain paths are read as a file or an asset. */
    public void renderByUrl(String pageName, String url, Map<String, Object> options, String jsonInitData, WXRenderStrategy flag) {
        if (mDestroyed) {
            return;
        }
        Map<String, Object> opts = options == null ? new HashMap<>() : new HashMap<>(options);
        if (!opts.containsKey(BUNDLE_URL)) {
            opts.put(BUNDLE_URL, url);
        }
        Uri uri = url == null ? null : Uri.parse(url);
        String scheme = uri == null ? null : uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            download(pageName, url, opts, jsonInitData, flag);
            return;
        }
        String path = "file".equalsIgnoreCase(scheme) ? uri.getPath() : url;
        if (path != null && path.startsWith(ANDROID_ASSET)) {
            path = path.substring(ANDROID_ASSET.length());
        }
        render(pageName, WXFileUtils.loadFileOrAsset(path, mContext), opts, jsonInitData, flag);
    }

    private void download(String pageName, String url, Map<String, Object> opts, String jsonInitData, WXRenderStrategy flag) {
        IWXHttpAdapter adapter = WXSDKManager.getInstance().getIWXHttpAdapter();
        if (adapter == null) {
            new Thread(() -> {
                try (Response response = Http.CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                    ResponseBody body = response.body();
                    onBundleLoaded(pageName, String.valueOf(response.code()), body == null ? null : body.bytes(),
                            response.message(), opts, jsonInitData, flag);
                } catch (Exception e) {
                    onBundleLoaded(pageName, "-1", null, e.getMessage(), opts, jsonInitData, flag);
                }
            }, "weex-bundle").start();
            return;
        }
        WXRequest request = new WXRequest();
        request.url = url;
        request.method = "GET";
        request.paramMap = new HashMap<>();
        adapter.sendRequest(request, new IWXHttpAdapter.OnHttpListener() {
            public void onHttpStart() {
            }

            public void onHeadersReceived(int statusCode, Map<String, List<String>> headers) {
            }

            public void onHttpUploadProgress(int uploadProgress) {
            }

            public void onHttpResponseProgress(int loadedLength) {
            }

            public void onHttpFinish(WXResponse response) {
                onBundleLoaded(pageName, response.statusCode, response.originalData, response.errorMsg, opts, jsonInitData, flag);
            }
        });
    }

    private void onBundleLoaded(String pageName, String statusCode, byte[] data, String errorMsg,
                                Map<String, Object> opts, String jsonInitData, WXRenderStrategy flag) {
        if ("200".equals(statusCode) && data != null) {
            render(pageName, new String(data, StandardCharsets.UTF_8), opts, jsonInitData, flag);
        } else {
            reportException(ERR_NETWORK_BUNDLE_DOWNLOAD_FAILED, "|net status error|" + statusCode + (errorMsg == null ? "" : " " + errorMsg));
        }
    }

    /** The page the stand-in shows: the page name and bundle URL in a scroll view, none of the bundle's UI. */
    private void showPage(String pageName, Object bundleUrl) {
        IWXRenderListener listener = mRenderListener;
        if (mDestroyed || listener == null || mContext == null) {
            return;
        }
        TextView text = new TextView(mContext);
        text.setText(bundleUrl == null ? pageName : pageName + "\n" + bundleUrl);
        ScrollView page = new ScrollView(mContext);
        page.addView(text);
        if (Build.VERSION.SDK_INT >= 23) {
            page.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
                OnWXScrollListener scrollListener = mScrollListener;
                if (scrollListener != null) {
                    scrollListener.onScrolled(v, x - oldX, y - oldY);
                }
            });
        }
        listener.onViewCreated(this, page);
        int width = mContext.getResources().getDisplayMetrics().widthPixels;
        page.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        if (!mDestroyed) {
            listener.onRenderSuccess(this, page.getMeasuredWidth(), page.getMeasuredHeight());
        }
    }

    private void reportException(String errCode, String msg) {
        WXSDKManager.getInstance().postOnUiThread(() -> {
            IWXRenderListener listener = mRenderListener;
            if (!mDestroyed && listener != null) {
                listener.onException(this, errCode, msg);
            }
        }, 0);
    }

    /**
     * Calls the @JSMethod method of the module registered under moduleName, as a page's JS would. Arguments
     * are converted to the parameter types the way the bridge does (JSON for maps, lists and beans); missing
     * trailing ones are null. A uiThread method called off the main thread is posted there and yields null;
     * otherwise the method's result is returned. Nothing is called on a destroyed instance.
     */
    public Object callModuleMethod(String moduleName, String methodName, Object... args) {
        if (mDestroyed) {
            return null;
        }
        WXModule module = getModule(moduleName);
        int argc = args == null ? 0 : args.length;
        Method method = null;
        for (Method m : module.getClass().getMethods()) {
            if (m.getName().equals(methodName) && m.isAnnotationPresent(JSMethod.class) && m.getParameterTypes().length >= argc
                    && (method == null || m.getParameterTypes().length < method.getParameterTypes().length)) {
                method = m;
            }
        }
        if (method == null) {
            throw new IllegalArgumentException("no @JSMethod " + moduleName + "." + methodName + " taking " + argc + " arguments");
        }
        Class<?>[] types = method.getParameterTypes();
        Type[] genericTypes = method.getGenericParameterTypes();
        Object[] params = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            params[i] = toParam(i < argc ? args[i] : null, types[i], genericTypes[i]);
        }
        Method target = method;
        target.setAccessible(true);
        if (method.getAnnotation(JSMethod.class).uiThread() && Looper.myLooper() != Looper.getMainLooper()) {
            WXSDKManager.getInstance().postOnUiThread(() -> invoke(module, target, params), 0);
            return null;
        }
        return invoke(module, target, params);
    }

    private synchronized WXModule getModule(String moduleName) {
        WXModule module = mModules.get(moduleName);
        if (module == null) {
            Class<? extends WXModule> clazz = WXSDKEngine.getModuleClass(moduleName);
            if (clazz == null) {
                throw new IllegalArgumentException("module not registered: " + moduleName);
            }
            try {
                module = clazz.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create module " + moduleName, e);
            }
            module.mWXSDKInstance = this;
            mModules.put(moduleName, module);
        }
        return module;
    }

    private static Object toParam(Object arg, Class<?> raw, Type type) {
        if (arg == null) {
            if (!raw.isPrimitive()) {
                return null;
            }
            return raw == boolean.class ? Boolean.FALSE : TypeUtils.cast(0, raw, ParserConfig.getGlobalInstance());
        }
        if (raw.isInstance(arg)) {
            return arg;
        }
        if (raw == String.class) {
            return arg instanceof Map || arg instanceof Collection ? JSON.toJSONString(arg) : String.valueOf(arg);
        }
        if (raw.isPrimitive() || Number.class.isAssignableFrom(raw) || raw == Boolean.class) {
            return TypeUtils.cast(arg, raw, ParserConfig.getGlobalInstance());
        }
        String text = arg instanceof String ? (String) arg : JSON.toJSONString(arg);
        try {
            // modules that take org.json types get them built from the same JSON text
            if (raw == org.json.JSONArray.class) return new org.json.JSONArray(text);
            if (raw == org.json.JSONObject.class) return new org.json.JSONObject(text);
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return JSON.parseObject(text, type);
    }

    private static Object invoke(WXModule module, Method method, Object[] params) {
        try {
            return method.invoke(module, params);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private synchronized List<WXModule> modules() {
        return new ArrayList<>(mModules.values());
    }

    /** Global events go to the page's JS listeners; with no JS engine they are only logged. */
    public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
        if (mDestroyed || eventName == null) {
            return;
        }
        Log.d(TAG, "globalEvent " + eventName + " " + params);
    }

    public void onActivityCreate() {
        for (WXModule module : modules()) {
            module.onActivityCreate();
        }
    }

    public void onActivityStart() {
        for (WXModule module : modules()) {
            module.onActivityStart();
        }
    }

    public void onActivityResume() {
        // Only the modules hear of it here; the SDK also tells the page's JS that the view appears
        // and the app resumes.
        for (WXModule module : modules()) {
            module.onActivityResume();
        }
    }

    public void onActivityPause() {
        // Only the modules hear of it here; the SDK also tells the page's JS that the view
        // disappears and the app pauses.
        for (WXModule module : modules()) {
            module.onActivityPause();
        }
    }

    public void onActivityStop() {
        for (WXModule module : modules()) {
            module.onActivityStop();
        }
    }

    /** As in the SDK, the modules hear of it and then the instance is destroyed. */
    public void onActivityDestroy() {
        for (WXModule module : modules()) {
            module.onActivityDestroy();
        }
        destroy();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (WXModule module : modules()) {
            module.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (WXModule module : modules()) {
            module.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void destroy() {
        if (mDestroyed) {
            return;
        }
        mDestroyed = true;
        for (WXModule module : modules()) {
            // Only storage modules get destroy() here; the SDK destroys every module of the
            // instance that implements its Destroyable interface.
            if (module instanceof WXStorageModule) {
                ((WXStorageModule) module).destroy();
            }
        }
        synchronized (this) {
            mModules.clear();
        }
        mRenderListener = null;
        mScrollListener = null;
        WXSDKManager.getInstance().unregisterInstance(this);
    }

    private static final class Http {
        static final OkHttpClient CLIENT = new OkHttpClient();
    }
}
