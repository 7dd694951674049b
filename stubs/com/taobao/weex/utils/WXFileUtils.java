// Stand-in for the Weex SDK (not served here): reads a bundle from a file path, or else from the assets.
package com.taobao.weex.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class WXFileUtils {
    private static final String TAG = "WXFileUtils";

    /** An existing file is read; any other path is opened as an asset. Null when neither can be read. */
    public static String loadFileOrAsset(String path, Context context) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        try {
            File file = new File(path);
            if (file.exists()) {
                return read(new FileInputStream(file));
            }
            if (context == null) {
                return null;
            }
            return read(context.getAssets().open(path));
        } catch (IOException e) {
            Log.w(TAG, "cannot read " + path + ": " + e);
            return null;
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
