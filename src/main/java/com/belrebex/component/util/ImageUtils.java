/*
 * Thin wrappers over BitmapFactory and Bitmap for decoding from a path, scaling with filtering,
 * and decoding Base64 text.
 */
package com.belrebex.component.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Bitmap helpers.
 */
public class ImageUtils {

    /**
     * The picture in the file, or null.
     */
    public static Bitmap decodeBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * The bitmap scaled to width x height.
     */
    public static Bitmap createBitmap(Bitmap bitmap, int width, int height) {
        // Passing true applies filtering, which smooths the scaled pixels.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * The picture a Base64 text holds, or null.
     */
    public static Bitmap base642Bitmap(String base64) {
        if (base64 == null || base64.isEmpty()) {
            return null;
        }
        try {
            // DEFAULT accepts standard Base64, including line breaks. Malformed text throws
            // IllegalArgumentException, which becomes null below, and bytes that are not an image
            // make decodeByteArray return null.
            byte[] bytes = android.util.Base64.decode(base64, android.util.Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
