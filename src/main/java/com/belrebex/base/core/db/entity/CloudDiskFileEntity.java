/*
 * Immutable record that ties a cloud-disk file, identified by organisation, share type, share id
 * and file id, to the path of its local copy.
 */
package com.belrebex.base.core.db.entity;

/**
 * A cloud-disk file downloaded to this device: which file, and where its copy is.
 */
public class CloudDiskFileEntity {

    public final long orgId;
    public final int shareType;
    public final long shareId;
    public final long fileId;
    public final String localPath;

    public CloudDiskFileEntity(long orgId, int shareType, long shareId, long fileId, String localPath) {
        this.orgId = orgId;
        this.shareType = shareType;
        this.shareId = shareId;
        this.fileId = fileId;
        this.localPath = localPath;
    }
}
