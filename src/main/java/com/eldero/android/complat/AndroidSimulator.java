/*
 * Static emulator checks that work independently, so a caller combines them: no Bluetooth adapter,
 * build properties typical of emulator images, or an Intel or AMD CPU in /proc/cpuinfo. Each
 * returns true in the emulator-like case.
 */
package com.eldero.android.complat;

import android.bluetooth.BluetoothAdapter;
import android.os.Build;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Locale;

/**
 * 模拟器检测
 */
public class AndroidSimulator {
    private AndroidSimulator() {
    }

    /**
     * 没有蓝牙设备
     */
    public static boolean notHasBlueTooth() {
        return BluetoothAdapter.getDefaultAdapter() == null;
    }

    /**
     * 系统属性带有模拟器特征
     */
    public static boolean isFeatures() {
        // && binds tighter than ||, so the brand and device tests count only together. Only the
        // "vbox" test ignores case; the others are case-sensitive.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.toLowerCase(Locale.ROOT).contains("vbox")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")
                || "google_sdk".equals(Build.PRODUCT);
    }

    /**
     * CPU 信息是 Intel 或 AMD（手机为 ARM）
     */
    public static boolean checkIsNotRealPhone() {
        String cpuInfo = readCpuInfo();
        // A substring test on lowercased text; when the file cannot be read, readCpuInfo gives ""
        // and the result is false.
        return cpuInfo.contains("intel") || cpuInfo.contains("amd");
    }

    private static String readCpuInfo() {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Lowercasing with Locale.ROOT keeps the "intel" and "amd" tests independent of the device
        // language.
        return sb.toString().toLowerCase(Locale.ROOT);
    }
}
