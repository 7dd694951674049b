/*
 * Mutable record for one download. The constructor sets the identity and target fields. savePath,
 * fileType, currentSize and currentProgress start at null or 0 and are set afterwards, through
 * public fields or setSavePath.
 */
package com.eldero.android.product.access.filesdk.model;

/**
 * 描述 : 一个下载任务的信息与进度：地址、保存路径、总大小、已下载大小与百分比
 */
public class DownLoadFileInfo {

    public long fId;
    public String name;
    public String hashval;
    public String url;
    public String savePath;
    /** 1：按地址的 MD5 存到缓存目录预览；其余按 savePath 保存 */
    public int fileType;
    public long fileSize;
    public long currentSize;
    public int currentProgress;

    public DownLoadFileInfo() {
    }

    public DownLoadFileInfo(long fId, String name, long fileSize, String hashval, String url) {
        this.fId = fId;
        this.name = name;
        this.fileSize = fileSize;
        this.hashval = hashval;
        this.url = url;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }
}
