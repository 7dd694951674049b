/*
 * Static helpers for local files and Android content Uris: existence checks, recursive delete and
 * size, copying, and turning a Uri into a readable local path. A blank path becomes a null File
 * first, so every File-taking method treats null as failure (false or -1). File copies and Uri
 * copies both end in writeStream, which overwrites its destination. getPathFromUri may leave a
 * copy in the app cache, and nothing here removes it.
 */
package com.eldero.android.complat;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件相关工具类
 */
public class FileUtils {
    private FileUtils() {
    }

    /**
     * 路径为空白时返回 null
     */
    public static File getFileByPath(String filePath) {
        // isSpace counts null, "" and whitespace-only strings such as "  " as blank, so all three
        // give null instead of a File.
        return StringUtils.isSpace(filePath) ? null : new File(filePath);
    }

    public static boolean isFileExists(String filePath) {
        return isFileExists(getFileByPath(filePath));
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    public static boolean deleteDir(String dirPath) {
        return deleteDir(getFileByPath(dirPath));
    }

    /**
     * 删除目录及其中全部内容；目录不存在也算成功
     */
    public static boolean deleteDir(File dir) {
        // A blank path arrives here as null and fails.
        if (dir == null) {
            return false;
        }
        // Nothing to remove counts as done, so deleting the same path twice returns true both
        // times.
        if (!dir.exists()) {
            return true;
        }
        if (!dir.isDirectory()) {
            return false;
        }
        // listFiles gives null for an unreadable directory; the loop is then skipped and the final
        // delete decides the result.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    // Stops at the first failure, and entries already deleted stay deleted, so
                    // false can leave the tree partly emptied.
                    if (!file.delete()) {
                        return false;
                    }
                } else if (file.isDirectory() && !deleteDir(file)) {
                    return false;
                }
            }
        }
        // A directory can only be removed once it is empty, so this runs after the loop; its
        // result is the method's result.
        return dir.delete();
    }

    /**
     * 文件字节数；不是文件时为 -1
     */
    public static long getFileLength(File file) {
        // -1 covers null, a missing path and a directory, so it never collides with a real empty
        // file's 0.
        return file != null && file.isFile() ? file.length() : -1;
    }

    /**
     * 目录下全部文件的字节数之和；不是目录时为 -1
     */
    public static long getDirLength(String dirPath) {
        File dir = getFileByPath(dirPath);
        if (dir == null || !dir.isDirectory()) {
            return -1;
        }
        return dirLength(dir);
    }

    /**
     * Recurses into subdirectories and adds length() for everything else, e.g. a.txt (10 bytes)
     * plus sub/b.txt (5 bytes) gives 15; an unreadable directory adds 0.
     */
    private static long dirLength(File dir) {
        long len = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                len += file.isDirectory() ? dirLength(file) : file.length();
            }
        }
        return len;
    }

    /**
     * 复制文件，目标所在目录不存在时创建；目标已存在时覆盖
     */
    public static boolean copyFile(String srcFilePath, String destFilePath) {
        File src = getFileByPath(srcFilePath);
        File dest = getFileByPath(destFilePath);
        // Copying a file onto itself is refused because writeStream truncates the destination
        // before anything is read from the source.
        if (src == null || dest == null || !src.isFile() || src.equals(dest)) {
            return false;
        }
        File parent = dest.getParentFile();
        // Missing parent directories are created, and failure ends the copy before any stream is
        // opened.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try (InputStream in = new FileInputStream(src)) {
            return writeStream(in, dest);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Uri 对应的本地路径：file 直接取路径；content 先查 _data 列，查不到时把内容复制到缓存目录再返回该副本的路径
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri without a scheme is treated like a file Uri, so a plain path parsed into a Uri
        // comes back unchanged.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            return null;
        }
        ContentResolver resolver = context.getContentResolver();
        // First try: the MediaStore _data column, used only if it names a file that exists right
        // now.
        String path = queryColumn(resolver, uri, MediaStore.MediaColumns.DATA);
        if (!StringUtils.isEmpty(path) && new File(path).exists()) {
            return path;
        }
        // Second try: copy the content into the cache, named by its display name, or by the
        // current time in milliseconds when the provider gives none.
        String name = queryColumn(resolver, uri, OpenableColumns.DISPLAY_NAME);
        if (StringUtils.isSpace(name)) {
            name = String.valueOf(System.currentTimeMillis());
        }
        // getName keeps only the last segment, so a display name "a/b.jpg" becomes
        // uri_files/b.jpg; two Uris with the same name share one copy, and the later one
        // overwrites it.
        File copy = new File(new File(context.getCacheDir(), "uri_files"), new File(name).getName());
        File parent = copy.getParentFile();
        // The mkdirs result is not checked; if it fails, writeStream cannot open the copy and null
        // is returned.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = resolver.openInputStream(uri)) {
            if (in != null && writeStream(in, copy)) {
                return copy.getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * getPathFromUri 所得路径对应的文件；得不到路径时为 null
     */
    public static File getFileFromUri(Context context, Uri uri) {
        String path = getPathFromUri(context, uri);
        return StringUtils.isEmpty(path) ? null : new File(path);
    }

    /**
     * Reads one column of the first row only, and gives null when there is no cursor, no row, no
     * such column, or the query throws. The cursor is closed by try-with-resources.
     */
    private static String queryColumn(ContentResolver resolver, Uri uri, String column) {
        try (Cursor cursor = resolver.query(uri, new String[]{column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Copies in 8 KB chunks until read returns -1. The caller owns and closes in, and a failed
     * write can leave dest partly written.
     */
    private static boolean writeStream(InputStream in, File dest) {
        try (OutputStream out = new FileOutputStream(dest)) {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
