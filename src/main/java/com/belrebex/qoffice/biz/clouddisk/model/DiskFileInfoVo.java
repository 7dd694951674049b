/*
 * A mutable record filled by CloudDiskManagerImpl.toVo and passed between screens as a
 * Serializable extra. id, orgId, shareType and shareId together key the local download record.
 */
package com.belrebex.qoffice.biz.clouddisk.model;

import java.io.Serializable;

/**
 * A file or folder of a cloud-disk share; localPath: where it was downloaded to on this device
 * (null: not downloaded).
 */
public class DiskFileInfoVo implements Serializable {

    public long id;
    public long orgId;
    public int shareType;
    public long shareId;
    public long parentId;
    public String name;
    public boolean dir;
    public long size;
    public long updateTime;
    public String creatorName;
    public String localPath;

    public long getId() {
        return id;
    }
}
