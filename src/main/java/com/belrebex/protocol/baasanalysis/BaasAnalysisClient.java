/*
 * Sends one analytics event to the service's dotByClient call and blocks in invoke until the reply
 * comes back. The event struct is packed after a field count and a struct tag. The reply carries
 * only a return code. get returns one shared instance, created on first use under a lock.
 */
package com.belrebex.protocol.baasanalysis;

import com.belrebex.base.component.aace.handler.AaceCaller;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.PackData;
import com.belrebex.base.component.aace.packer.PackException;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Generated client stub for the "BaasAnalysis" service.
 */
public class BaasAnalysisClient extends AaceCaller {

	private static ReentrantLock uniqLock_ = new ReentrantLock();
	private static BaasAnalysisClient uniqInstance = null;

	public static BaasAnalysisClient get() {
		if (uniqInstance != null) return uniqInstance;
		uniqLock_.lock();
		try {
			if (uniqInstance != null) return uniqInstance;
			uniqInstance = new BaasAnalysisClient();
		} finally {
			uniqLock_.unlock();
		}
		return uniqInstance;
	}

	public static byte[] __packDotByClient(DotInfoDTO dotInfo) {
		PackData pkData = new PackData();
		// The buffer holds field count 1, then the struct tag 6, then the struct itself; size()
		// already counts the struct's own field-count byte.
		byte[] pkBuff = new byte[1+1+dotInfo.size()];
		pkData.resetOutBuff(pkBuff);
		pkData.packByte((byte)1);
		pkData.packByte((byte)6);
		dotInfo.packData(pkData);
		return pkBuff;
	}

	public static int __unpackDotByClient(ResponseNode rsp) {
		int defErrRet = -90006;
		int ret = rsp.getRetcode();
		// A non-zero call-level code is returned without reading the body. Otherwise the first int
		// of the body is the service's code, and a body with no int gives -90006.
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

	public int dotByClient(DotInfoDTO dotInfo) {
		// The short form uses a timeout of 10000 with needUniqSeq on.
		return dotByClient(dotInfo, 10000, true);
	}

	public int dotByClient(DotInfoDTO dotInfo, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packDotByClient(dotInfo);
		ResponseNode outParam = invoke("BaasAnalysis", "dotByClient", inParam, timeout, needUniqSeq);
		return __unpackDotByClient(outParam);
	}
}
