/*
 * Reports whether the device's active network is connected.
 */
package com.belrebex.base.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state of the device.
 */
public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        // A null context, a missing ConnectivityManager or no active network all give false.
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // isConnected is false while a connection is still being set up.
        return info != null && info.isConnected();
    }
}
