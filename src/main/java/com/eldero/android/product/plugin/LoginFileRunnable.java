/*
 * Runnable whose two untyped fields are cast by type. Type 0 shows the logout dialog from a
 * LoginPlugin.LogoutCallback with a String argument. Any other type starts a FilePlugin download
 * with a CallbackContext argument.
 */
package com.eldero.android.product.plugin;

import org.apache.cordova.CallbackContext;

/**
 * 按类型分派注销对话框或文件下载的任务
 */
public final class LoginFileRunnable implements Runnable {
    public final int type;
    public final Object plugin;
    public final Object arg;

    public LoginFileRunnable(Object plugin, Object arg, int type) {
        this.type = type;
        this.plugin = plugin;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                // Both casts depend on type 0; a FilePlugin or a CallbackContext here throws
                // ClassCastException.
                LoginPlugin.LogoutCallback.showLogoutDialog((LoginPlugin.LogoutCallback) plugin, (String) arg);
                break;
            default:
                FilePlugin.runDownloadFile((FilePlugin) plugin, (CallbackContext) arg);
                break;
        }
    }
}
