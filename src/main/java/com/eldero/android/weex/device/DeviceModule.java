/*
 * Answers Weex script calls for device facts (model name, a fixed platform string, an identifier
 * and the network type), each returned through WeexCallback.success with a Chinese label.
 */
package com.eldero.android.weex.device;

import android.annotation.SuppressLint;
import android.os.Build;
import android.provider.Settings;

import com.eldero.android.complat.NetworkUtils;
import com.eldero.android.complat.PhoneUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.UtilsInit;
import com.eldero.android.weex.WeexCallback;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

/**
 * 获取uuid
 * 获取设备信息
 */
@Deprecated
public class DeviceModule extends WXModule {

	@JSMethod
	public void deviceModel(JSCallback mCallback) {
		WeexCallback.success(mCallback, android.os.Build.MODEL, "设备型号");
	}

	@JSMethod
	public void deviceType(JSCallback mCallback) {
		WeexCallback.success(mCallback, "android","设备型号");
	}

	@JSMethod
	@SuppressLint("HardwareIds")
	public void deviceUUID(JSCallback mCallback) {
		// With no context the method returns without invoking the callback, so the script gets no
		// reply at all.
		if (mWXSDKInstance.getContext() == null) {
			return;
		}
		// The IMEI is tried first; when it comes back empty, the Secure ANDROID_ID read through
		// the application's content resolver is sent instead.
		String phoneIMEI = PhoneUtils.getPhoneIMEI();
		if(StringUtils.isEmpty(phoneIMEI)){
			phoneIMEI= Settings.Secure.getString(
					UtilsInit.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		WeexCallback.success(mCallback, phoneIMEI, "设备uuid");
	}

	@JSMethod
	public void networkStatus(JSCallback mCallback) {
		WeexCallback.success(mCallback, NetworkUtils.getNetworkType(), "网络状态");
	}

}
