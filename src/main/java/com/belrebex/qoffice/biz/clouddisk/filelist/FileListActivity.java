/*
 * Lists the files directly inside the app's external Downloads folder, newest first, as rows of a
 * SimplePage column. A tapped row opens its file in another app through a FileProvider content
 * URI. Subfolders are left out, and a single placeholder row shows when the folder is unavailable
 * or holds no files.
 */
package com.belrebex.qoffice.biz.clouddisk.filelist;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;

import com.belrebex.base.core.widget.SimplePage;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.ToastUtil;

import java.io.File;
import java.util.Arrays;

/**
 * The user's files: what the app downloaded to this device. A file opens in the app that views
 * its type.
 */
public class FileListActivity extends SwipeBackActivity {

    public static void startPersona(Activity activity) {
        activity.startActivity(new Intent(activity, FileListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout column = SimplePage.create(this, "我的文件");
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir returns null when external storage is unavailable; that case leads
        // to the placeholder row, the same as an empty folder.
        File[] files = dir == null ? null : dir.listFiles(File::isFile);
        if (files == null || files.length == 0) {
            SimplePage.row(column, "暂无文件", null);
            return;
        }
        // Comparing b with a sorts by modification time, descending, so the latest download comes
        // first.
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File file : files) {
            SimplePage.row(column, file.getName(), v -> open(file));
        }
    }

    private void open(File file) {
        String name = file.getName();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
        try {
            startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file), type == null ? "*/*" : type)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
        } catch (ActivityNotFoundException e) {
            ToastUtil.show(this, "没有可以打开此文件的应用");
        }
    }
}
