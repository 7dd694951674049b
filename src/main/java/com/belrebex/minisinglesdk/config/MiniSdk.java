/*
 * Unpacks a mini-app package from the APK assets into app storage on a background task. The target
 * folder comes from the app id and version, under a root that is the external files folder when
 * asked for and available, and the internal one otherwise. A target that already holds files
 * counts as done. Entries are written to a sibling ".tmp" folder, which is renamed onto the target
 * only after every entry has been written. Any failure removes that temporary folder and is only
 * logged.
 */
package com.belrebex.minisinglesdk.config;

import android.content.Context;

import com.belrebex.base.core.utils.LogUtil;
import com.belrebex.component.thread.task.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Mini-apps bundled with the app. A package is the asset "miniapp/&lt;name&gt;_&lt;version&gt;.zip"; it is
 * unpacked once into "miniapp/&lt;appId&gt;/&lt;version&gt;" under the app's files (external files when
 * asked for the SD card).
 */
public class MiniSdk {

    private static final String TAG = "MiniSdk";

    /**
     * Unpacks the bundled package of mini-app appId in the background, unless that version is
     * already unpacked. A package the APK does not carry is skipped.
     */
    public static void unZipFile(Context context, int appId, String name, boolean toSdcard, String version) {
        // The background task keeps the application context, not the context the caller passed.
        Context app = context.getApplicationContext();
        File target = getAppDir(app, appId, version, toSdcard);
        // list() is null when the folder does not exist. Any entry in it means an earlier run
        // finished, because files only get there through a completed rename.
        String[] done = target.list();
        if (done != null && done.length > 0) {
            return;
        }
        // For example, name "demo" with version "1.0" opens the asset "miniapp/demo_1.0.zip".
        String asset = "miniapp/" + name + "_" + version + ".zip";
        AsyncTask.start(() -> {
            // Unpack beside the target and move it in only when complete, so a broken run leaves no files there.
            File tmp = new File(target.getPath() + ".tmp");
            // Clears what an earlier failed run left behind, so old files do not mix into this
            // unpack.
            deleteTree(tmp);
            try (InputStream in = app.getAssets().open(asset)) {
                unzip(in, tmp);
                // renameTo reports failure by returning false rather than throwing, so that case
                // is turned into an IOException to reach the same cleanup.
                if (!tmp.renameTo(target)) {
                    throw new IOException("cannot move " + tmp + " to " + target);
                }
            } catch (IOException e) {
                deleteTree(tmp);
                LogUtil.e(TAG, "mini-app package not unpacked: " + asset + " " + e);
            }
        });
    }

    /**
     * Deletes depth first, children before their folder, because File.delete removes only empty
     * folders. A missing path does nothing, and failed deletes are ignored.
     */
    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }

    static File getAppDir(Context context, int appId, String version, boolean toSdcard) {
        // For example, app id 7 and version "2.1" give the folder "7/2.1" under the root.
        return new File(getRoot(context, toSdcard), appId + "/" + version);
    }

    /**
     * The folder that holds one sub-folder per unpacked mini-app (named by its app id).
     */
    public static File getRoot(Context context, boolean toSdcard) {
        // getExternalFilesDir can return null when external storage is unavailable; the internal
        // files folder is then used instead.
        File root = toSdcard ? context.getExternalFilesDir(null) : null;
        return new File(root != null ? root : context.getFilesDir(), "miniapp");
    }

    static void unzip(InputStream in, File target) throws IOException {
        // The trailing separator makes the prefix test below require a path inside the folder, so
        // a sibling whose name merely starts with the same text does not pass.
        String base = target.getCanonicalPath() + File.separator;
        try (ZipInputStream zip = new ZipInputStream(in)) {
            byte[] buffer = new byte[8192];
            // Entries are read one after another from the stream; each read below returns only the
            // data of the current entry.
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                File file = new File(target, entry.getName());
                // An entry may not leave the target folder ("../").
                if (!file.getCanonicalPath().startsWith(base)) {
                    throw new IOException("bad entry " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // The parent folders are created here because a zip need not list them as entries
                // of their own.
                file.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // read returns -1 at the end of the current entry, which ends the copy for
                    // this file.
                    for (int n; (n = zip.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        }
    }
}
