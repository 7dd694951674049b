/*
 * Resolves the preview cache directory, takes a lowercase extension from a file name, and detects
 * a file's real type from its first bytes. getTypeByFile reads up to 12 bytes and compares them
 * with fixed patterns through startsWith. For a zip header it opens the archive in officeZipType
 * to tell Office documents from plain zips. Every failure path yields an empty string or "zip"
 * instead of an exception.
 */
package com.eldero.android.product.access.filesdk.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 描述 : 文件组件的文件工具：缓存目录、扩展名、按文件内容判断类型
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * 预览文件的缓存目录（外部缓存下的 file，没有外部存储时用内部缓存），不存在时创建
     */
    public static String getCachePath(Context context) {
        // The external cache directory can be null when shared storage is unavailable, hence the
        // fallback to the internal cache.
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, "file");
        // The directory is created on demand, so callers can build file paths under the returned
        // path directly.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 最后一个点之后的扩展名（小写）；没有点或为空时为 ""
     */
    public static String getExtensionName(String filename) {
        if (TextUtils.isEmpty(filename)) {
            return "";
        }
        // lastIndexOf picks the final dot, so "a.tar.gz" yields "gz". A trailing dot, as in "a.",
        // yields "".
        int dot = filename.lastIndexOf('.');
        if (dot == -1) {
            return "";
        }
        return filename.substring(dot + 1).toLowerCase();
    }

    /**
     * 按文件头判断类型（pdf、png、jpg、gif、bmp、docx/xlsx/pptx、zip、rar、doc、mp4、mp3、wav）；认不出时为 ""
     */
    public static String getTypeByFile(File file) {
        // Twelve bytes covers the furthest check, the WAV marker at offsets 8 to 10.
        byte[] head = new byte[12];
        int n;
        try (InputStream in = new FileInputStream(file)) {
            // A single read may fill fewer bytes than the buffer. n is the count actually read, or
            // -1 for an empty file, which the next check rejects.
            n = in.read(head);
        } catch (IOException e) {
            return "";
        }
        // Four bytes is the minimum the start-of-file patterns need. Checks that look further test
        // n themselves.
        if (n < 4) {
            return "";
        }
        // Patterns are tried in this order and the first match decides the result.
        if (startsWith(head, '%', 'P', 'D', 'F')) return "pdf";
        if (startsWith(head, 0x89, 'P', 'N', 'G')) return "png";
        if ((head[0] & 0xff) == 0xFF && (head[1] & 0xff) == 0xD8) return "jpg";
        if (startsWith(head, 'G', 'I', 'F', '8')) return "gif";
        if (head[0] == 'B' && head[1] == 'M') return "bmp";
        // A zip header alone cannot name an Office file, so the archive's entry names decide.
        if (startsWith(head, 'P', 'K', 3, 4)) return officeZipType(file);
        if (startsWith(head, 'R', 'a', 'r', '!')) return "rar";
        if (startsWith(head, 0xD0, 0xCF, 0x11, 0xE0)) return "doc";
        if (startsWith(head, 'I', 'D', '3')) return "mp3";
        // The full 12 bytes are required because the WAV marker follows the RIFF header at offsets
        // 8 to 10.
        if (n >= 12 && startsWith(head, 'R', 'I', 'F', 'F') && head[8] == 'W' && head[9] == 'A' && head[10] == 'V') return "wav";
        // The mp4 marker sits at offsets 4 to 7 rather than at the start, and it is tested only
        // after every start-of-file pattern has failed.
        if (n >= 8 && head[4] == 'f' && head[5] == 't' && head[6] == 'y' && head[7] == 'p') return "mp4";
        return "";
    }

    /**
     * Both sides are masked to 0-255, so pattern values above 0x7F compare correctly against
     * Java's signed bytes. head must be at least as long as magic.
     */
    private static boolean startsWith(byte[] head, int... magic) {
        for (int i = 0; i < magic.length; i++) {
            if ((head[i] & 0xff) != (magic[i] & 0xff)) {
                return false;
            }
        }
        return true;
    }

    /** Office Open XML 文件是 zip：按其中的目录名分出 docx、xlsx、pptx */
    private static String officeZipType(File file) {
        // Entries are scanned in archive order and the first matching folder prefix wins. An
        // unreadable archive, or one without these prefixes, falls through to "zip".
        try (ZipFile zip = new ZipFile(file)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith("word/")) return "docx";
                if (name.startsWith("xl/")) return "xlsx";
                if (name.startsWith("ppt/")) return "pptx";
            }
        } catch (IOException ignored) {
        }
        return "zip";
    }
}
