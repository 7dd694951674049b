/*
 * Sends every call through ARouter.getInstance(), so results depend only on ARouter's own state
 * and never on which ARouterHelper object or subclass is used. The protected constructor is what
 * router.Router and q1.ARouterHelper extend.
 */
package router;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 描述 : ARouter 的静态入口（build、inject、navigation）。
 * Every method is static, so both {@code ARouterHelper.build(p)} (Kotlin) and
 * {@code ARouterHelper.getInstance().build(p)} (Java) reach the one ARouter instance.
 */
public class ARouterHelper {

    private static final ARouterHelper INSTANCE = new ARouterHelper();

    protected ARouterHelper() {
    }

    public static ARouterHelper getInstance() {
        return INSTANCE;
    }

    /** A postcard for the route path; the caller adds extras and calls navigation(). */
    public static Postcard build(String path) {
        return ARouter.getInstance().build(path);
    }

    /** Same as build(String). */
    public static Postcard route(String path) {
        // route and getService only delegate to build and navigation, so a change to those two
        // changes all four entry points.
        return build(path);
    }

    /** Fills the @Autowired fields of target. */
    public static void inject(Object target) {
        ARouter.getInstance().inject(target);
    }

    /** The provider registered for the service interface, or null. */
    public static <T> T navigation(Class<? extends T> service) {
        return ARouter.getInstance().navigation(service);
    }

    /** Same as navigation(Class). */
    public static <T> T getService(Class<? extends T> service) {
        return navigation(service);
    }
}
