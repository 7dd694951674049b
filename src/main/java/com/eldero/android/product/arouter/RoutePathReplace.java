/*
 * Redirects ARouter paths from the shared modules to the product's /lz/app routes before a route
 * is looked up. A static map holds the old-to-new pairs. forString does the lookup, and forUri
 * reuses it on a Uri's path, so string and Uri routing redirect the same way and unknown paths
 * pass through.
 */
package com.eldero.android.product.arouter;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.PathReplaceService;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述 : 路由路径替换。旧模块的路径（/main、/channel、/weex、/jssdk ...）改走产品自己的 /lz/app 副本；
 * ARouter 在每次 build(path) / build(uri) 时调用。没有产品副本的路径原样返回。
 */
@Route(path = "/product/RoutePathReplace")
public class RoutePathReplace implements PathReplaceService {

    /** 旧路径 → 产品路径 */
    private static final Map<String, String> PATHS = new HashMap<>();

    static {
        PATHS.put("/main/MainActivity", "/lz/app/MainActivity");
        PATHS.put("/main/AttachSideOnClick", "/lz/app/AttachSideOnClick");
        PATHS.put("/helpguide/HelpGuideActivity", "/lz/app/HelpGuideActivity");
        PATHS.put("/channel/HomeCenterFragment", "/lz/app/HomeCenterFragment");
        PATHS.put("/channel/FragmentFactory", "/lz/app/FragmentFactory");
        PATHS.put("/agreement/AgreementModel", "/lz/app/AgreementModel");
        PATHS.put("/appupdate/VersionUpdate", "/lz/app/VersionUpdate");
        PATHS.put("/share/ShareUtils", "/lz/app/ShareUtils");
        PATHS.put("/umpush/UmPushConfig", "/lz/app/UmPushConfig");
        PATHS.put("/jissdk/SweepFaceModule", "/lz/app/SweepFaceModule");
        PATHS.put("/jssdk/WebviewActivity", "/lz/app/WebviewActivity");
        PATHS.put("/jssdk/WebviewCountActivity", "/lz/app/WebviewCountActivity");
        PATHS.put("/jssdk/WebviewFragment", "/lz/app/WebviewFragment");
        PATHS.put("/weex/WeexConfig", "/lz/app/WeexConfig");
        PATHS.put("/weex/WXPageActivity", "/lz/app/WXPageActivity");
        PATHS.put("/weex/WXPageFragment", "/lz/app/WXPageFragment");
        // Weex 的 "navigator" 模块：产品的 NavigatorModule 继承自产品的 WXNavigatorModule，注入的是子类
        PATHS.put("/weex/WXNavigatorModule", "/lz/app/NavigatorModule");
        // A second key with the same target, so a request through either old path ends at the one
        // NavigatorModule route.
        PATHS.put("/navigation/NavigatorModule", "/lz/app/NavigatorModule");
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public String forString(String path) {
        // A null path returns null without touching the map. An unknown path gets null from the
        // map and is returned as it came: "/user/Login" comes back unchanged, while
        // "/main/MainActivity" becomes "/lz/app/MainActivity".
        String target = path == null ? null : PATHS.get(path);
        return target == null ? path : target;
    }

    @Override
    public Uri forUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        String path = uri.getPath();
        String target = forString(path);
        // When nothing changes, the same Uri object is returned. Otherwise buildUpon swaps only
        // the path and keeps the scheme, host and query.
        return target == null || target.equals(path) ? uri : uri.buildUpon().path(target).build();
    }
}
