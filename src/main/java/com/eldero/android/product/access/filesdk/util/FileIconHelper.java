/*
 * Maps file extensions to an icon-font string and a color, both resource ids, and applies them to
 * a FileIcon view. The static block fills fileIconMap from the per-category extension lists and
 * collects every category except text into FILE_INDEX_TYPE_ALL. setFileIconRes looks up a path's
 * extension in the map and falls back to a gray loading icon.
 */
package com.eldero.android.product.access.filesdk.util;

import android.text.TextUtils;

import com.eldero.android.product.R;
import com.eldero.android.product.access.filesdk.view.widget.FileIcon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 文件图标对应hashMap
 */
public class FileIconHelper {
    /**
     * Each value is a pair {icon string resource, color resource}, and keys are stored lowercased.
     */
    private static HashMap<String, int[]> fileIconMap = new HashMap<>();
    //支持文档文件列表
    public static final List<String> FILE_INDEX_TYPE_DOC = Arrays.asList("doc", "dot", "docx",
            "docm", "dotm");
    //支持表格文件列表
    public static final List<String> FILE_INDEX_TYPE_XLS = Arrays.asList("xls", "xlsx", "xlt",
            "xltx", "xlsm", "xltm");
    //支持PPT文件列表
    public static final List<String> FILE_INDEX_TYPE_PPT = Arrays.asList("ppt", "pptx", "pptm",
            "pps", "ppsx");

    //支持PDF文件列表
    public static final List<String> FILE_INDEX_TYPE_PDF = Arrays.asList("pdf");

    //支持图片文件列表
    public static final List<String> FILE_INDEX_TYPE_PIC = Arrays.asList("jpg", "jpeg", "bmp",
            "gif", "png");

    //支持压缩文件列表
    public static final List<String> FILE_INDEX_TYPE_ZIP = Arrays.asList("zip", "rar");

    //支持音乐文件列表
    public static final List<String> FILE_INDEX_TYPE_AUDIO = Arrays.asList("mp3", "wav");

    //支持视频文件列表
    public static final List<String> FILE_INDEX_TYPE_VIDEO = Arrays.asList("rmvb", "mkv", "rm", "mp4",
            "wmv", "mpeg", "m4v", "3gp", "3gpp", "3g2", "3gpp2", "asf", "flv", "mov", "avi");

    //支持文本文件列表
    public static final List<String> FILE_INDEX_TYPE_TEXT = Arrays.asList("txt", "text");

    //支持所有文件类型
    public static final List<String> FILE_INDEX_TYPE_ALL = new ArrayList<>();

    static {
        //支持的所有文件类型
        FILE_INDEX_TYPE_ALL.clear();
        // The flag decides whether a category joins FILE_INDEX_TYPE_ALL; text passes false, so txt
        // and text still get icons but stay out of that list.
        addItem(FILE_INDEX_TYPE_PIC, new int[]{R.string.icon_font_image, R.color.c_a_yellow},true);
        addItem(FILE_INDEX_TYPE_DOC, new int[]{R.string.icon_font_word, R.color.c_a_blue},true);
        addItem(FILE_INDEX_TYPE_XLS, new int[]{R.string.icon_font_Excel, R.color.c_a_green},true);
        addItem(FILE_INDEX_TYPE_VIDEO, new int[]{R.string.icon_font_Video, R.color.c_a_yellow},true);
        addItem(FILE_INDEX_TYPE_PPT, new int[]{R.string.icon_font_PowerPoint, R.color.c_a_orange},true);
        addItem(FILE_INDEX_TYPE_TEXT, new int[]{R.string.icon_font_Text, R.color.c_a_blue},false);
        addItem(FILE_INDEX_TYPE_AUDIO, new int[]{R.string.icon_font_music, R.color.c_a_blue},true);
        addItem(FILE_INDEX_TYPE_ZIP, new int[]{R.string.icon_font_zip, R.color.c_vip},true);
        addItem(FILE_INDEX_TYPE_PDF, new int[]{R.string.icon_font_PDF, R.color.c_caution},true);
    }

    /**
     * Only FILE_INDEX_TYPE_ALL, an ArrayList, is appended to, because the category lists come from
     * Arrays.asList and are fixed-size. A later call for the same extension would replace the
     * earlier icon pair.
     */
    private static void addItem(List<String> exts, int[] imgId,boolean addItem) {
        if (CollectionsUtil.isNotEmpty(exts)) {
            if (addItem) FILE_INDEX_TYPE_ALL.addAll(exts);
            for (String ext : exts) {
                fileIconMap.put(ext.toLowerCase(), imgId);
            }
        }
    }

    public static String getFileName(String path) {
        // Returns the text after the last "/": "/a/b/c.txt" gives "c.txt", and a path with no
        // slash comes back whole because lastIndexOf returns -1.
        return path.substring(path.lastIndexOf("/") + 1);
    }

    public static boolean isOffice(String ext) {
        // Matching is exact and case-sensitive against the lists, so "PDF" gives false while "pdf"
        // and "txt" give true.
        return FILE_INDEX_TYPE_TEXT.contains(ext) || FILE_INDEX_TYPE_PPT.contains(ext)
                || FILE_INDEX_TYPE_DOC.contains(ext) || FILE_INDEX_TYPE_XLS.contains(ext) || FILE_INDEX_TYPE_PDF.contains(ext);
    }

    public static boolean setFileIconRes(FileIcon fileImg, String filePath, String smallImgUrl) {
        boolean result = false;
        if (!TextUtils.isEmpty(filePath)) {
            String ext = FileUtils.getExtensionName(filePath);
            int[] imgId = fileIconMap.get(ext);
            // true is returned only from this branch; an empty path or an unknown extension shows
            // the gray loading icon and yields false.
            if (imgId != null) {
                fileImg.setIcon(imgId[0]);
                fileImg.setIconColor(imgId[1]);
                result = true;
            } else {
                fileImg.setIcon(R.string.icon_font_jiazai);
                fileImg.setIconColor(R.color.c_gray3);
            }
        } else {
            fileImg.setIcon(R.string.icon_font_jiazai);
            fileImg.setIconColor(R.color.c_gray3);
        }
        // Requests a redraw after the icon change. Afterward, a non-empty smallImgUrl is passed to
        // the same view.
        fileImg.invalidate();
        if (!TextUtils.isEmpty(smallImgUrl))
            fileImg.setImageURI(smallImgUrl);
        return result;
    }
}
