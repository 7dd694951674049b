/*
 * Uses the external cache when one is available and the internal cache otherwise. The images
 * folder is created on demand, and each file name carries the current time in milliseconds. Only
 * the path is made; the file itself is not created.
 */
package com.belrebex.component.util;

import android.content.Context;

import java.io.File;

/**
 * Files of the app.
 */
public class FileUtils {

    /**
     * A new, not yet existing file for a picture in the app's image cache.
     */
    public static File newImageCacheFile(Context context) {
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(base, "images");
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }
}
