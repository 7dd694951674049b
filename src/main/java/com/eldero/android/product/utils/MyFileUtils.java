/*
 * Copies one asset file byte for byte to a file path, reading it in 1 KB chunks, and reports any
 * I/O error only by printing it.
 */
package com.eldero.android.product.utils;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MyFileUtils {

    public static void copyAssetsToFile(Context context, String fileName, String path) {
        OutputStream myOutput = null;
        InputStream myInput = null;
        try {
            // The output is opened before the asset, so the target file is created or emptied even
            // when the asset name does not exist.
            myOutput = new FileOutputStream(path);
            myInput = context.getAssets().open(fileName);
            byte[] buffer = new byte[1024];
            int length = myInput.read(buffer);
            // read returns -1 at the end of the asset, which ends the loop.
            while (length > 0) {
                myOutput.write(buffer, 0, length);
                length = myInput.read(buffer);
            }
        } catch (IOException e) {
            // The caller gets no signal that the copy failed or is only partial.
            e.printStackTrace();
        } finally {
            try {
                if (myOutput != null) {
                    myOutput.flush();
                    myOutput.close();
                }
                if (myInput != null) {
                    myInput.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
