/*
 * Has no layout of its own: onCreate launches the system content picker, and onActivityResult
 * turns the picked uri into a file path. The path is returned as a one-element array, and the
 * activity finishes either way. A file uri is used as is; any other uri is copied into a new image
 * cache file first.
 */
package com.belrebex.qoffice.biz.selector;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.belrebex.component.util.FileUtils;
import com.belrebex.component.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks pictures with the system picker and hands their file paths back in "bitmapUrls"
 * (a picture behind a content uri is copied into the image cache first).
 */
public class MultiPictureSelectorActivity extends Activity {

    /**
     * The request code of the inner picker only. The caller's requestCode is handled by Android
     * when this activity finishes.
     */
    private static final int REQUEST_PICK = 1;

    /**
     * One picture; the result comes to the activity's onActivityResult under requestCode.
     */
    public static void startSingleActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, MultiPictureSelectorActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the picker is already open, so launching it again would open a second
        // one. The pending result still arrives in onActivityResult.
        if (savedInstanceState != null) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(pick, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            // When no app handles the intent, the page finishes without a result, so the caller
            // gets RESULT_CANCELED.
            ToastUtil.show(this, "没有可用的相册");
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked. A cancelled pick, null data or a failed copy gives no path,
        // so the caller gets RESULT_CANCELED and no extra.
        String path = resultCode == RESULT_OK && data != null ? toFile(data.getData()) : null;
        if (path != null) {
            setResult(RESULT_OK, new Intent().putExtra("bitmapUrls", new String[]{path}));
        }
        finish();
    }

    private String toFile(Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file uri's path is returned directly with no copy. Other schemes, such as content, are
        // read through the ContentResolver.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File file = FileUtils.newImageCacheFile(this);
        // try-with-resources closes both streams on every path, including the early return when
        // the stream is null.
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            // Copies in 8192-byte chunks until read reports the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file.getPath();
        } catch (IOException e) {
            ToastUtil.show(this, "图片读取失败");
            return null;
        }
    }
}
