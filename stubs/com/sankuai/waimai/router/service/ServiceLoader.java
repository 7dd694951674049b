// Stand-in for WMRouter's ServiceLoader (see Router). The generated ServiceInit_* classes put their
// entries here; the generated ServiceLoaderInit (found by name, as the library does) calls them all once.
// Singletons are made once and shared; the others are made anew on each get().
package com.sankuai.waimai.router.service;

import android.util.Log;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ServiceLoader<I> {

    private static final String TAG = "ServiceLoader";
    private static final Map<Class<?>, ServiceLoader<?>> SERVICES = new HashMap<>();
    private static final Map<Class<?>, Object> SINGLETONS = new HashMap<>();
    private static boolean sLoaded;

    private final Map<String, Class<?>> mImpl = new LinkedHashMap<>();
    private final Map<String, Boolean> mSingleton = new HashMap<>();

    public static synchronized void put(Class<?> interfaceClass, String key, Class<?> implementClass, boolean singleton) {
        ServiceLoader<?> loader = SERVICES.get(interfaceClass);
        if (loader == null) {
            loader = new ServiceLoader<>();
            SERVICES.put(interfaceClass, loader);
        }
        loader.mImpl.put(key, implementClass);
        loader.mSingleton.put(key, singleton);
    }

    /** Runs the generated com.sankuai.waimai.router.generated.ServiceLoaderInit once. */
    public static synchronized void lazyInit() {
        if (sLoaded) {
            return;
        }
        sLoaded = true;
        try {
            Class.forName("com.sankuai.waimai.router.generated.ServiceLoaderInit").getMethod("init").invoke(null);
        } catch (Exception e) {
            Log.e(TAG, "ServiceLoaderInit not run", e);
        }
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> ServiceLoader<T> load(Class<T> interfaceClass) {
        lazyInit();
        ServiceLoader<?> loader = SERVICES.get(interfaceClass);
        return loader != null ? (ServiceLoader<T>) loader : new ServiceLoader<T>();
    }

    @SuppressWarnings("unchecked")
    public <T extends I> T get(String key) {
        Class<?> impl = mImpl.get(key);
        if (impl == null) {
            return null;
        }
        synchronized (ServiceLoader.class) {
            boolean singleton = Boolean.TRUE.equals(mSingleton.get(key));
            Object instance = singleton ? SINGLETONS.get(impl) : null;
            if (instance == null) {
                try {
                    // Implementations are made only through their no-argument constructor;
                    // WMRouter can also create one through a @RouterProvider method or a factory
                    // passed to get().
                    instance = impl.newInstance();
                } catch (Exception e) {
                    Log.e(TAG, "cannot create " + impl.getName(), e);
                    return null;
                }
                if (singleton) {
                    SINGLETONS.put(impl, instance);
                }
            }
            return (T) instance;
        }
    }

    /** Every implementation registered for this interface, in registration order. */
    public java.util.List<I> getAll() {
        java.util.List<I> list = new java.util.ArrayList<>();
        for (String key : mImpl.keySet()) {
            I item = get(key);
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }
}
