/*
 * Adds up the file sizes under the internal and external cache directories and shows the total in
 * megabytes. A tap deletes everything inside both directories, drops Fresco's image caches and
 * measures again. The two directories themselves are kept; only their contents are removed.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrebex.base.core.widget.SimplePage;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.ToastUtil;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.io.File;
import java.util.Locale;

/**
 * Shows how much the app's caches hold and empties them (files and pictures).
 */
public class ClearCacheActivity extends SwipeBackActivity {

    /**
     * Row text holding the size line; showSize rewrites it after every clear.
     */
    private TextView mSize;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ClearCacheActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout column = SimplePage.create(this, "清除缓存");
        mSize = SimplePage.row(column, "", null);
        SimplePage.row(column, "清除缓存", v -> {
            // getExternalCacheDir can be null when no external storage is available; delete and
            // size both treat null as empty.
            delete(getCacheDir());
            delete(getExternalCacheDir());
            // Fresco.getImagePipeline needs an initialised Fresco, so the clear is skipped when
            // the app has not set it up.
            if (Fresco.hasBeenInitialized()) {
                Fresco.getImagePipeline().clearCaches();
            }
            ToastUtil.show(this, "缓存已清除");
            showSize();
        });
        showSize();
    }

    private void showSize() {
        long bytes = size(getCacheDir()) + size(getExternalCacheDir());
        // Bytes become megabytes through two divisions by 1024, so 3,145,728 bytes prints 3.00 MB.
        // The fixed locale keeps a dot as the decimal sign.
        mSize.setText(String.format(Locale.CHINA, "缓存大小：%.2f MB", bytes / 1024f / 1024f));
    }

    /**
     * Recursive size. A missing or null path counts 0. A path whose listFiles is null, such as a
     * plain file, counts its own length. A directory counts the sum of its children.
     */
    private static long size(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long total = 0;
        for (File child : children) {
            total += size(child);
        }
        return total;
    }

    /**
     * Depth-first: a child's contents go before the child itself, because File.delete does not
     * remove a non-empty directory. Failed deletes are ignored.
     */
    private static void delete(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            delete(child);
            child.delete();
        }
    }
}
