/*
 * Implements the disk contract with the CloudDisk client's calls, which fill an out-parameter.
 * Each call is wrapped in fetch along with a conversion into DiskFileInfoVo. List and
 * single-record queries go through the files and file helpers, which stamp every result with the
 * caller's orgId. Delete and download also update the local disk table, so the record of
 * downloaded copies follows every successful delete or download.
 */
package com.belrebex.qoffice.biz.clouddisk.data;

import android.util.Base64;

import com.belrebex.base.component.aace.wrapper.MutableString;
import com.belrebex.base.core.BaseManager;
import com.belrebex.base.core.db.entity.CloudDiskFileEntity;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.core.db.DatabaseManager;
import com.belrebex.protocol.clouddisk.CloudDiskClient;
import com.belrebex.protocol.clouddisk.DiskFile;
import com.belrebex.qoffice.biz.clouddisk.model.DiskFileInfoVo;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * CloudDiskManager over the "CloudDisk" service.
 */
public class CloudDiskManagerImpl extends BaseManager implements CloudDiskManager {

    @Override
    public Observable<List<DiskFileInfoVo>> smallSearch(long orgId, long shareId, int shareType, String key) {
        // fetch is given a factory for an empty holder, the client call that fills it, and the
        // conversion of the filled holder.
        return files(orgId, list -> CloudDiskClient.get().search(orgId, shareType, shareId, key, list));
    }

    @Override
    public Observable<List<DiskFileInfoVo>> bigSearch(String key, long orgId) {
        // The same search call as smallSearch, with shareType -1 and shareId 0 in place of a
        // single share.
        return files(orgId, list -> CloudDiskClient.get().search(orgId, -1, 0, key, list));
    }

    @Override
    public Completable delData(DiskFileInfoVo file) {
        return Completable.create(emitter -> {
            // When the connectivity check fails, the lambda returns at once. Nothing below signals
            // the emitter on that path, so ending the stream is left to the check, which is handed
            // the emitter.
            if (!isThereInternetConnection(emitter)) return;
            int code = CloudDiskClient.get().delete(file.orgId, file.id);
            // Any non-zero code counts as a failure. tryOnError drops the error instead of
            // throwing it if the subscriber has already disposed.
            if (code != 0) {
                emitter.tryOnError(new AceException(code));
                return;
            }
            // The local record is removed only after the server confirms, so a failed delete
            // leaves the database still knowing the downloaded copy.
            DatabaseManager.getInstance().getDbDiskManager().deleteFileInfo(file.orgId, file.id);
            emitter.onComplete();
        });
    }

    @Override
    public Observable<List<DiskFileInfoVo>> getFileList(long orgId, int shareType, long shareId, long parentId) {
        return files(orgId, list -> CloudDiskClient.get().list(orgId, shareType, shareId, parentId, list));
    }

    @Override
    public Observable<DiskFileInfoVo> getFileInfo(long orgId, long fileId) {
        return file(orgId, file -> CloudDiskClient.get().getFile(orgId, fileId, file));
    }

    @Override
    public Observable<DiskFileInfoVo> createDir(long orgId, int shareType, long shareId, long parentId, String name) {
        return file(orgId, dir -> CloudDiskClient.get().createDir(orgId, shareType, shareId, parentId, name, dir));
    }

    @Override
    public Observable<File> download(DiskFileInfoVo file, File folder) {
        // The content comes back as a Base64 string in a MutableString, which the mapping decodes
        // and writes to disk.
        return fetch(MutableString::new, content -> CloudDiskClient.get().download(file.orgId, file.id, content), content -> {
            folder.mkdirs();
            // new File(name).getName() keeps only the last path segment, so a name such as a/b.pdf
            // is saved as b.pdf directly in folder.
            File target = new File(folder, new File(file.name).getName());
            // Another file of that name is already here: this one goes into a folder of its own.
            if (target.exists()) {
                // The org and file ids make the subfolder unique to the file, for example
                // 5_42/report.pdf for org 5, file 42. A later download of that same file writes
                // into the same subfolder again.
                File fileDir = new File(folder, file.orgId + "_" + file.id);
                fileDir.mkdirs();
                target = new File(fileDir, target.getName());
            }
            // try-with-resources closes the stream even if write throws. The exception then leaves
            // this lambda, so the database record below is never written.
            try (FileOutputStream out = new FileOutputStream(target)) {
                out.write(Base64.decode(content.get(), Base64.DEFAULT));
            }
            // The entity stores the path actually written, which may be the subfolder one.
            // DownloadFileActivity.show looks it up by org, share type, share and file id.
            CloudDiskFileEntity entity = new CloudDiskFileEntity(file.orgId, file.shareType, file.shareId, file.id, target.getPath());
            DatabaseManager.getInstance().getDbDiskManager().saveFileInfo(entity);
            // Setting localPath on the caller's own object lets a screen holding it switch to
            // opening the copy without another query.
            file.localPath = target.getPath();
            return target;
        });
    }

    /**
     * Used by the list and both searches: the client fills an ArrayList of DiskFile, and each
     * entry is converted in order with the given orgId.
     */
    private Observable<List<DiskFileInfoVo>> files(long orgId, Fetch<List<DiskFile>> call) {
        return fetch(ArrayList::new, call, files -> {
            List<DiskFileInfoVo> list = new ArrayList<>();
            for (DiskFile file : files) {
                list.add(toVo(orgId, file));
            }
            return list;
        });
    }

    /**
     * Single-record variant: the client fills a fresh DiskFile, which becomes the one emitted
     * value object.
     */
    private Observable<DiskFileInfoVo> file(long orgId, Fetch<DiskFile> call) {
        return fetch(DiskFile::new, call, file -> toVo(orgId, file));
    }

    /**
     * Copies the server record field by field. orgId comes from the argument rather than the
     * record, and localPath stays null, so download state has to be looked up separately.
     */
    private static DiskFileInfoVo toVo(long orgId, DiskFile file) {
        DiskFileInfoVo vo = new DiskFileInfoVo();
        vo.id = file.id;
        vo.orgId = orgId;
        vo.shareType = (int) file.shareType;
        vo.shareId = file.shareId;
        vo.parentId = file.parentId;
        vo.name = file.name;
        vo.dir = file.dir;
        vo.size = file.size;
        vo.updateTime = file.updateTime;
        vo.creatorName = file.creatorName;
        return vo;
    }
}
