/*
 * Wraps the CloudDisk operations as blocking calls through ServiceClient. Each method passes an
 * operation name and its arguments to call, then hands the Reply to vector, to struct or to its
 * own decoding to fill the caller's holder. The client is one eager instance, created when the
 * class loads.
 */
package com.belrebex.protocol.clouddisk;

import com.belrebex.base.component.aace.handler.ServiceClient;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.wrapper.MutableString;

import java.util.List;

/**
 * Client stub for the "CloudDisk" service: the files of an organisation's shares. Blocking calls;
 * each returns the service's result code (0: done).
 */
public class CloudDiskClient extends ServiceClient {

	/**
	 * Built at class load, so get needs no lock, and the private constructor prevents other
	 * instances.
	 */
	private static final CloudDiskClient INSTANCE = new CloudDiskClient();

	private CloudDiskClient() {
		super("CloudDisk");
	}

	public static CloudDiskClient get() {
		return INSTANCE;
	}

	/**
	 * Files whose name holds key, in one share, or in all of the organisation's shares when
	 * shareType is -1.
	 */
	public int search(long orgId, int shareType, long shareId, String key, List<DiskFile> files) {
		// vector is given DiskFile::new so it can make one fresh DiskFile per returned entry.
		return vector(call("search", orgId, shareType, shareId, key), files, DiskFile::new);
	}

	/**
	 * The files of a folder (parentId 0: the share's top).
	 */
	public int list(long orgId, int shareType, long shareId, long parentId, List<DiskFile> files) {
		return vector(call("list", orgId, shareType, shareId, parentId), files, DiskFile::new);
	}

	public int getFile(long orgId, long fileId, DiskFile file) {
		return struct(call("getFile", orgId, fileId), file);
	}

	public int delete(long orgId, long fileId) {
		// Only the result code is used; anything else in the reply is ignored.
		return call("delete", orgId, fileId).ret;
	}

	public int createDir(long orgId, int shareType, long shareId, long parentId, String name, DiskFile dir) {
		return struct(call("createDir", orgId, shareType, shareId, parentId, name), dir);
	}

	/**
	 * A file's content, Base64.
	 */
	public int download(long orgId, long fileId, MutableString content) {
		Reply r = call("download", orgId, fileId);
		// A nonzero code returns before content is touched.
		if (r.ret != 0) return r.ret;
		// A reply with no fields counts as a decode failure, not as empty content.
		if (r.fields == null) return DEF_ERR_RET;
		try {
			// content is set only when the string reads cleanly; on PackException it keeps its old
			// value and DEF_ERR_RET is returned.
			content.set(string(r.fields));
			return 0;
		} catch (PackException e) {
			return DEF_ERR_RET;
		}
	}
}
