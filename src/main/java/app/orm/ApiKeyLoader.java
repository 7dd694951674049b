/*
 * Finds an API key once per process and caches it in a static field. It reads the key from the
 * application's manifest meta-data first. If that entry is absent, it uses the contents of a local
 * "k.store" file, but only when the file holds exactly 32 characters.
 */
package app.orm;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;

public final class ApiKeyLoader {
    public static String apiKey = "";

    public static String loadApiKey(Context context) throws PackageManager.NameNotFoundException {
        // A non-empty cached key is returned at once. A null or empty one triggers a new lookup,
        // so a failed lookup is retried on the next call.
        if (apiKey == null || apiKey.equals("")) {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo == null) {
                return apiKey;
            }
            if (applicationInfo.metaData == null) {
                return apiKey;
            }
            // Assigning here can set apiKey to null, which is what sends control into the file
            // fallback below.
            apiKey = applicationInfo.metaData.getString("com.amap.api.v2.apikey");
            if (apiKey == null) {
                String sig = "";

                // The path comes from a helper given the context and "k.store". A missing file
                // leaves sig empty, so apiKey becomes "".
                File file = new File(com.qiniu.pili.droid.crash.c_2.b(context, "k.store"));
                if (file.exists()) {
                    FileInputStream inStream = null;
                    try {
                        inStream = new FileInputStream(file);
                        // available() on a local file is taken as its full size, and the file is
                        // read in a single call.
                        int length = inStream.available();
                        byte[] buffer = new byte[length];
                        inStream.read(buffer);
                        String s;
                        if (length == 0) {
                            s = "";
                        } else {
                            try {
                                s = new String(buffer, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                s = new String(buffer);
                            }
                        }

                        // Content of any length other than 32 characters is ignored, so apiKey
                        // still ends up as "".
                        if (s.length() == 32) {
                            sig = s;
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        // A file that cannot be read is deleted, so later lookups fall straight
                        // through to an empty key.
                        try {
                            if (file.exists()) {
                                file.delete();
                            }
                        } catch (Throwable e1) {
                            e1.printStackTrace();
                        }
                    } finally {
                        if (inStream != null) {
                            try {
                                inStream.close();
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                apiKey = sig;
            }
        }
        return apiKey;
    }
}
