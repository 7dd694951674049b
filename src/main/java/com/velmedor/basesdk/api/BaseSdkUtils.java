/*
 * Derives a device identifier from hardware properties and wraps a few helpers: random digits,
 * V2SignUtil encryption and clearing stored user info. The class is a single shared instance.
 * getDeviceID joins total RAM, external storage size, Build.MODEL, Build.HARDWARE and the
 * processor count into one string, then turns it into a name-based UUID, so the same values always
 * give the same ID. The su check, ANDROID_ID and screen info are only logged and do not change the
 * ID.
 */
package com.velmedor.basesdk.api;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.velmedor.basesdk.log.LogUtil;
import com.velmedor.basesdk.sp.SPUtils;
import com.velmedor.basesdk.util.RandomUtil;
import com.velmedor.basesdk.util.auth.V2SignUtil;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.util.UUID;

/**
 * BaseSdkUtils 的描述：SDK功能封装
 */

public class BaseSdkUtils {

    public static final BaseSdkUtils eaccount = new BaseSdkUtils();

    private BaseSdkUtils() {

    }

    public static BaseSdkUtils get() {
        return eaccount;
    }


    /**
     * 获取设备的唯一标识，由设备指纹生成
     *
     * @return String
     */
    public String getDeviceID(Context context) {
        // The su check runs only for this log line; its result is not part of the fingerprint.
        LogUtil.getInstance().d("是否su：" + checkSuFile());
// android id - 唯一标识
        String android_id = Settings.System.getString(context.getContentResolver(), Settings.System.ANDROID_ID);
        LogUtil.getInstance().d("唯一标识：" + android_id);
// 手机RAM信息
        String ram = getTotalRam(context);
        LogUtil.getInstance().d("手机Ram：" + ram);
// 手机SDKCard容量
        long sdTotalSize = getSDTotalSize();
        LogUtil.getInstance().d("手机SD存储：" + sdTotalSize / 1024 / 1024);
// 手机型号
        LogUtil.getInstance().d("手机型号：" + Build.MODEL);
// 手机CPU信息
        LogUtil.getInstance().d("手机CPU：" + Build.HARDWARE);
// 手机CPU核心数
        LogUtil.getInstance().d("手机CPU核心数：" + Runtime.getRuntime().availableProcessors());
// 手机屏幕信息
        String screenInfo = getDisplayInfo(context);
        LogUtil.getInstance().d("手机手机屏幕信息：" + screenInfo);
// 设备指纹
        StringBuilder orgCode = new StringBuilder();
        // The append order and formats define the ID. Changing any of them gives a different ID
        // for the same device, for example from "4GB" followed by the byte count, model, hardware
        // and core count.
        orgCode.append(ram);
        orgCode.append(sdTotalSize);
        orgCode.append(Build.MODEL);
        orgCode.append(Build.HARDWARE);
        orgCode.append(Runtime.getRuntime().availableProcessors());
// 由指纹字节生成UUID
        UUID uuid = UUID.nameUUIDFromBytes(String.valueOf(orgCode).getBytes());
        LogUtil.getInstance().d("最后的设备指纹为：" + uuid.toString());
        return uuid.toString();
    }

    /**
     * 检测su文件来，判断是否root
     *
     * @return boolean
     */
    private boolean checkSuFile() {
        Process process = null;
        try {
            // Runs "which su". A non-null first line of output means a path was printed. Any
            // failure returns false, and finally always destroys the process.
            process = Runtime.getRuntime().exec(new String[]{"which", "su"});
            BufferedReader in = new BufferedReader(new InputStreamReader(
                    process.getInputStream()));
            String str = in.readLine();
            return str != null;
        } catch (Throwable t) {
            return false;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }

    /**
     * 获取RAM信息
     *
     * @param context Context
     * @return String
     */
    private static String getTotalRam(Context context) {
        String path = "/proc/meminfo";
        String firstLine = null;
        int totalRam = 0;
        try {
            FileReader fileReader = new FileReader(path);
            BufferedReader br = new BufferedReader(fileReader, 8192);
            // Takes the second whitespace-separated token of the first meminfo line, the MemTotal
            // value in kB. Any exception leaves firstLine null, which yields "0GB".
            firstLine = br.readLine().split("\\s+")[1];
            br.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (firstLine != null) {
            // Converts kB to GB and rounds up: 3882124 kB / 1048576 ≈ 3.70, so the result is 4 and
            // the method returns "4GB".
            totalRam = (int) Math.ceil((Float.valueOf(Float.valueOf(firstLine) / (1024 * 1024)).doubleValue()));
        }
        return totalRam + "GB";
    }

    /**
     * 获取总容量
     *
     * @param Rom String
     * @return long
     */
    private long getTotalSize(String Rom) {
        StatFs stat = new StatFs(Rom);
        stat.restat(Rom);
        // Both factors are cast to long before multiplying so large volumes do not overflow int:
        // 15000000 blocks × 4096 bytes = 61440000000.
        return (long) stat.getBlockCount() * (long) stat.getBlockSize();
    }

    /**
     * 获取SDCARD容量信息
     * @return long
     */
    private long getSDTotalSize() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return getTotalSize(Environment.getExternalStorageDirectory()
                    .toString());
        } else {
            // When storage is not mounted, the fingerprint gets "0" in place of the byte count,
            // which changes the resulting ID.
            return 0;
        }
    }

    /**
     * 获取手机分辨率和屏幕大小
     *
     * @param context Context
     * @return String
     */
    private String getDisplayInfo(Context context) {
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels; // 宽度
        int height = dm.heightPixels; // 高度
        float xdpi = dm.xdpi;
        float ydpi = dm.ydpi;
        // Diagonal in inches from pixels per inch: 1080/400 = 2.7 and 2340/400 = 5.85, so
        // sqrt(7.29 + 34.22) ≈ 6.44.
        float screenInches = (float) Math.sqrt((width/xdpi)*(width/xdpi) + (height/ydpi)*(height/ydpi));
        // Gives a string such as "1080-2340-6.44…", used only for logging in getDeviceID.
        return width + "-" + height + "-" + screenInches;
    }

    /**
     * 获取指定长度的随机数字
     * @param length 随机字符串的长度
     * @return String
     */
    public String getRandomString(int length){
        return RandomUtil.getNumRandomString(length);
    }

    /**
     * 加盐加密
     * @param data data
     * @param key key
     * @return String
     */
    public String encryt(String data,String key){
        return V2SignUtil.encryt(data,key);
    }

    /**
     * 清除用户登录的信息
     * @param context Context
     */
    public void clearUserInfo(Context context) {
        // Same call as BaseSDK.clearUserInfo; both delegate to SPUtils.clearUserInfo.
        SPUtils.clearUserInfo(context);
    }

}
