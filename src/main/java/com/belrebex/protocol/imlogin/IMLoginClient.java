/*
 * Client for the remote "IMLogin" service: two blocking login calls that fill a LoginStruct, plus
 * asynchronous calls for a scanned code, its confirmation, and listing or deleting a user's
 * devices. For each method a static __pack helper writes the arguments into a buffer whose size it
 * computes first, and a static __unpack helper reads the reply. Blocking methods call invoke and
 * decode at once, while async_ methods pass the buffer to asyncCall with a callback. All decoders
 * share one rule: the transport's code wins, then the service's code, with -90006 when no code can
 * be read. get lazily builds one shared instance.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.base.component.aace.handler.AaceCaller;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.PackData;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.wrapper.MutableString;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Generated client stub for the "IMLogin" service.
 */
public class IMLoginClient extends AaceCaller {

	private static ReentrantLock uniqLock_ = new ReentrantLock();
	private static IMLoginClient uniqInstance = null;

	/**
	 * Rechecks under the lock so that two racing first callers still build only one instance.
	 */
	public static IMLoginClient get() {
		if (uniqInstance != null) return uniqInstance;
		uniqLock_.lock();
		try {
			if (uniqInstance != null) return uniqInstance;
			uniqInstance = new IMLoginClient();
		} finally {
			uniqLock_.unlock();
		}
		return uniqInstance;
	}

	/**
	 * Second login step: the uid and login token of a BAASLogin login open the session of this
	 * connection. orgId -1 keeps the organisation the user chose before.
	 */
	public static byte[] __packUidTokenLogin(String uid, String loginToken, String version, int appType, long orgId, GuardDevice guardDevice) {
		PackData pkData = new PackData();
		// Buffer size: the count byte, a tag plus a value for each of the five plain fields, then
		// a tag plus guardDevice.size(), which includes the device's own count byte. A null
		// guardDevice throws here.
		byte[] pkBuff = new byte[1+1+PackData.getSize(uid)+1+PackData.getSize(loginToken)+1+PackData.getSize(version)+1+PackData.getSize(appType)+1+PackData.getSize(orgId)+1+guardDevice.size()];
		pkData.resetOutBuff(pkBuff);
		pkData.packByte((byte)6);
		pkData.packByte((byte)3);
		pkData.packString(uid);
		pkData.packByte((byte)3);
		pkData.packString(loginToken);
		pkData.packByte((byte)3);
		pkData.packString(version);
		pkData.packByte((byte)2);
		pkData.packInt(appType);
		pkData.packByte((byte)2);
		pkData.packLong(orgId);
		// Tag 6 marks an embedded struct; the device then writes its own field count and fields,
		// which is why its size() follows the tag byte in the sum.
		pkData.packByte((byte)6);
		guardDevice.packData(pkData);
		return pkBuff;
	}

	/**
	 * Returns the transport code if nonzero, else the service's code; loginStruct is filled only
	 * when a struct field follows.
	 */
	public static int __unpackUidTokenLogin(ResponseNode rsp, LoginStruct loginStruct) {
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
			// The single result field must carry the struct tag before LoginStruct reads its own
			// fields.
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			loginStruct.unpackData(pkData);
		} catch (PackException e) {
			// A nonzero service code with no usable field is returned unchanged, so loginStruct
			// may be partly or wholly unfilled then. A zero code with a broken field becomes
			// -90006.
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}

	/**
	 * Blocking; timeout and needUniqSeq are passed straight to invoke.
	 */
	public int uidTokenLogin(String uid, String loginToken, String version, int appType, long orgId, GuardDevice guardDevice, LoginStruct loginStruct, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packUidTokenLogin(uid, loginToken, version, appType, orgId, guardDevice);
		ResponseNode outParam = invoke("IMLogin", "uidTokenLogin", inParam, timeout, needUniqSeq);
		return __unpackUidTokenLogin(outParam, loginStruct);
	}

	/**
	 * Opens the session of the user this device is bound to.
	 */
	public static byte[] __packDeviceLogin(String deviceId, String version) {
		PackData pkData = new PackData();
		byte[] pkBuff = new byte[1+1+PackData.getSize(deviceId)+1+PackData.getSize(version)];
		pkData.resetOutBuff(pkBuff);
		pkData.packByte((byte)2);
		pkData.packByte((byte)3);
		pkData.packString(deviceId);
		pkData.packByte((byte)3);
		pkData.packString(version);
		return pkBuff;
	}

	/**
	 * Decodes like __unpackUidTokenLogin: the same codes and the same struct field.
	 */
	public static int __unpackDeviceLogin(ResponseNode rsp, LoginStruct loginStruct) {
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
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			loginStruct.unpackData(pkData);
		} catch (PackException e) {
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}

	public int deviceLogin(String deviceId, String version, LoginStruct loginStruct, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packDeviceLogin(deviceId, version);
		ResponseNode outParam = invoke("IMLogin", "deviceLogin", inParam, timeout, needUniqSeq);
		return __unpackDeviceLogin(outParam, loginStruct);
	}

	public static byte[] __packScanTwoDimensionCode(String identifier, String ip) {
		PackData pkData = new PackData();
		byte[] pkBuff = new byte[1+1+PackData.getSize(identifier)+1+PackData.getSize(ip)];
		pkData.resetOutBuff(pkBuff);
		pkData.packByte((byte)2);
		pkData.packByte((byte)3);
		pkData.packString(identifier);
		pkData.packByte((byte)3);
		pkData.packString(ip);
		return pkBuff;
	}

	/**
	 * confirmToken is set only when a string field follows a readable service code.
	 */
	public static int __unpackScanTwoDimensionCode(ResponseNode rsp, MutableString confirmToken) {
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
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			confirmToken.set(pkData.unpackString());
		} catch (PackException e) {
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}

	/**
	 * Returns what asyncCall returns; the reply goes to callback, with a fixed 10000 timeout and
	 * needUniqSeq true.
	 */
	public boolean async_scanTwoDimensionCode(String identifier, String ip, ScanTwoDimensionCodeCallback callback) {
		byte[] inParam = __packScanTwoDimensionCode(identifier, ip);
		return asyncCall("IMLogin", "scanTwoDimensionCode", inParam, callback, 10000, true);
	}

	public static byte[] __packTwoDimensionCodeConfirm(String identifier, String confirmToken, int appType) {
		PackData pkData = new PackData();
		byte[] pkBuff = new byte[1+1+PackData.getSize(identifier)+1+PackData.getSize(confirmToken)+1+PackData.getSize(appType)];
		pkData.resetOutBuff(pkBuff);
		pkData.packByte((byte)3);
		pkData.packByte((byte)3);
		pkData.packString(identifier);
		pkData.packByte((byte)3);
		pkData.packString(confirmToken);
		pkData.packByte((byte)2);
		pkData.packInt(appType);
		return pkBuff;
	}

	/**
	 * The reply carries no result field, so only the transport code or the service code comes
	 * back.
	 */
	public static int __unpackTwoDimensionCodeConfirm(ResponseNode rsp) {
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

	public boolean async_twoDimensionCodeConfirm(String identifier, String confirmToken, int appType, TwoDimensionCodeConfirmCallback callback) {
		byte[] inParam = __packTwoDimensionCodeConfirm(identifier, confirmToken, appType);
		return asyncCall("IMLogin", "twoDimensionCodeConfirm", inParam, callback, 10000, true);
	}

	public static byte[] __packGetGuardDevice(int appType) {
		PackData pkData = new PackData();
		// Count byte, number tag, then appType.
		byte[] pkBuff = new byte[1+1+PackData.getSize(appType)];
		pkData.resetOutBuff(pkBuff);
		pkData.packByte((byte)1);
		pkData.packByte((byte)2);
		pkData.packInt(appType);
		return pkBuff;
	}

	public static int __unpackGetGuardDevice(ResponseNode rsp, ArrayList<GuardDevice> devices) {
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
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// Vector layout: tag 4, an element count, then each device as its own count byte and
			// tagged fields, with no tag per element.
			int devicesCount = pkData.unpackInt();
			// The list is cleared only after the count is read, so a reply that fails earlier
			// leaves the caller's list untouched; a failure inside the loop leaves the devices
			// read before it.
			devices.clear();
			for (int i = 0; i < devicesCount; i++) {
				GuardDevice item = new GuardDevice();
				item.unpackData(pkData);
				devices.add(item);
			}
		} catch (PackException e) {
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}

	/**
	 * The reply reaches callback, whose onResponse decodes it with __unpackGetGuardDevice.
	 */
	public boolean async_getGuardDevice(int appType, GetGuardDeviceCallback callback) {
		byte[] inParam = __packGetGuardDevice(appType);
		return asyncCall("IMLogin", "getGuardDevice", inParam, callback, 10000, true);
	}

	public static byte[] __packDelGuardDevice(int appType, String id) {
		PackData pkData = new PackData();
		// Count byte, then a tag and a value for appType and then for id, in that order.
		byte[] pkBuff = new byte[1+1+PackData.getSize(appType)+1+PackData.getSize(id)];
		pkData.resetOutBuff(pkBuff);
		pkData.packByte((byte)2);
		pkData.packByte((byte)2);
		pkData.packInt(appType);
		pkData.packByte((byte)3);
		pkData.packString(id);
		return pkBuff;
	}

	/**
	 * Like __unpackTwoDimensionCodeConfirm: only a code comes back.
	 */
	public static int __unpackDelGuardDevice(ResponseNode rsp) {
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

	/**
	 * Fixed 10000 timeout; the callback's process receives the decoded code.
	 */
	public boolean async_delGuardDevice(int appType, String id, DelGuardDeviceCallback callback) {
		byte[] inParam = __packDelGuardDevice(appType, id);
		return asyncCall("IMLogin", "delGuardDevice", inParam, callback, 10000, true);
	}
}
