/*
 * Adds nothing: its static calls are the inherited ones of router.ARouterHelper.
 */
package q1;

/**
 * 描述 : 与 {@link router.ARouterHelper} 相同的路由入口（另一包名下的同一类）。
 */
public class ARouterHelper extends router.ARouterHelper {

    protected ARouterHelper() {
    }
}
