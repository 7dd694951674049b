/*
 * Serializable file record. id, name, fileSize and hashval are public fields written directly,
 * while filePath is private and has only a getter.
 */
package com.eldero.android.product.access.filesdk.model;

import java.io.Serializable;

/**
 * 描述 : 云盘文件信息：id、名称、大小、哈希值与本地保存路径
 */
public class BaseFileInfo implements Serializable {

    public long id;
    public String name;
    public long fileSize;
    public String hashval;
    private String filePath;

    public String getName() {
        return name;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getFilePath() {
        return filePath;
    }
}
