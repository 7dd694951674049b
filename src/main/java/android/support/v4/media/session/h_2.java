/*
 * Looks up a service interface's provider through the shared ARouter instance; ServiceNavigator
 * wraps this under a readable name.
 */
package android.support.v4.media.session;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 描述 : 按服务接口取 ARouter 服务（短名）。
 */
public final class h_2 {

    private h_2() {
    }

    /** The provider registered for the service interface, or null. */
    public static <T> T c(Class<? extends T> service) {
        return ARouter.getInstance().navigation(service);
    }
}
