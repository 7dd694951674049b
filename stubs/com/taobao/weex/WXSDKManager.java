// Stand-in for the Weex SDK (not served here): the SDK-wide holder of the adapters, the live instances by
// id and the UI-thread handler.
package com.taobao.weex;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.taobao.weex.adapter.IWXHttpAdapter;
import com.taobao.weex.adapter.IWXImgLoaderAdapter;
import com.taobao.weex.appfram.storage.DefaultWXStorage;
import com.taobao.weex.appfram.storage.IWXStorageAdapter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class WXSDKManager {
    private static final String TAG = "WXSDKManager";
    private static final WXSDKManager sManager = new WXSDKManager();

    private final Map<String, WXSDKInstance> mInstances = new ConcurrentHashMap<>();
    private final AtomicInteger mNextInstanceId = new AtomicInteger(1);
    private final Handler mUiHandler = new Handler(Looper.getMainLooper());
    private Application mApplication;
    private IWXHttpAdapter mHttpAdapter;
    private IWXImgLoaderAdapter mImgAdapter;
    private IWXStorageAdapter mStorageAdapter;

    public static WXSDKManager getInstance() {
        return sManager;
    }

    /** A new application (a new process, or a new test) gets its own default storage. */
    synchronized void setInitConfig(Application application, InitConfig config) {
        if (application != mApplication) {
            mStorageAdapter = null;
        }
        mApplication = application;
        if (config != null) {
            mHttpAdapter = config.getHttpAdapter();
            mImgAdapter = config.getImgAdapter();
        }
    }

    public IWXHttpAdapter getIWXHttpAdapter() {
        return mHttpAdapter;
    }

    public IWXImgLoaderAdapter getIWXImgLoaderAdapter() {
        return mImgAdapter;
    }

    /** Like the SDK: a default storage is made on first use once the engine knows the application. */
    public synchronized IWXStorageAdapter getIWXStorageAdapter() {
        if (mStorageAdapter == null && mApplication != null) {
            mStorageAdapter = new DefaultWXStorage(mApplication);
        }
        return mStorageAdapter;
    }

    public void postOnUiThread(Runnable runnable, long delayMillis) {
        mUiHandler.postDelayed(runnable, delayMillis);
    }

    public Map<String, WXSDKInstance> getAllInstanceMap() {
        return mInstances;
    }

    /** Component events go to the page's JS; with no JS engine they are only logged for a live instance. */
    public void fireEvent(String instanceId, String ref, String type, Map<String, Object> params, Map<String, Object> domChanges) {
        WXSDKInstance instance = instanceId == null ? null : mInstances.get(instanceId);
        if (instance != null && !instance.isDestroy()) {
            Log.d(TAG, "fireEvent " + instanceId + "/" + ref + " " + type + " " + params + " " + domChanges);
        }
    }

    String generateInstanceId() {
        return String.valueOf(mNextInstanceId.getAndIncrement());
    }

    void registerInstance(WXSDKInstance instance) {
        mInstances.put(instance.getInstanceId(), instance);
    }

    void unregisterInstance(WXSDKInstance instance) {
        mInstances.remove(instance.getInstanceId());
    }
}
