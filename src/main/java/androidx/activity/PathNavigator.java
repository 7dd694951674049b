/*
 * Readable alias for d_2.c, which builds and navigates the route path in one step.
 */
package androidx.activity;

/**
 * 描述 : {@link d_2#c(String)} 的可读名称：按路由路径取得对象（页面、Fragment 或服务）。
 */
public final class PathNavigator {

    private PathNavigator() {
    }

    public static Object navigation(String path) {
        return d_2.c(path);
    }
}
