/*
 * Builds ready-to-start Intents for launching an app, installing an apk, dialing, texting, mailing
 * and taking a photo. The ones that point at a local file turn it into a Uri through getUriForFile
 * and grant the receiving app access to it. The application Context comes from UtilsInit, so none
 * of these needs a Context argument.
 */
package com.eldero.android.complat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 常用 Intent
 */
public class IntentUtils {
    private IntentUtils() {
    }

    /**
     * 启动某应用的 Intent；没有启动页时为 null
     */
    public static Intent getLaunchAppIntent(String packageName) {
        Intent intent = UtilsInit.getApp().getPackageManager().getLaunchIntentForPackage(packageName);
        // Starting from a non-Activity context needs NEW_TASK. A null result means the package has
        // no launchable activity.
        return intent == null ? null : intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * 安装 apk 的 Intent
     */
    public static Intent getInstallAppIntent(File file, boolean isNewTask) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(getUriForFile(file), "application/vnd.android.package-archive");
        // The installer can read a FileProvider content Uri only with this grant.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return isNewTask ? intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) : intent;
    }

    /**
     * 打开拨号界面
     */
    public static Intent getDialIntent(String phoneNumber) {
        // The number goes into the Uri as given; a null phoneNumber yields "tel:null".
        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * 给 phoneNumber 发短信
     */
    public static Intent getSendSmsIntent(String phoneNumber) {
        return new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * 给 address 写邮件
     */
    public static Intent getSendMailIntent(String address) {
        return new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * 拍照，照片写到 outFile
     */
    public static Intent getCameraIntent(File outFile) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getUriForFile(outFile));
        // The camera app writes the photo and may read it back, so both grants are given.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /**
     * 经应用的 FileProvider（包名 + ".fileprovider"）给出的 content Uri；未声明该 provider 时用 file Uri
     */
    private static Uri getUriForFile(File file) {
        Context app = UtilsInit.getApp();
        try {
            // FileProvider throws IllegalArgumentException when no provider with this authority
            // covers the file, and a plain file Uri is returned in that case.
            return FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", file);
        } catch (IllegalArgumentException e) {
            return Uri.fromFile(file);
        }
    }
}
