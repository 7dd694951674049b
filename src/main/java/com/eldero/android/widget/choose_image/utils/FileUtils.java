/*
 * Supplies the empty file that a camera capture is saved to; the caller checks that it exists
 * before launching the camera.
 */
package com.eldero.android.widget.choose_image.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 描述 : 选图/拍照用的文件工具
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * 新建一个空的 jpg 临时文件给相机写入：优先放在应用的外部图片目录，不可用时放在缓存目录
     */
    public static File createTmpFile(Context context) throws IOException {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null || !(dir.exists() || dir.mkdirs())) {
            dir = context.getCacheDir();
        }
        String name = "multi_image_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + "_";
        // createTempFile creates the file on disk and inserts a generated part between prefix and
        // suffix, so two calls within the same second still get distinct names.
        return File.createTempFile(name, ".jpg", dir);
    }
}
