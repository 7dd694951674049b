/*
 * Device identity and SIM details. getUUID keeps a random id in its own SharedPreferences file
 * through SPUtils, so the id survives restarts. The other methods read TelephonyManager from the
 * application supplied by UtilsInit and turn null or failure into an empty string.
 */
package com.eldero.android.complat;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.UUID;

/**
 * 手机信息工具类
 */
public class PhoneUtils {
    private static final String SP_NAME = "eldero_device";
    private static final String KEY_UUID = "uuid";

    private PhoneUtils() {
    }

    /**
     * 设备唯一标识：第一次调用时生成一个随机 UUID（去掉“-”）并保存，以后一直返回它
     */
    public static synchronized String getUUID() {
        // synchronized makes the read, generate and save steps atomic within the process, so two
        // first calls cannot store different ids.
        SPUtils sp = SPUtils.init(SP_NAME);
        String uuid = sp.getString(KEY_UUID);
        if (StringUtils.isEmpty(uuid)) {
            // A UUID string without its dashes is 32 hex characters.
            uuid = UUID.randomUUID().toString().replace("-", "");
            sp.putString(KEY_UUID, uuid);
        }
        return uuid;
    }

    /**
     * IMEI；没有 READ_PHONE_STATE 权限或系统不给时返回 ""
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getPhoneIMEI() {
        Context app = UtilsInit.getApp();
        // Without the permission, "" is returned before TelephonyManager is touched.
        if (app.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        TelephonyManager tm = telephony();
        if (tm == null) {
            return "";
        }
        try {
            // getImei exists from Android O onward, and older versions use getDeviceId. Any
            // exception, such as a SecurityException, gives "".
            String imei = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? tm.getImei() : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * SIM 运营商代码（MCC+MNC，如 46000）；没有 SIM 时为 ""
     */
    public static String getSimOperatorCode() {
        TelephonyManager tm = telephony();
        String code = tm == null ? null : tm.getSimOperator();
        return code == null ? "" : code;
    }

    /**
     * SIM 运营商名称；没有 SIM 时为 ""
     */
    public static String getSimOperatorName() {
        TelephonyManager tm = telephony();
        String name = tm == null ? null : tm.getSimOperatorName();
        return name == null ? "" : name;
    }

    private static TelephonyManager telephony() {
        return (TelephonyManager) UtilsInit.getApp().getSystemService(Context.TELEPHONY_SERVICE);
    }
}
