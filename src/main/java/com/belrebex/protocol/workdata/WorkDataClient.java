/*
 * Asks the WorkData service for one figure of an organisation. __packGetWorkData builds the exact
 * request, invoke sends it and waits, and __unpackGetWorkData turns the reply into a result code
 * and fills the caller's MutableLong. The client is one shared instance, made on the first call of
 * get.
 */
package com.belrebex.protocol.workdata;

import com.belrebex.base.component.aace.handler.AaceCaller;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.PackData;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.wrapper.MutableLong;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Generated client stub for the "WorkData" service: figures of the workbench.
 */
public class WorkDataClient extends AaceCaller {

	private static ReentrantLock uniqLock_ = new ReentrantLock();
	private static WorkDataClient uniqInstance = null;

	public static WorkDataClient get() {
		// The check outside the lock is a fast path; the check under the lock makes sure that
		// threads arriving together create only one client.
		if (uniqInstance != null) return uniqInstance;
		uniqLock_.lock();
		try {
			if (uniqInstance != null) return uniqInstance;
			uniqInstance = new WorkDataClient();
		} finally {
			uniqLock_.unlock();
		}
		return uniqInstance;
	}

	public static byte[] __packGetWorkData(int dataId, long orgId) {
		PackData pkData = new PackData();
		// Size is counted as packData writes it: 1 for the field-count byte, then a tag plus the
		// value for the int dataId and for the long orgId.
		int size = 1;
		size += 1+PackData.getSize(dataId);
		size += 1+PackData.getSize(orgId);
		byte[] pkBuff = new byte[size];
		pkData.resetOutBuff(pkBuff);
		pkData.packByte((byte)2);
		pkData.packByte((byte)2);
		pkData.packInt(dataId);
		pkData.packByte((byte)2);
		pkData.packLong(orgId);
		return pkBuff;
	}

	public static int __unpackGetWorkData(ResponseNode rsp, MutableLong value) {
		int defErrRet = -90006;
		int ret = rsp.getRetcode();
		if (ret != 0) return ret;
		PackData pkData = new PackData();
		pkData.resetInBuff(rsp.getRspdata());
		try {
			// The body's first int is the service's result code.
			ret = pkData.unpackInt();
		} catch (PackException e) {
			return defErrRet;
		}
		try {
			// The out block must hold at least 1 field, and the tag must be the one written before
			// longs, before value is set.
			if (pkData.unpackByte() < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			value.set(pkData.unpackLong());
		} catch (PackException e) {
			// As in the other clients, a nonzero service code is returned in place of defErrRet
			// when the value is missing; value is then left as it was.
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}

	public int getWorkData(int dataId, long orgId, MutableLong value) {
		// Defaults: timeout 10000 and needUniqSeq true.
		return getWorkData(dataId, orgId, value, 10000, true);
	}

	public int getWorkData(int dataId, long orgId, MutableLong value, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packGetWorkData(dataId, orgId);
		ResponseNode outParam = invoke("WorkData", "getWorkData", inParam, timeout, needUniqSeq);
		return __unpackGetWorkData(outParam, value);
	}
}
