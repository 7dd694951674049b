/*
 * Exposes two methods to Weex scripts. The first filters a JSON array of package names down to
 * those installed on the device and returns that list through the callback. The second launches a
 * package if it is installed and reports success, or reports an error without launching.
 */
package com.eldero.android.weex.launcher;

import com.eldero.android.complat.AppUtils;
import com.eldero.android.weex.WeexCallback;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * description:Launcher
 */
public class LauncherModule extends WXModule {

    @JSMethod
    public void checkInstalledApps(JSONArray allPackageNames, JSCallback callback) {
        List<String> installedPackages = new ArrayList<>();
        // Installed entries keep their input order, and a name listed twice appears twice in the
        // result.
        for (int i = 0; i < allPackageNames.length(); i++) {
            if (AppUtils.isInstallApp(allPackageNames.optString(i))) {
                installedPackages.add(allPackageNames.optString(i));
            }
        }
        WeexCallback.success(callback, installedPackages, "已安装应用");
    }

    @JSMethod
    public void launchApp(String packageName, JSCallback callback) {
        if (AppUtils.isInstallApp(packageName)) {
            AppUtils.launchApp(packageName);
            WeexCallback.success(callback, "已安装");
        } else {
            WeexCallback.error(callback, "未安装");
        }
    }
}
