/*
 * Static helpers for the recorder. They check a brand string against the device's manufacturer and
 * model, and build output paths under the app's external files directory. They also convert dp and
 * sp to pixels, make video thumbnails and save bitmaps as JPEG. The methods keep no state and do
 * not depend on each other, except that the one-argument getVideoThumb passes the full-screen
 * thumbnail kind to the two-argument one.
 */
package com.eldero.android.product.access.videorecording;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommonUtils {

    /**
     * True when the manufacturer or model contains the brand string given here.
     */
    public static boolean useNewVideo() {
        return isPhone("huawei");
    }

    /**
     * Only the device strings are lower-cased, so the brand argument must already be lower-case to
     * match; the manufacturer is checked first, then the model.
     */
    public static boolean isPhone(String brand) {
        String manufacturer = Build.MANUFACTURER;
        if (!TextUtils.isEmpty(manufacturer) && manufacturer.toLowerCase().contains(brand)) {
            return true;
        }

        String model = Build.MODEL;
        if (!TextUtils.isEmpty(model) && model.toLowerCase().contains(brand)) {
            return true;
        }
        return false;
    }

    /**
     * Only builds the path in the RecorderImg folder; the file itself is not created here.
     */
    public static File getOutputImageFile(Context context, String name) {
        File file = new File(context.getExternalFilesDir("RecorderImg") + File.separator + name + ".jpg");
        return file;
    }

    /**
     * The name carries a timestamp to the second, so two calls within the same second give the
     * same file path.
     */
    public static File getOutputMediaFile(Context context) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat(
                "yyyyMMddHHmmss", Locale.CHINA);
        String timeStamp = format.format(new Date());
        File outputFile = new File(context.getExternalFilesDir("Recorder")+ File.separator + "Vide_" + timeStamp + ".mp4");
        return outputFile;
    }

    /**
     * dip  转换成px
     * @param dip
     */
    public static int dip2px(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: density 2.75
        // and 10 dip give 27.5 + 0.5 = 28.
        int px = (int) (density * dip + 0.5f);
        return px;
    }

    /**
     * sp转换成px 主要用于字体转换
     *
     * @param spValue
     */
    public static int sp2px(Context context, float spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        int px = (int) (spValue * fontScale + 0.5f);
        return px;
    }

    /**
     * dp转px  主要用于屏幕间转换
     *
     * @param dps
     */
    public static int dp2px(Context context, int dps) {
        // The result of applyDimension is truncated without rounding, unlike dip2px: 10 dp at
        // density 2.75 gives 27, not 28.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps, context.getResources().getDisplayMetrics());
    }

    /**
     * 获取视频的第一帧图片
     *
     * @param videoPath 视频路径
     */
    public static Bitmap getVideoThumb(String videoPath) {
        return getVideoThumb(videoPath, MediaStore.Images.Thumbnails.FULL_SCREEN_KIND);
    }

    public static Bitmap getVideoThumb(String videoPath, int imgType) {
        // ThumbnailUtils returns null when no frame can be read, and writeBitmap turns a null
        // bitmap into false.
        return ThumbnailUtils.createVideoThumbnail(videoPath, imgType);
    }

    /**
     * 写bitmap文件到本地硬盘
     */
    public static boolean writeBitmap(String fpathName, Bitmap bitmap, int quality) {
        // Returns false for a null bitmap or empty path without touching the disk. An existing
        // file is deleted before writing, and any error while writing is printed and gives false.
        if (bitmap == null || TextUtils.isEmpty(fpathName)) {
            return false;
        }
        File mfile = new File(fpathName);
        if (mfile.exists()) {
            mfile.delete();
        }
        try {
            try (FileOutputStream out = new FileOutputStream(mfile)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
                out.flush();
                out.close();
            }
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }
}
