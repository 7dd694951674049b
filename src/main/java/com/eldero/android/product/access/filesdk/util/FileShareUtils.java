/*
 * Delegates to FileUtils.getExtensionName, so sharing and preview code share the same lowercase
 * extension rule.
 */
package com.eldero.android.product.access.filesdk.util;

/**
 * 描述 : 文件分享用到的文件名工具
 */
public class FileShareUtils {

    private FileShareUtils() {
    }

    /**
     * 最后一个点之后的扩展名（小写），例如 "a.PDF" 得到 "pdf"；没有扩展名时为 ""
     */
    public static String getExtensionName(String filename) {
        return FileUtils.getExtensionName(filename);
    }
}
