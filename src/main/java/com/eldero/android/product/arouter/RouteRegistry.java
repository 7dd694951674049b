/*
 * Loads the generated ARouter route tables by class name instead of by dex scanning. It
 * reflectively calls LogisticsCenter.register for each module's Root and Providers class.
 * registerAll must run before ARouter.init. Any reflection or registration failure becomes an
 * IllegalStateException, so startup stops instead of running with a partial table.
 */
package com.eldero.android.product.arouter;

import com.alibaba.android.arouter.core.LogisticsCenter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 描述 : 路由表注册。ARouter 靠扫描 dex 找 ARouter$$Root$$* / ARouter$$Providers$$* 表，JVM（Robolectric）上扫不到；
 * 这里像 arouter-register 插件那样，把每个模块的表交给 LogisticsCenter.register(String)。
 * 须在 ARouter.init(app) 之前调用：init 结束时要按路径取 /arouter/service/interceptor。
 * init 一开始会把 registerByPlugin 置回 false 再扫 dex（JVM 上扫不到；设备上只是再放入同样的表），所以不设该标志。
 * 没有 ARouter$$Interceptors$$* 表（项目里没有拦截器）。
 */
public final class RouteRegistry {

    /**
     * Prefix of the generated class names. Appending "Root$$" or "Providers$$" plus a module name
     * gives, for example, ARouter$$Root$$app in that package.
     */
    private static final String ROUTES = "com.alibaba.android.arouter.routes.ARouter$$";

    /**
     * 生成路由表的模块。提供者接口重名时后注册的生效，所以 app（产品本身）放在最后。
     */
    private static final String[] MODULES = {
            "arouterapi", "arouterlib",
            "aboutuslib", "agreementlib", "appsitelib", "appupdatelib", "articlelib", "biometriclib",
            "channellib", "collectlib", "commentlib", "helpguidelib", "jissdklib", "jmubalib", "jssdklib",
            "lightapplib", "mainlib", "messagelib", "navigationlib", "opinionlib", "photobrowselib",
            "praiselib", "recordedlib", "settinglib", "sharelib", "splashlib", "umpushlib", "userlib",
            "weexlib",
            "app",
    };

    private RouteRegistry() {
    }

    /** Registers every Root and Providers table; calling it again puts the same entries again. */
    public static synchronized void registerAll() {
        try {
            // The method is reached by reflection and made accessible whatever its declared
            // visibility. If it is absent, NoSuchMethodException ends in the first catch as "not
            // reachable".
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            // Modules are registered in array order, Root before Providers for each one, so the
            // app module's tables are always written last.
            for (String module : MODULES) {
                register.invoke(null, ROUTES + "Root$$" + module);
                register.invoke(null, ROUTES + "Providers$$" + module);
            }
        } catch (NoSuchMethodException | IllegalAccessException e) {
            throw new IllegalStateException("ARouter LogisticsCenter.register(String) not reachable", e);
        } catch (InvocationTargetException e) {
            // register() logs through ARouter.logger, which is still null before ARouter.init, so a
            // table that is missing or of the wrong type ends here.
            throw new IllegalStateException("ARouter route table not registered", e.getCause());
        }
    }
}
