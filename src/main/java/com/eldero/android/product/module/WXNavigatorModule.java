package com.eldero.android.product.module;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 描述 : Weex 跳转模块（"navigator"）的产品路由。close/open/pop/popAll/push/pushJhmp 都在
 * com.eldero.android.weex.navigator.WXNavigatorModule 里，这里不再重复一份：它打开的 /weex/WXPageActivity、
 * /jssdk/WebviewActivity 由 RoutePathReplace 换成产品的 /lz/app 页面，小程序页（JhmpPageActivity）和登录页照旧。
 * open 交给 openActivity，由子类 NavigatorModule 决定打开什么。
 */
@Route(path = "/lz/app/WXNavigatorModule")
public class WXNavigatorModule extends com.eldero.android.weex.navigator.WXNavigatorModule {
}
