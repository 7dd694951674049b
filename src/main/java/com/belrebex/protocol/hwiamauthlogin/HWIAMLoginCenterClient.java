/*
 * Sends a token string to the remote "HWIAMLoginCenter" verify method and decodes whether it was
 * accepted. Only an asynchronous path exists: async_verify packs the token and hands it to
 * asyncCall with a VerifyCallback. That callback later runs __unpackVerify on the reply. get
 * lazily builds one shared instance.
 */
package com.belrebex.protocol.hwiamauthlogin;

import com.belrebex.base.component.aace.handler.AaceCaller;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.PackData;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.wrapper.MutableBoolean;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Generated client stub for the "HWIAMLoginCenter" service (checks the unified-auth JWT).
 */
public class HWIAMLoginCenterClient extends AaceCaller {

	private static ReentrantLock uniqLock_ = new ReentrantLock();
	private static HWIAMLoginCenterClient uniqInstance = null;

	public static HWIAMLoginCenterClient get() {
		if (uniqInstance != null) return uniqInstance;
		uniqLock_.lock();
		try {
			if (uniqInstance != null) return uniqInstance;
			uniqInstance = new HWIAMLoginCenterClient();
		} finally {
			uniqLock_.unlock();
		}
		return uniqInstance;
	}

	public static byte[] __packVerify(String jwt) {
		PackData pkData = new PackData();
		// One field-count byte, one tag byte, then the string.
		byte[] pkBuff = new byte[1+1+PackData.getSize(jwt)];
		pkData.resetOutBuff(pkBuff);
		pkData.packByte((byte)1);
		pkData.packByte((byte)3);
		pkData.packString(jwt);
		return pkBuff;
	}

	/**
	 * Yields the transport's code if nonzero, else the service's code. valid is set only when a
	 * bool field follows, so on a short reply it keeps whatever it held.
	 */
	public static int __unpackVerify(ResponseNode rsp, MutableBoolean valid) {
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
			if (pkData.unpackByte() < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)1)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			valid.set(pkData.unpackBool());
		} catch (PackException e) {
			// A nonzero service code without the field is passed on unchanged; only a zero code
			// with a broken field becomes -90006.
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}

	public boolean async_verify(String jwt, VerifyCallback callback) {
		byte[] inParam = __packVerify(jwt);
		return asyncCall("HWIAMLoginCenter", "verify", inParam, callback, 10000, true);
	}
}
