/*
 * Deletes a tag group of an organisation through the BaasTag service. delTagGroup packs orgId and
 * bId with __packDelTagGroup, sends them with invoke under the service and method names, and
 * decodes the service code and its message with __unpackDelTagGroup. The static get hands out one
 * shared client.
 */
package com.belrebex.protocol.baastag;

import com.belrebex.base.component.aace.handler.AaceCaller;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.PackData;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.wrapper.MutableString;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Generated client stub for the "BaasTag" service: the tag groups of an organisation.
 */
public class BaasTagClient extends AaceCaller {

	private static ReentrantLock uniqLock_ = new ReentrantLock();
	private static BaasTagClient uniqInstance = null;

	/**
	 * Double-checked creation: once the instance is set it is returned without locking, and the
	 * re-check under the lock means only one of two racing first callers constructs it.
	 */
	public static BaasTagClient get() {
		if (uniqInstance != null) return uniqInstance;
		uniqLock_.lock();
		try {
			if (uniqInstance != null) return uniqInstance;
			uniqInstance = new BaasTagClient();
		} finally {
			uniqLock_.unlock();
		}
		return uniqInstance;
	}

	public static byte[] __packDelTagGroup(long orgId, long bId) {
		PackData pkData = new PackData();
		// Adds the count byte, then for each of the two longs one tag byte plus its packed size,
		// so the buffer is filled exactly.
		int size = 1;
		size += 1+PackData.getSize(orgId);
		size += 1+PackData.getSize(bId);
		byte[] pkBuff = new byte[size];
		pkData.resetOutBuff(pkBuff);
		// Two fields, both tagged 2, in the order orgId then bId; swapping the arguments swaps
		// them on the wire.
		pkData.packByte((byte)2);
		pkData.packByte((byte)2);
		pkData.packLong(orgId);
		pkData.packByte((byte)2);
		pkData.packLong(bId);
		return pkBuff;
	}

	public static int __unpackDelTagGroup(ResponseNode rsp, MutableString errMsg) {
		// Result when the body cannot be read and no nonzero service code is available.
		int defErrRet = -90006;
		int ret = rsp.getRetcode();
		// A nonzero transport code ends decoding at once, and errMsg is not touched.
		if (ret != 0) return ret;
		PackData pkData = new PackData();
		pkData.resetInBuff(rsp.getRspdata());
		try {
			// The service code comes first in the body; without it the call yields defErrRet.
			ret = pkData.unpackInt();
		} catch (PackException e) {
			return defErrRet;
		}
		try {
			// One field is required, and it must be tagged 3, a string, before it is stored in
			// errMsg.
			if (pkData.unpackByte() < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			errMsg.set(pkData.unpackString());
		} catch (PackException e) {
			// If the message is missing or malformed, a nonzero service code still comes back (12
			// stays 12), while code 0 becomes -90006 so a broken reply is not taken as success.
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}

	public int delTagGroup(long orgId, long bId, MutableString errMsg) {
		// Defaults: timeout 10000, unique sequence requested.
		return delTagGroup(orgId, bId, errMsg, 10000, true);
	}

	public int delTagGroup(long orgId, long bId, MutableString errMsg, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packDelTagGroup(orgId, bId);
		ResponseNode outParam = invoke("BaasTag", "delTagGroup", inParam, timeout, needUniqSeq);
		return __unpackDelTagGroup(outParam, errMsg);
	}
}
