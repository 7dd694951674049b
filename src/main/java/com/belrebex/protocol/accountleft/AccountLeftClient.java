/*
 * Client for the service's getUserLeftCount call. It packs a request with no fields, sends it
 * asynchronously, and decodes the reply into two ints. get hands out one shared instance, created
 * on first use under a lock. The unpack step is static so that the callback can decode the reply
 * without the client instance.
 */
package com.belrebex.protocol.accountleft;

import com.belrebex.base.component.aace.handler.AaceCaller;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.PackData;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.wrapper.MutableInteger;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Generated client stub for the "AccountLeft" service.
 */
public class AccountLeftClient extends AaceCaller {

	private static ReentrantLock uniqLock_ = new ReentrantLock();
	private static AccountLeftClient uniqInstance = null;

	public static AccountLeftClient get() {
		if (uniqInstance != null) return uniqInstance;
		uniqLock_.lock();
		try {
			if (uniqInstance != null) return uniqInstance;
			uniqInstance = new AccountLeftClient();
		} finally {
			uniqLock_.unlock();
		}
		return uniqInstance;
	}

	public static byte[] __packGetUserLeftCount() {
		PackData pkData = new PackData();
		// The request is a single byte, the field count, which is zero because the call takes no
		// arguments.
		byte[] pkBuff = new byte[1];
		pkData.resetOutBuff(pkBuff);
		pkData.packByte((byte)0);
		return pkBuff;
	}

	public static int __unpackGetUserLeftCount(ResponseNode rsp, MutableInteger leftDuration, MutableInteger leftSms) {
		// This code is returned when the body cannot be decoded and the service supplied no
		// non-zero code of its own.
		int defErrRet = -90006;
		int ret = rsp.getRetcode();
		// A non-zero call-level code is passed on without reading the body.
		if (ret != 0) return ret;
		PackData pkData = new PackData();
		pkData.resetInBuff(rsp.getRspdata());
		try {
			// The body begins with the service's own return code, ahead of the out fields.
			ret = pkData.unpackInt();
		} catch (PackException e) {
			return defErrRet;
		}
		try {
			// The reply must carry at least two out fields, and each must have type tag 2 before
			// its int is read.
			if (pkData.unpackByte() < 2) throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			leftDuration.set(pkData.unpackInt());
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			leftSms.set(pkData.unpackInt());
		} catch (PackException e) {
			// On a decode error a non-zero service code is kept; a zero code becomes the default
			// error instead.
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}

	public boolean async_getUserLeftCount(GetUserLeftCountCallback callback) {
		byte[] inParam = __packGetUserLeftCount();
		// Sends with a timeout of 10000 and needUniqSeq set; the callback decodes the reply when
		// it arrives.
		return asyncCall("AccountLeft", "getUserLeftCount", inParam, callback, 10000, true);
	}
}
