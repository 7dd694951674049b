/*
 * Calls the WebStatus service. confirmWebLogin blocks for its reply, while getNotify, kickOut and
 * setNotify are sent asynchronously and answered through their callbacks. Each call has a static
 * __pack method that builds the exact request bytes and a static __unpack method that turns the
 * ResponseNode into a result code and any out value. The callback classes call the __unpack
 * methods directly. The client is one shared instance, made on the first call of get.
 */
package com.belrebex.protocol.webstatus;

import com.belrebex.base.component.aace.handler.AaceCaller;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.PackData;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.wrapper.MutableBoolean;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Generated client stub for the "WebStatus" service (the web/PC session of the user).
 */
public class WebStatusClient extends AaceCaller {

	private static ReentrantLock uniqLock_ = new ReentrantLock();
	private static WebStatusClient uniqInstance = null;

	/**
	 * The first check skips the lock once the instance exists. The second check, under the lock,
	 * stops two threads that both saw null from each making an instance.
	 */
	public static WebStatusClient get() {
		if (uniqInstance != null) return uniqInstance;
		uniqLock_.lock();
		try {
			if (uniqInstance != null) return uniqInstance;
			uniqInstance = new WebStatusClient();
		} finally {
			uniqLock_.unlock();
		}
		return uniqInstance;
	}

	public static byte[] __packConfirmWebLogin(String loginId, boolean confirm) {
		PackData pkData = new PackData();
		// Exact size: the field-count byte, the string's tag byte and encoded size, then 2 for the
		// boolean's tag and value.
		byte[] pkBuff = new byte[1+1+PackData.getSize(loginId)+2];
		pkData.resetOutBuff(pkBuff);
		// 2 parameters follow, each behind its tag, in the order the service reads them.
		pkData.packByte((byte)2);
		pkData.packByte((byte)3);
		pkData.packString(loginId);
		pkData.packByte((byte)1);
		pkData.packBool(confirm);
		return pkBuff;
	}

	public static int __unpackConfirmWebLogin(ResponseNode rsp) {
		// Returned when the reply body cannot be read as an int.
		int defErrRet = -90006;
		int ret = rsp.getRetcode();
		// A nonzero code from the response node itself is returned as is, and the body is not
		// read.
		if (ret != 0) return ret;
		PackData pkData = new PackData();
		pkData.resetInBuff(rsp.getRspdata());
		try {
			// The body starts with the service's own result code, which becomes the return value.
			ret = pkData.unpackInt();
		} catch (PackException e) {
			return defErrRet;
		}
		return ret;
	}

	public int confirmWebLogin(String loginId, boolean confirm) {
		// Uses the same defaults as the async calls: timeout 10000 and needUniqSeq true.
		return confirmWebLogin(loginId, confirm, 10000, true);
	}

	public int confirmWebLogin(String loginId, boolean confirm, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packConfirmWebLogin(loginId, confirm);
		ResponseNode outParam = invoke("WebStatus", "confirmWebLogin", inParam, timeout, needUniqSeq);
		return __unpackConfirmWebLogin(outParam);
	}

	public static byte[] __packGetNotify() {
		PackData pkData = new PackData();
		// A single byte holding a field count of 0, because the call takes no parameters.
		byte[] pkBuff = new byte[1];
		pkData.resetOutBuff(pkBuff);
		pkData.packByte((byte)0);
		return pkBuff;
	}

	public static int __unpackGetNotify(ResponseNode rsp, MutableBoolean notify) {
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
		try {
			// After the result code comes a block of out fields: it must hold at least 1, and the
			// boolean tag is checked before the flag is read.
			if (pkData.unpackByte() < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)1)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			notify.set(pkData.unpackBool());
		} catch (PackException e) {
			// Here a nonzero service code is returned instead of defErrRet. Only a reply that
			// claimed 0 but lacks the flag yields defErrRet. For example, code 5 with no out
			// fields returns 5 and leaves notify untouched.
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}

	public boolean async_getNotify(GetNotifyCallback callback) {
		byte[] inParam = __packGetNotify();
		// Returns asyncCall's boolean, not the service result; the result reaches callback.process
		// later.
		return asyncCall("WebStatus", "getNotify", inParam, callback, 10000, true);
	}

	public static byte[] __packKickOut() {
		PackData pkData = new PackData();
		// No parameters, so the request is just a field count of 0.
		byte[] pkBuff = new byte[1];
		pkData.resetOutBuff(pkBuff);
		pkData.packByte((byte)0);
		return pkBuff;
	}

	public static int __unpackKickOut(ResponseNode rsp) {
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

	public boolean async_kickOut(KickOutCallback callback) {
		byte[] inParam = __packKickOut();
		// The outcome of the kickOut call itself arrives only through callback.
		return asyncCall("WebStatus", "kickOut", inParam, callback, 10000, true);
	}

	public static byte[] __packSetNotify(boolean notify) {
		PackData pkData = new PackData();
		// The field-count byte plus 2 for the one boolean's tag and value.
		byte[] pkBuff = new byte[1+2];
		pkData.resetOutBuff(pkBuff);
		pkData.packByte((byte)1);
		pkData.packByte((byte)1);
		pkData.packBool(notify);
		return pkBuff;
	}

	public static int __unpackSetNotify(ResponseNode rsp) {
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

	public boolean async_setNotify(boolean notify, SetNotifyCallback callback) {
		byte[] inParam = __packSetNotify(notify);
		return asyncCall("WebStatus", "setNotify", inParam, callback, 10000, true);
	}
}
