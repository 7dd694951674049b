/*
 * Calls the remote "Especially" service to add a list of user ids or to remove one id, through
 * AaceCaller's blocking invoke. Each public method packs its arguments with a static __pack helper
 * into a buffer sized beforehand. It then invokes the named method, with a 10000 timeout in the
 * short overloads, and decodes the reply with the matching __unpack helper. get lazily builds one
 * shared instance.
 */
package com.belrebex.protocol.especially;

import com.belrebex.base.component.aace.handler.AaceCaller;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.PackData;
import com.belrebex.base.component.aace.packer.PackException;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Generated client stub for the "Especially" service: the user's especially marked members.
 */
public class EspeciallyClient extends AaceCaller {

	private static ReentrantLock uniqLock_ = new ReentrantLock();
	private static EspeciallyClient uniqInstance = null;

	/**
	 * The first check skips the lock once the instance exists; the second, made under the lock,
	 * keeps two racing first callers from each building one.
	 */
	public static EspeciallyClient get() {
		if (uniqInstance != null) return uniqInstance;
		uniqLock_.lock();
		try {
			if (uniqInstance != null) return uniqInstance;
			uniqInstance = new EspeciallyClient();
		} finally {
			uniqLock_.unlock();
		}
		return uniqInstance;
	}

	public static byte[] __packAddEspecially(ArrayList<Long> uids) {
		PackData pkData = new PackData();
		// The buffer is sized before packing: one count byte, one tag byte, the element count,
		// then each id. For two ids a and b that is 1 + 1 + getSize(2) + getSize(a) + getSize(b).
		int size = 1;
		size += 1+PackData.getSize(uids.size());
		for (Long item : uids) size += PackData.getSize(item);
		byte[] pkBuff = new byte[size];
		pkData.resetOutBuff(pkBuff);
		pkData.packByte((byte)1);
		pkData.packByte((byte)4);
		pkData.packInt(uids.size());
		// Ids follow the count with no tag of their own, which is why the size above adds no tag
		// byte per element.
		for (Long item : uids) pkData.packLong(item);
		return pkBuff;
	}

	/**
	 * Returns the transport's code when it is nonzero, else the service's result code read from
	 * the reply, or -90006 when that code can't be read.
	 */
	public static int __unpackAddEspecially(ResponseNode rsp) {
		int defErrRet = -90006;
		int ret = rsp.getRetcode();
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

	public int addEspecially(ArrayList<Long> uids) {
		return addEspecially(uids, 10000, true);
	}

	public int addEspecially(ArrayList<Long> uids, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packAddEspecially(uids);
		ResponseNode outParam = invoke("Especially", "addEspecially", inParam, timeout, needUniqSeq);
		return __unpackAddEspecially(outParam);
	}

	public static byte[] __packDelEspecially(long uid) {
		PackData pkData = new PackData();
		int size = 1;
		size += 1+PackData.getSize(uid);
		byte[] pkBuff = new byte[size];
		pkData.resetOutBuff(pkBuff);
		pkData.packByte((byte)1);
		pkData.packByte((byte)2);
		pkData.packLong(uid);
		return pkBuff;
	}

	/**
	 * Decodes the same way as __unpackAddEspecially: the transport code first, then the service's
	 * code.
	 */
	public static int __unpackDelEspecially(ResponseNode rsp) {
		int defErrRet = -90006;
		int ret = rsp.getRetcode();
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

	public int delEspecially(long uid) {
		return delEspecially(uid, 10000, true);
	}

	public int delEspecially(long uid, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packDelEspecially(uid);
		ResponseNode outParam = invoke("Especially", "delEspecially", inParam, timeout, needUniqSeq);
		return __unpackDelEspecially(outParam);
	}
}
