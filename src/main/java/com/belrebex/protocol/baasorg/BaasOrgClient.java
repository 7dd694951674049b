/*
 * Asks the BaasOrg service, over a blocking call, for the organisations a user belongs to.
 * getOrgListByUid packs the uid with __packGetOrgListByUid, sends it through invoke, and decodes
 * the reply into the caller's list with __unpackGetOrgListByUid. The pack and unpack halves are
 * static and hold no state, and get hands out one shared client.
 */
package com.belrebex.protocol.baasorg;

import com.belrebex.base.component.aace.handler.AaceCaller;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.PackData;
import com.belrebex.base.component.aace.packer.PackException;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Generated client stub for the "BaasOrg" service.
 */
public class BaasOrgClient extends AaceCaller {

	private static ReentrantLock uniqLock_ = new ReentrantLock();
	private static BaasOrgClient uniqInstance = null;

	/**
	 * Lazily creates the one shared client: the first check skips the lock once an instance
	 * exists, and the second check, under the lock, keeps two racing first callers from both
	 * constructing one.
	 */
	public static BaasOrgClient get() {
		if (uniqInstance != null) return uniqInstance;
		uniqLock_.lock();
		try {
			if (uniqInstance != null) return uniqInstance;
			uniqInstance = new BaasOrgClient();
		} finally {
			uniqLock_.unlock();
		}
		return uniqInstance;
	}

	/**
	 * The organisations the user belongs to.
	 */
	public static byte[] __packGetOrgListByUid(long uid) {
		PackData pkData = new PackData();
		// Exact buffer size: one byte for the field count, one tag byte, then the packed uid.
		byte[] pkBuff = new byte[1+1+PackData.getSize(uid)];
		pkData.resetOutBuff(pkBuff);
		// Field count 1, then tag 2, the tag written before every int or long in these stubs, then
		// the value.
		pkData.packByte((byte)1);
		pkData.packByte((byte)2);
		pkData.packLong(uid);
		return pkBuff;
	}

	public static int __unpackGetOrgListByUid(ResponseNode rsp, ArrayList<BaasOrgInfo> orgList) {
		// Returned when the reply body cannot be decoded and the service gave no nonzero code of
		// its own.
		int defErrRet = -90006;
		int ret = rsp.getRetcode();
		// A nonzero transport code is returned unchanged, and orgList is left as it was.
		if (ret != 0) return ret;
		PackData pkData = new PackData();
		pkData.resetInBuff(rsp.getRspdata());
		try {
			// The body starts with the service's own result code; a body too short even for that
			// yields defErrRet.
			ret = pkData.unpackInt();
		} catch (PackException e) {
			return defErrRet;
		}
		try {
			// The reply must declare at least one field, and that field must carry tag 4, followed
			// by an element count.
			if (pkData.unpackByte() < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int orgListCount = pkData.unpackInt();
			// Cleared only after the header checks pass, so an early failure keeps the caller's
			// old contents, while a failure inside the loop leaves the items read so far.
			orgList.clear();
			for (int i = 0; i < orgListCount; i++) {
				BaasOrgInfo item = new BaasOrgInfo();
				item.unpackData(pkData);
				orgList.add(item);
			}
		} catch (PackException e) {
			// A decode failure reports the service code when it is nonzero: a truncated body after
			// code 7 returns 7, and after code 0 returns -90006.
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}

	public int getOrgListByUid(long uid, ArrayList<BaasOrgInfo> orgList) {
		// Default call: timeout 10000 and a unique sequence requested.
		return getOrgListByUid(uid, orgList, 10000, true);
	}

	public int getOrgListByUid(long uid, ArrayList<BaasOrgInfo> orgList, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packGetOrgListByUid(uid);
		ResponseNode outParam = invoke("BaasOrg", "getOrgListByUid", inParam, timeout, needUniqSeq);
		return __unpackGetOrgListByUid(outParam, orgList);
	}
}
