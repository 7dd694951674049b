/*
 * Client for the checkUpgrade call of the BaasAppUpgrade service, shared through the one instance
 * that get() returns. checkUpgrade packs verName into a request buffer and hands it to the
 * inherited invoke under the service and method name. It then decodes the reply into the caller's
 * hasNew and detail objects and returns an int status. The static pack and unpack halves can also
 * be used on their own with a ResponseNode obtained elsewhere.
 */
package com.belrebex.protocol.baasappupgrade;

import com.belrebex.base.component.aace.handler.AaceCaller;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.PackData;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.wrapper.MutableBoolean;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Generated client stub for the "BaasAppUpgrade" service.
 */
public class BaasAppUpgradeClient extends AaceCaller {

	private static ReentrantLock uniqLock_ = new ReentrantLock();
	private static BaasAppUpgradeClient uniqInstance = null;

	public static BaasAppUpgradeClient get() {
		// The unlocked check returns an existing instance. The second check, under the lock, stops
		// two callers that both saw null from each creating one.
		if (uniqInstance != null) return uniqInstance;
		uniqLock_.lock();
		try {
			if (uniqInstance != null) return uniqInstance;
			uniqInstance = new BaasAppUpgradeClient();
		} finally {
			uniqLock_.unlock();
		}
		return uniqInstance;
	}

	/**
	 * Whether a version newer than verName is out (hasNew) and, if so, that version (detail).
	 */
	public static byte[] __packCheckUpgrade(String verName) {
		PackData pkData = new PackData();
		// Exact size: the parameter-count byte, the string's tag byte, then the string as PackData
		// sizes it.
		byte[] pkBuff = new byte[1+1+PackData.getSize(verName)];
		pkData.resetOutBuff(pkBuff);
		pkData.packByte((byte)1);
		pkData.packByte((byte)3);
		pkData.packString(verName);
		return pkBuff;
	}

	public static int __unpackCheckUpgrade(ResponseNode rsp, MutableBoolean hasNew, UpgradeVerDetail detail) {
		int defErrRet = -90006;
		int ret = rsp.getRetcode();
		// A non-zero code from the response node is returned at once, without reading the body.
		// Otherwise the body's first int becomes ret.
		if (ret != 0) return ret;
		PackData pkData = new PackData();
		pkData.resetInBuff(rsp.getRspdata());
		try {
			ret = pkData.unpackInt();
		} catch (PackException e) {
			return defErrRet;
		}
		try {
			if (pkData.unpackByte() < 2) throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)1)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			hasNew.set(pkData.unpackBool());
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			detail.unpackData(pkData);
		} catch (PackException e) {
			// On a decode failure a non-zero service result still wins, and only a zero result
			// becomes -90006. hasNew may already be set when detail fails.
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}

	public int checkUpgrade(String verName, MutableBoolean hasNew, UpgradeVerDetail detail) {
		return checkUpgrade(verName, hasNew, detail, 10000, true);
	}

	public int checkUpgrade(String verName, MutableBoolean hasNew, UpgradeVerDetail detail, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packCheckUpgrade(verName);
		ResponseNode outParam = invoke("BaasAppUpgrade", "checkUpgrade", inParam, timeout, needUniqSeq);
		return __unpackCheckUpgrade(outParam, hasNew, detail);
	}
}
