/*
 * Turns file requests from web pages into Android actions. The open and share paths resolve the
 * path with localFile, expose the file through uriOf, label it with mimeType, and launch a chooser
 * through start. The preview paths hand the file or URL to PreviewFileActivity instead. Every
 * helper reports its own failure with a toast and returns, so callers get no result.
 */
package com.eldero.android.product.access.filesdk.controller;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.FileUriExposedException;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.eldero.android.product.R;
import com.eldero.android.product.access.filesdk.util.FileUtils;
import com.eldero.android.product.access.filesdk.view.download.PreviewFileActivity;

import java.io.File;

/**
 * 描述 : 网页（jssdk）调用的文件操作：用其他应用打开、分享、预览本地或网络文件
 */
public class JsController {

    private JsController() {
    }

    /**
     * 用其他应用打开本地文件（系统选择器）；文件不存在或没有能打开的应用时提示
     */
    public static void openFileThird(Context context, String filePath) {
        File file = localFile(context, filePath);
        if (file == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uriOf(context, file), mimeType(file));
        // The read grant lets the chosen app open the content Uri without holding any storage
        // permission itself.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(context, Intent.createChooser(intent, context.getString(R.string.other_app_open)));
    }

    /**
     * 分享本地文件（系统分享面板）
     */
    public static void shareFile(Context context, String filePath) {
        File file = localFile(context, filePath);
        if (file == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType(file));
        intent.putExtra(Intent.EXTRA_STREAM, uriOf(context, file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(context, Intent.createChooser(intent, context.getString(R.string.share)));
    }

    /**
     * 预览本地文件
     */
    public static void previewLocalFile(Activity activity, String filePath, String fileName) {
        File file = localFile(activity, filePath);
        if (file == null) {
            return;
        }
        PreviewFileActivity.startReader(activity, file.getAbsolutePath(), fileName, file.length());
    }

    /**
     * 下载网络文件后预览（已下载过时直接打开缓存）
     */
    public static void previewOnlineFile(Activity activity, String fileUrl, String fileName) {
        PreviewFileActivity.startForUrl(activity, fileUrl, fileName, 0);
    }

    private static File localFile(Context context, String filePath) {
        if (!TextUtils.isEmpty(filePath) && filePath.startsWith("file://")) {
            filePath = Uri.parse(filePath).getPath();
        }
        File file = TextUtils.isEmpty(filePath) ? null : new File(filePath);
        if (file == null || !file.isFile()) {
            Toast.makeText(context, R.string.filesdk_file_not_exist, Toast.LENGTH_SHORT).show();
            return null;
        }
        return file;
    }

    /** 经应用的 FileProvider（包名 + ".fileprovider"）给出 content Uri；路径不在共享目录内时用 file Uri */
    private static Uri uriOf(Context context, File file) {
        // getUriForFile throws IllegalArgumentException when the file lies outside the provider's
        // configured paths. The fallback file Uri can then raise FileUriExposedException at
        // launch, which start catches.
        try {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } catch (IllegalArgumentException e) {
            return Uri.fromFile(file);
        }
    }

    private static String mimeType(File file) {
        String ext = FileUtils.getExtensionName(file.getName());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return type == null ? "*/*" : type;
    }

    private static void start(Context context, Intent intent) {
        // Starting an activity from a non-Activity context, such as the application, requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.filesdk_no_app_open, Toast.LENGTH_SHORT).show();
        } catch (FileUriExposedException e) {
            Toast.makeText(context, R.string.filesdk_no_app_open, Toast.LENGTH_SHORT).show();
        }
    }
}
