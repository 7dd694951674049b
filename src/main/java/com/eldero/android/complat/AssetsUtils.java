/*
 * Reads a text file from the app's assets as UTF-8 into one string.
 */
package com.eldero.android.complat;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * 读取Assets文件夹内的文件等
 */
public class AssetsUtils {
    public static String openAssetsFile(Context context, String name) {
        StringBuilder json = new StringBuilder();
        try {
            InputStream is = context.getAssets().open(name);
            InputStreamReader streamReader = new InputStreamReader(is, StandardCharsets.UTF_8);
            BufferedReader bufferedReader = new BufferedReader(streamReader);
            String line;
            // readLine drops line terminators, so lines are joined with no separator. On any
            // error, the text read so far, possibly empty, is returned.
            while ((line = bufferedReader.readLine()) != null) {
                json.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
