/*
 * Readable alias for h_2.c, which hands the service interface straight to the ARouter lookup.
 */
package android.support.v4.media.session;

/**
 * 描述 : {@link h_2#c(Class)} 的可读名称。
 */
public final class ServiceNavigator {

    private ServiceNavigator() {
    }

    public static <T> T navigation(Class<? extends T> service) {
        return h_2.c(service);
    }
}
