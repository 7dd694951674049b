/*
 * Resolves a Uri to a file path. Document Uris from the external-storage and media providers are
 * first turned into a plain path or a MediaStore content Uri. Everything else, and anything those
 * branches cannot resolve, falls through to FileUtils.getPathFromUri.
 */
package com.eldero.android.product.plugin.file.util;

import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.eldero.android.complat.FileUtils;

import java.io.File;

/**
 * 描述 : 由 Uri 取文件绝对路径。文档 Uri（外部存储、媒体库）先换成对应的路径或媒体 Uri，
 * 其余交给 FileUtils.getPathFromUri（file 直接取路径，content 查 _data 列，查不到时复制到缓存目录）。
 */
public class GetFilePathFromUri {

    private GetFilePathFromUri() {
    }

    /**
     * @return 文件的绝对路径；取不到时为 null
     */
    public static String getFileAbsolutePath(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // "primary:DCIM/a.jpg" splits into "primary" and "DCIM/a.jpg". An id with a further
            // colon keeps only the text up to that colon in split[1].
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority) && split.length > 1
                    && "primary".equalsIgnoreCase(split[0])) {
                // Only primary storage is handled here, and the file must exist; otherwise the
                // original Uri is tried at the end.
                File file = new File(Environment.getExternalStorageDirectory(), split[1]);
                if (file.exists()) {
                    return file.getAbsolutePath();
                }
            } else if ("com.android.providers.media.documents".equals(authority) && split.length > 1) {
                // Types other than image, video or audio give null and fall back to the original
                // Uri.
                Uri base = "image".equals(split[0]) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        : "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : "audio".equals(split[0]) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : null;
                if (base != null) {
                    try {
                        // For example, "image:42" becomes the images content Uri with id 42
                        // appended.
                        String path = FileUtils.getPathFromUri(context,
                                ContentUris.withAppendedId(base, Long.parseLong(split[1])));
                        if (path != null) {
                            return path;
                        }
                    } catch (NumberFormatException ignored) {
                        // 非数字 id：按原 Uri 处理
                    }
                }
            }
        }
        return FileUtils.getPathFromUri(context, uri);
    }
}
