/*
 * Gathers stateless static helpers for the office screens: emulator and root checks, a permission
 * dialog, dial and mail intents, and launching a bundled mini-app in the web view. It also starts
 * real-name verification through the ixvifen library, builds device descriptions for the login
 * protocols and decodes a QR code from a bitmap with ZXing. Apart from readSysProperty using
 * sysProperty and callAssistantForLogin delegating to callAssistant, the helpers are independent.
 * Those that start activities or show dialogs need an Activity and, like any Android UI call, run
 * on the main thread.
 */
package com.belrebex.core.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.belrebex.base.core.utils.CommonUtils;
import com.ixvifen.velmedor2c_realauth.authManager.httpManager.BCSecondaryStartVerifyManager;
import com.ixvifen.velmedor2c_realauth.authManager.httpManager.BCStartVerifyManager;
import com.ixvifen.velmedor2c_realauth.authManager.model.BCSecondaryVerifyCallBack;
import com.ixvifen.velmedor2c_realauth.authManager.model.BCVeriCallBack;
import com.belrebex.component.util.ToastUtil;
import com.belrebex.minisinglesdk.config.MiniSdk;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.protocol.baaslogin.DeviceInfo;
import com.belrebex.protocol.imlogin.GuardDevice;
import com.belrebex.qoffice.biz.admin.ui.EditUserActivity;
import com.belrebex.uban.Constants;

import java.io.File;
import java.lang.reflect.Method;

/**
 * Device facts and small app-wide actions of the office screens.
 */
public class AppCommonUtils {

    /**
     * Reported as the app version by getCurrentDeviceInfo; it is a constant here, not read from
     * the installed package.
     */
    private static final String APP_VERSION = "2.6.9";

    /**
     * Reads the system properties that tell an emulator apart, hands a summary to the callback and
     * says whether this looks like an emulator.
     */
    public static boolean readSysProperty(Context context, OnResult callback) {
        // sysProperty returns "" rather than null on any failure, so the equals and contains
        // checks below never see null.
        String qemu = sysProperty("ro.kernel.qemu");
        String hardware = sysProperty("ro.hardware");
        // The callback gets this summary before the decision is made, on emulators and real
        // devices alike.
        String summary = "qemu=" + qemu + " hardware=" + hardware + " model=" + Build.MODEL + " fingerprint=" + Build.FINGERPRINT;
        if (callback != null) {
            callback.onResult(summary);
        }
        // One hint is enough. A fingerprint starting with "generic" makes the result true even
        // when qemu is "" and hardware names no emulator board.
        return "1".equals(qemu) || hardware.contains("goldfish") || hardware.contains("ranchu")
                || Build.FINGERPRINT.startsWith("generic") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for");
    }

    private static String sysProperty(String key) {
        try {
            // SystemProperties is not public API, so it is reached by reflection. If the class or
            // method can't be loaded or invoked, the property reads as "", which counts as no
            // emulator hint.
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            // The receiver is null because SystemProperties.get is static.
            Object value = get.invoke(null, key);
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * True when an su binary is on the device.
     */
    public static boolean isRoot() {
        // Only these fixed directories are checked, and only for an existing file named su; the
        // first hit returns true.
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/", "/vendor/bin/"}) {
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tells the user a permission is missing: "去设置" opens the app's system settings (request
     * code 1), "继续" hands the dialog to onContinue.
     */
    public static void handleNoPermision(Activity activity, String message, OnDialogClick onContinue) {
        // setCancelable(false) keeps back and outside taps from closing the dialog, so the user
        // must choose. The settings screen is started for result with request code 1, so the
        // activity's onActivityResult sees 1 on return. onContinue is called without a null check,
        // so it must be given.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("去设置", (dialog, which) -> activity.startActivityForResult(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null)), 1))
                .setNegativeButton("继续", (dialog, which) -> onContinue.onClick(dialog))
                .show();
    }

    /**
     * No copy, cut or paste in the field (account and password fields).
     */
    public static void disableCopyAndPaste(EditText editText) {
        // Long press is what starts text selection, so turning it off removes the usual way into
        // copy and cut.
        editText.setLongClickable(false);
        editText.setTextIsSelectable(false);
        // Returning false from onCreateActionMode cancels the action mode, so neither the
        // selection toolbar (cut, copy) nor the insertion one (paste) is ever shown.
        ActionMode.Callback none = new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        };
        editText.setCustomSelectionActionModeCallback(none);
        editText.setCustomInsertionActionModeCallback(none);
    }

    /**
     * Opens the dialler with the number filled in.
     */
    public static void doAPhoneCall(Activity activity, String phone) {
        // ACTION_DIAL only fills in the number; the user still presses call, and no call
        // permission is needed.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /**
     * Opens a mail app with the subject and text filled in.
     */
    public static void doSendEmail(Activity activity, String subject, String text) {
        // SENDTO with a bare mailto uri limits the choice to mail apps and sets no recipient.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        try {
            activity.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            // With no mail app installed, the user gets a toast instead of a crash.
            ToastUtil.show(activity, "没有可用的邮件程序");
        }
    }

    /**
     * Opens the customer-service help page.
     */
    public static void callAssistantForLogin(Activity activity) {
        callAssistant(activity);
    }

    /**
     * Opens the bundled mini-app appId (unpacked by MiniSdk) at its start page with the query
     * params; a mini-app that is not unpacked cannot be opened.
     */
    public static void startApp(Activity activity, int appId, String params) {
        File appDir = null;
        // Searches the internal root (false) and then the sdcard root (true). Across both it keeps
        // the version directory that holds index.html and whose name is greatest by
        // String.compareTo; on equal names the first one found stays, because the test is strict.
        // The order is by characters, not numbers: of "1.0.9" and "1.0.10", "1.0.9" wins, since
        // '9' is greater than '1'.
        for (boolean sdcard : new boolean[]{false, true}) {
            // listFiles gives null when the app directory is missing or unreadable, and the next
            // check skips that root.
            File[] versions = new File(MiniSdk.getRoot(activity, sdcard), String.valueOf(appId)).listFiles(File::isDirectory);
            if (versions != null) {
                for (File version : versions) {
                    if (new File(version, "index.html").isFile() && (appDir == null || version.getName().compareTo(appDir.getName()) > 0)) {
                        appDir = version;
                    }
                }
            }
        }
        if (appDir == null) {
            ToastUtil.show(activity, "应用暂不可用");
            return;
        }
        // The url is a file uri, and params is appended after "?" as given. Callers therefore pass
        // an already encoded query such as "a=1&b=2"; an empty or null params adds no "?".
        String url = Uri.fromFile(new File(appDir, "index.html")).toString();
        CommonWebViewActivity.startActivity(activity, TextUtils.isEmpty(params) ? url : url + "?" + params);
    }

    /**
     * Opens the customer service.
     */
    public static void callAssistant(Activity activity) {
        // Opens the assistant page in the shared web view screen, with its title text.
        CommonWebViewActivity.startActivity(activity, Constants.URL_ASSISTANT, "在线客服");
    }

    /**
     * Adds a member to the organisation's department (the member's details screen, empty).
     */
    public static void addPeople(Activity activity, long orgId, long deptId, String deptName) {
        EditUserActivity.startActivity(activity, orgId, "");
    }

    /**
     * Starts the real-name check of the user a third-party ticket stands for, at the real-name
     * server domain: an unverified user is taken to the verification, a verified one to its result.
     */
    public static void startAuthentication(Context context, String domain, String ssoTicket, BCVeriCallBack callBack) {
        // Returns nothing itself; the verification result arrives through callBack. domain and
        // ssoTicket are passed through unchanged, together with the app's client id.
        BCStartVerifyManager.getInstance().getIFVerifiedFromBack(context, domain, true, Constants.REAL_AUTH_CLIENT_ID,
                ssoTicket, callBack);
    }

    /**
     * Starts a second face verification of the user a third-party ticket stands for, at the real-name
     * server (setting "belrebex.realauth.url").
     */
    public static void startSecondVerifyProcess(Context context, String ssoTicket, BCSecondaryVerifyCallBack callBack) {
        // The server comes from the JVM system property when it is set and from
        // Constants.URL_REAL_AUTH otherwise. Here the ticket comes before the client id in the
        // argument list.
        BCSecondaryStartVerifyManager.getInstance().startSecondVerifyProcess(context,
                System.getProperty("belrebex.realauth.url", Constants.URL_REAL_AUTH), true, ssoTicket,
                Constants.REAL_AUTH_CLIENT_ID, callBack);
    }

    /**
     * This device as the login service wants it.
     */
    public static DeviceInfo getCurrentDeviceInfo(Context context) {
        // The model string joins manufacturer and model with "_": manufacturer M and model X9 give
        // "M_X9". The device id comes from CommonUtils.getImei.
        DeviceInfo info = new DeviceInfo();
        info.setDeviceId(CommonUtils.getImei(context));
        info.setModel(Build.MANUFACTURER + "_" + Build.MODEL);
        info.setOs("android");
        info.setAppVersion(APP_VERSION);
        return info;
    }

    /**
     * This device for the IM login's device guard.
     */
    public static GuardDevice getGuardDevice(Context context) {
        // Same values as getCheckGuardDevice but in the IM-login protocol class; deviceName is the
        // bare model, and model is the joined one.
        GuardDevice device = new GuardDevice();
        device.setDeviceId(CommonUtils.getImei(context));
        device.setDeviceName(Build.MODEL);
        device.setModel(Build.MANUFACTURER + "_" + Build.MODEL);
        device.setOs("android");
        return device;
    }

    /**
     * This device, to be trusted once its check code is verified.
     */
    public static com.belrebex.protocol.baaslogin.GuardDevice getCheckGuardDevice(Context context) {
        // Written out in full because the imported GuardDevice is the IM-login one.
        com.belrebex.protocol.baaslogin.GuardDevice device = new com.belrebex.protocol.baaslogin.GuardDevice();
        device.setDeviceId(CommonUtils.getImei(context));
        device.setDeviceName(Build.MODEL);
        device.setModel(Build.MANUFACTURER + "_" + Build.MODEL);
        device.setOs("android");
        return device;
    }

    /**
     * Receives the property summary built by readSysProperty.
     */
    public interface OnResult {
        void onResult(String result);
    }

    /**
     * Receives the permission dialog when its continue button is pressed.
     */
    public interface OnDialogClick {
        void onClick(DialogInterface dialog);
    }

    /**
     * The QR code in the picture, or null when it holds none.
     */
    public static Result parseQRcodeBitmap(Bitmap bitmap) {
        // All pixels are copied as ARGB ints into one array at 4 bytes each, so a 1000 by 1000
        // bitmap needs about 4 MB here.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            // HybridBinarizer thresholds by local blocks, which copes with uneven light.
            // QRCodeReader reads QR codes only, so other barcode types also give null.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
        } catch (ReaderException e) {
            // Not-found, checksum and format failures all derive from ReaderException, and all end
            // as null.
            return null;
        }
    }
}
