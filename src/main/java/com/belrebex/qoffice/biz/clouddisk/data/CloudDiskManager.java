/*
 * Contract for the cloud disk's remote operations, each returned as an RxJava stream so the caller
 * picks the threads. Queries emit value objects that carry orgId and the share fields. Later calls
 * such as delData and download read those fields back from the same object, so it must come from a
 * query or have them set by hand.
 */
package com.belrebex.qoffice.biz.clouddisk.data;

import com.belrebex.qoffice.biz.clouddisk.model.DiskFileInfoVo;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.io.File;
import java.util.List;

/**
 * The cloud disk's server calls; a failed call ends the stream with an AceException of its code.
 */
public interface CloudDiskManager {

    /**
     * Files whose name holds key, in one share.
     */
    Observable<List<DiskFileInfoVo>> smallSearch(long orgId, long shareId, int shareType, String key);

    /**
     * Files whose name holds key, in all of the organisation's shares.
     */
    Observable<List<DiskFileInfoVo>> bigSearch(String key, long orgId);

    Completable delData(DiskFileInfoVo file);

    /**
     * The files of a folder (parentId 0: the share's top).
     */
    Observable<List<DiskFileInfoVo>> getFileList(long orgId, int shareType, long shareId, long parentId);

    Observable<DiskFileInfoVo> getFileInfo(long orgId, long fileId);

    /**
     * Emits the new folder, created under parentId, where 0 means the share's top.
     */
    Observable<DiskFileInfoVo> createDir(long orgId, int shareType, long shareId, long parentId, String name);

    /**
     * Downloads the file into the folder; emits the file written, which the local database then
     * names as the file's copy.
     */
    Observable<File> download(DiskFileInfoVo file, File folder);
}
