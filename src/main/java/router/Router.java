/*
 * Empty subclass: Router.build, inject and navigation are the statics it inherits from
 * ARouterHelper.
 */
package router;

/**
 * 描述 : 与 {@link ARouterHelper} 相同的路由入口（旧名称）。
 */
public class Router extends ARouterHelper {

    protected Router() {
    }
}
