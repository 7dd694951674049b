/*
 * Extracts a zip archive with java.util.zip.ZipFile, writing each entry under destDir and
 * collecting the files it writes.
 */
package com.eldero.android.complat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 解压工具类
 */
public class ZipUtils {
    private ZipUtils() {
    }

    /**
     * 把 zipFile 解压到 destDir（不存在时创建），返回解压出的文件（不含目录）。
     * An unreadable or missing archive gives an empty list, which callers take as a failed unzip.
     */
    public static List<File> unzipFile(File zipFile, File destDir) {
        // Bad arguments give an empty immutable list instead of throwing.
        if (zipFile == null || destDir == null || !zipFile.isFile()) {
            return Collections.emptyList();
        }
        List<File> files = new ArrayList<>();
        try (ZipFile zip = new ZipFile(zipFile)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(destDir, entry.getName());
                // Canonical paths resolve ".." and symbolic links, so an entry such as "../x"
                // lands outside destDir and aborts the whole extraction. The separator suffix
                // stops a sibling such as dest2 from passing a prefix test against dest.
                String destPath = destDir.getCanonicalPath();
                String outPath = out.getCanonicalPath();
                if (!outPath.equals(destPath) && !outPath.startsWith(destPath + File.separator)) {
                    throw new IOException("entry outside destDir: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    // Directory entries are created but never added to the result.
                    if (!out.exists() && !out.mkdirs()) {
                        throw new IOException("mkdirs failed: " + out);
                    }
                    continue;
                }
                // A file entry can come without a directory entry before it, so its parents are
                // created here.
                File parent = out.getParentFile();
                if (parent != null && !parent.exists() && !parent.mkdirs()) {
                    throw new IOException("mkdirs failed: " + parent);
                }
                // An existing file at the same path is overwritten.
                try (InputStream in = zip.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    byte[] buf = new byte[8192];
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        os.write(buf, 0, len);
                    }
                }
                files.add(out);
            }
        } catch (IOException e) {
            // Any failure returns an empty list, but files written before it stay on disk.
            e.printStackTrace();
            return Collections.emptyList();
        }
        return files;
    }
}
