/*
 * Builds the path of the app's album folder under the shared pictures directory and creates the
 * folder.
 */
package com.belrebex.base.core.utils;

import android.os.Environment;

import java.io.File;

/**
 * Where the app keeps files for the user.
 */
public class FileUtil {

    /**
     * The app's folder in the pictures folder, made when missing.
     */
    public static String getAlbumPath() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "qoffice");
        // mkdirs returns false when the folder already exists; the path is returned either way.
        dir.mkdirs();
        return dir.getPath();
    }
}
