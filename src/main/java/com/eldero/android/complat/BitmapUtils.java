/*
 * Static bitmap helpers: save writes a bitmap to a path, and getBitmap reads one scaled down by a
 * power-of-two sample. Both report failure through the return value, false or null, instead of
 * throwing.
 */
package com.eldero.android.complat;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 图片工具类
 */
public class BitmapUtils {
    private BitmapUtils() {
    }

    /**
     * 保存图片到 filePath（所在目录不存在时创建），质量 100；成功返回 true
     */
    public static boolean save(Bitmap bitmap, String filePath, Bitmap.CompressFormat format) {
        File file = FileUtils.getFileByPath(filePath);
        // A null or recycled bitmap, or a path FileUtils cannot turn into a file, fails before
        // anything is written.
        if (bitmap == null || bitmap.isRecycled() || file == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try (OutputStream os = new FileOutputStream(file)) {
            // compress returns false when the bitmap could not be written; the stream is closed in
            // both cases.
            return bitmap.compress(format, 100, os);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 按不超过 maxWidth x maxHeight 的采样率读取图片；读不出时为 null
     */
    public static Bitmap getBitmap(String filePath, int maxWidth, int maxHeight) {
        if (StringUtils.isSpace(filePath)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int sample = 1;
        if (maxWidth > 0 && maxHeight > 0) {
            int height = options.outHeight;
            int width = options.outWidth;
            // Halves both sides until they fit. With a 1000x1000 limit, 4000x3000 becomes
            // 2000x1500 at sample 2, then 1000x750 at sample 4. An unreadable file leaves sizes of
            // -1, so the loop is skipped and the second decode gives null.
            while (height > maxHeight || width > maxWidth) {
                height >>= 1;
                width >>= 1;
                sample <<= 1;
            }
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }
}
