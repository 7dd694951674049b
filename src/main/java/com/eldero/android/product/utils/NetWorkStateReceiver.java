/*
 * Classifies connectivity as Wi-Fi, mobile or unavailable each time a broadcast is received,
 * stores the result in a static field, and passes it to an optional listener.
 */
package com.eldero.android.product.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.eldero.android.complat.NetworkUtils;

public class NetWorkStateReceiver extends BroadcastReceiver {
    public static final String NETSTATUS_MOBILE = "MOBILE";
    public static final String NETSTATUS_WIFI = "WIFI";
    public static final String NETSTATUS_INAVAILABLE = "INAVAILABLE";
    /**
     * Shared by all instances and readable from anywhere; it stays empty until the first broadcast
     * arrives, and the most recent receiver to run sets its value.
     */
    public static String netStatus = "";

    @Override
    public void onReceive(Context context, Intent intent) {
        if(NetworkUtils.isConnected()){
            if (NetworkUtils.isWifiConnected()){
                netStatus = NETSTATUS_WIFI;
            }else {
                // Any connection that is not Wi-Fi counts as mobile.
                netStatus = NETSTATUS_MOBILE;
            }
        }else{
            netStatus = NETSTATUS_INAVAILABLE;
        }

        if(null != mINetStatusListener){
            mINetStatusListener.getNetState(netStatus);
        }
    }

    /**
     * Each receiver holds one listener; setting a new one replaces the old, and null stops
     * notifications.
     */
    public void setNetStateListener(INetStatusListener netStatusListener){
        mINetStatusListener = netStatusListener;
    }

    private INetStatusListener mINetStatusListener;

    public interface INetStatusListener{
        void getNetState(String netState);
    }
}
