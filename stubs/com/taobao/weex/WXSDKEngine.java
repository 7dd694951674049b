// Stand-in for the Weex SDK (not served here): the engine entry point. It keeps the init config and the
// registries of modules and components by name; there is no JS engine, so initialising only stores the
// adapters and marks the engine ready.
package com.taobao.weex;

import android.app.Application;

import com.taobao.weex.appfram.storage.IWXStorageAdapter;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.ui.component.WXComponent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WXSDKEngine {

    private static final Map<String, Class<? extends WXModule>> sModules = new ConcurrentHashMap<>();
    private static final Map<String, Class<? extends WXComponent>> sComponents = new ConcurrentHashMap<>();
    private static volatile boolean sInitialized;

    public static void initialize(Application application, InitConfig config) {
        if (application == null) {
            throw new IllegalArgumentException("application is null");
        }
        WXSDKManager.getInstance().setInitConfig(application, config);
        // Set at once here; in the SDK, isInitialized turns true only after the JS framework has
        // loaded on its own thread.
        sInitialized = true;
    }

    public static boolean isInitialized() {
        return sInitialized;
    }

    /** Options the page environment carries besides the SDK's own (appName, appGroup, ...); no page's JS reads them here. */
    public static void addCustomOptions(String key, String value) {
    }

    public static boolean registerModule(String moduleName, Class<? extends WXModule> moduleClass) {
        return registerModule(moduleName, moduleClass, false);
    }

    /** A later registration under the same name replaces the earlier one, as in the SDK. */
    public static boolean registerModule(String moduleName, Class<? extends WXModule> moduleClass, boolean global) {
        if (moduleName == null || moduleName.isEmpty() || moduleClass == null) {
            return false;
        }
        sModules.put(moduleName, moduleClass);
        return true;
    }

    public static boolean registerComponent(String type, Class<? extends WXComponent> clazz, boolean appendTree) {
        if (type == null || type.isEmpty() || clazz == null) {
            return false;
        }
        sComponents.put(type, clazz);
        return true;
    }

    public static Class<? extends WXModule> getModuleClass(String moduleName) {
        return moduleName == null ? null : sModules.get(moduleName);
    }

    public static Class<? extends WXComponent> getComponentClass(String type) {
        return type == null ? null : sComponents.get(type);
    }

    public static IWXStorageAdapter getIWXStorageAdapter() {
        return WXSDKManager.getInstance().getIWXStorageAdapter();
    }
}
