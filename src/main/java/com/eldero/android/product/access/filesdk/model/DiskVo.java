/*
 * Parcelable description of a file to open, so it can travel inside an Intent or Bundle. The
 * Parcel constructor and writeToParcel must read and write the nine fields in the same order and
 * with the same types, because a Parcel carries no field names. Only the name, size, download URL
 * and md5 have setters.
 */
package com.eldero.android.product.access.filesdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述 : 要预览或下载的文件：id、名称、大小、下载地址、本地路径、类型（0 企业通讯文件，1、2 按本地路径），
 * code / md5 用于定位缓存文件；isShowMask 为 true 时不显示底部功能区
 */
public class DiskVo implements Parcelable {

    private String fileId;
    private String fileName;
    private long fileSize;
    private String downloadUrl;
    private String filePath;
    private int type;
    private String code;
    private String md5;
    public boolean isShowMask;

    public DiskVo() {
    }

    /**
     * Called only through CREATOR. A new field needs a read here at the same position as its write
     * in writeToParcel.
     */
    protected DiskVo(Parcel in) {
        fileId = in.readString();
        fileName = in.readString();
        fileSize = in.readLong();
        downloadUrl = in.readString();
        filePath = in.readString();
        type = in.readInt();
        code = in.readString();
        md5 = in.readString();
        // The boolean travels as one byte: true is written as 1, and any non-zero byte reads back
        // as true.
        isShowMask = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileId);
        dest.writeString(fileName);
        dest.writeLong(fileSize);
        dest.writeString(downloadUrl);
        dest.writeString(filePath);
        dest.writeInt(type);
        dest.writeString(code);
        dest.writeString(md5);
        dest.writeByte((byte) (isShowMask ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * CREATOR is the static field Parcel looks up by name to rebuild instances; newArray supports
     * typed arrays.
     */
    public static final Creator<DiskVo> CREATOR = new Creator<DiskVo>() {
        @Override
        public DiskVo createFromParcel(Parcel in) {
            return new DiskVo(in);
        }

        @Override
        public DiskVo[] newArray(int size) {
            return new DiskVo[size];
        }
    };

    public String getFileId() {
        return fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getType() {
        return type;
    }

    public String getCode() {
        return code;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
