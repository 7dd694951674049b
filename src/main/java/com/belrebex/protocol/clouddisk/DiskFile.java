/*
 * Holds one file or folder record for the CloudDisk client, packed and read through
 * ServiceClient's helpers. size, packData and unpackData list the same nine fields in the same
 * order, and that order is the wire layout, so all three must change together.
 */
package com.belrebex.protocol.clouddisk;

import com.belrebex.base.component.aace.handler.ServiceClient;
import com.belrebex.base.component.aace.packer.PackData;
import com.belrebex.base.component.aace.packer.PackException;

/**
 * Struct of "CloudDisk": a file or folder in a share (a disk space) of an organisation.
 */
public class DiskFile implements ServiceClient.Struct {

	public long id;
	public long shareType;
	public long shareId;
	public long parentId;
	public String name = "";
	public boolean dir;
	public long size;
	public long updateTime;
	public String creatorName = "";

	public int size() {
		return ServiceClient.sizeOf(id, shareType, shareId, parentId, name, dir, size, updateTime, creatorName);
	}

	public void packData(PackData pk) {
		ServiceClient.pack(pk, id, shareType, shareId, parentId, name, dir, size, updateTime, creatorName);
	}

	public void unpackData(PackData pk) throws PackException {
		// 9 is the number of fields read below and must be kept in step with them.
		ServiceClient.count(pk, 9);
		// Each read overwrites its field at once, so a failure partway leaves a mix of new and old
		// values.
		id = ServiceClient.number(pk);
		shareType = ServiceClient.number(pk);
		shareId = ServiceClient.number(pk);
		parentId = ServiceClient.number(pk);
		name = ServiceClient.string(pk);
		dir = ServiceClient.bool(pk);
		size = ServiceClient.number(pk);
		updateTime = ServiceClient.number(pk);
		creatorName = ServiceClient.string(pk);
	}
}
