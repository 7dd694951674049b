/*
 * Blocking client for one UserStorageCenter call: the static pack method builds the request bytes,
 * invoke sends them, and the static unpack method turns the reply into a result code. Callers
 * share one instance from get.
 */
package com.belrebex.protocol.userstoragecenter;

import com.belrebex.base.component.aace.handler.AaceCaller;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.PackData;
import com.belrebex.base.component.aace.packer.PackException;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Generated client stub for the "UserStorageCenter" service.
 */
public class UserStorageCenterClient extends AaceCaller {

	private static ReentrantLock uniqLock_ = new ReentrantLock();
	private static UserStorageCenterClient uniqInstance = null;

	/**
	 * Skips the lock once the instance exists; the check repeated under the lock stops two first
	 * callers from each constructing one.
	 */
	public static UserStorageCenterClient get() {
		if (uniqInstance != null) return uniqInstance;
		uniqLock_.lock();
		try {
			if (uniqInstance != null) return uniqInstance;
			uniqInstance = new UserStorageCenterClient();
		} finally {
			uniqLock_.unlock();
		}
		return uniqInstance;
	}

	/**
	 * Stores the organisation chosen by the user of this connection's session.
	 */
	public static byte[] __packSetUidOrg(long orgId) {
		PackData pkData = new PackData();
		// 1 for the field count, 1 for orgId's tag, then getSize of orgId.
		byte[] pkBuff = new byte[1+1+PackData.getSize(orgId)];
		pkData.resetOutBuff(pkBuff);
		pkData.packByte((byte)1);
		pkData.packByte((byte)2);
		pkData.packLong(orgId);
		return pkBuff;
	}

	public static int __unpackSetUidOrg(ResponseNode rsp) {
		int defErrRet = -90006;
		int ret = rsp.getRetcode();
		// A nonzero code on the response node is returned before the body is read; a body whose
		// result code can't be read gives -90006.
		if (ret != 0) return ret;
		PackData pkData = new PackData();
		pkData.resetInBuff(rsp.getRspdata());
		try {
			ret = pkData.unpackInt();
		} catch (PackException e) {
			return defErrRet;
		}
		return ret;
	}

	public int setUidOrg(long orgId) {
		return setUidOrg(orgId, 10000, true);
	}

	public int setUidOrg(long orgId, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packSetUidOrg(orgId);
		ResponseNode outParam = invoke("UserStorageCenter", "setUidOrg", inParam, timeout, needUniqSeq);
		return __unpackSetUidOrg(outParam);
	}
}
