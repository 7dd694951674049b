/*
 * Wraps each operation of the BAASLogin remote service as a static request packer, a static
 * response unpacker and instance call methods on one lazily created shared client. A direct call
 * packs its arguments into an exact-size byte array, passes it to the inherited invoke with the
 * service name and an operation name, and decodes the returned ResponseNode into caller-supplied
 * mutable holders or structs, returning an int code. Async calls pack the same bytes and hand them
 * with a callback to the inherited asyncCall, returning its boolean without decoding anything.
 * Convenience overloads fill in a timeout of 10000 (180000 for pendingScan) and needUniqSeq true.
 * Packers and unpackers keep no state; the only shared state is the static instance and its lock.
 */
package com.belrebex.protocol.baaslogin;

import com.belrebex.base.component.aace.handler.AaceCaller;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.PackData;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.wrapper.MutableBoolean;
import com.belrebex.base.component.aace.wrapper.MutableInteger;
import com.belrebex.base.component.aace.wrapper.MutableString;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Inherits invoke and asyncCall from AaceCaller; every operation in this class reaches the service
 * through one of those two, always with the service name BAASLogin and an operation name that
 * matches the method name.
 */
public class BAASLoginClient extends AaceCaller {
	
	/**
	 * Held only inside get, around the check and creation of the shared instance; no other method
	 * here takes it.
	 */
	private static ReentrantLock uniqLock_ = new ReentrantLock();
	/**
	 * Stays null until the first get call; no code in this class resets it, so once built the same
	 * client serves every later caller.
	 */
	private static BAASLoginClient uniqInstance = null;

	/**
	 * Returns the shared client, checking once without the lock and once with it, so the lock is
	 * only contended while the instance is still null.
	 */
	public static BAASLoginClient get() {
		// Fast path: after creation the instance is returned without touching the lock at all.
		if (uniqInstance != null) return uniqInstance;
		uniqLock_.lock();
		try {
			// Re-checked under the lock because two threads can both see null above; only the
			// first to lock builds the client, and the second returns that one here instead of
			// building another.
			if (uniqInstance != null) return uniqInstance;
			uniqInstance = new BAASLoginClient();
		} finally {
			uniqLock_.unlock();
		}
		// Reached only by the thread that just created the instance; the finally block has already
		// released the lock.
		return uniqInstance;
	}
	
	/**
	 * Builds the getCheckCode request body: a field-count byte of 2, then phone and countryCode,
	 * each preceded by the type byte that the unpackers in this class check before reading a
	 * string.
	 */
	public static byte[] __packGetCheckCode(String phone, String countryCode) {
		PackData pkData = new PackData();
		// Exact-size buffer: one count byte, then one type byte plus the packed size of each
		// string. With packed sizes of 12 for phone and 4 for countryCode this allocates
		// 1+1+12+1+4 = 19 bytes.
		byte[] pkBuff = new byte[1+1+PackData.getSize(phone)+1+PackData.getSize(countryCode)];
		pkData.resetOutBuff(pkBuff);
		// Field count: exactly two type/value pairs follow it.
		pkData.packByte((byte)2);
		// Type byte written ahead of each string; the unpackers compare a field's type byte
		// against this same value before calling unpackString.
		pkData.packByte((byte)3);
		pkData.packString(phone);
		pkData.packByte((byte)3);
		pkData.packString(countryCode);
		// The packer wrote into pkBuff in place, so the array itself is the finished request body.
		return pkBuff;
	}
	
	/**
	 * Decodes a getCheckCode response into the two holders and returns a status. Checks run in
	 * order: the node's own return code, the body's leading int, the announced field count, then
	 * each field's type byte before its value.
	 */
	public static int __unpackGetCheckCode(ResponseNode rsp, MutableString checkCodeToken, MutableString errMsg) {
		// Status for a body that cannot be decoded when the service itself reported success.
		int defErrRet = -90006;
		int ret = rsp.getRetcode();
		// A nonzero node code is returned unchanged before any body byte is read, so both holders
		// keep whatever they held before the call.
		if (ret != 0) return ret;
		PackData pkData = new PackData();
		// Points the reader at the response bytes; every read below consumes them strictly in
		// order, so fields can only be read in the order the service sent them.
		pkData.resetInBuff(rsp.getRspdata());
		try {
			// The body opens with the service's own result int; if even that cannot be read the
			// method returns defErrRet at once.
			ret = pkData.unpackInt();
		} catch (PackException e) {
			return defErrRet;
		}
		try {
			// At least two fields must be announced; a larger count passes this check and any
			// fields past the second are simply left unread.
			if (pkData.unpackByte() < 2) throw new PackException(3, "PACK_LENGTH_ERROR");
			// A field whose type byte does not match aborts decoding before its value is read, so
			// every holder after it stays unchanged.
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// Set as soon as its value decodes; if the next field then fails, this holder keeps
			// the new value while errMsg does not.
			checkCodeToken.set(pkData.unpackString());
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			errMsg.set(pkData.unpackString());
		} catch (PackException e) {
			// On a decode failure the service's own nonzero result wins and a zero result becomes
			// defErrRet. Example: a body int of 7 with a field count of 1 returns 7; the same
			// short body with an int of 0 returns -90006.
			if (ret != 0) return ret;
			return defErrRet;
		}
		// Either zero with both holders filled, or the service's nonzero result with the fields it
		// sent already copied into the holders.
		return ret;
	}
	
	/**
	 * Convenience overload supplying the default timeout of 10000 and needUniqSeq true.
	 */
	public int getCheckCode(String phone, String countryCode, MutableString checkCodeToken, MutableString errMsg) {
		return getCheckCode(phone, countryCode, checkCodeToken, errMsg, 10000, true);
	}

	/**
	 * Packs the arguments, sends them through invoke under operation name getCheckCode and feeds
	 * the returned node to the matching unpacker, whose int is returned as is.
	 */
	public int getCheckCode(String phone, String countryCode, MutableString checkCodeToken, MutableString errMsg, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packGetCheckCode(phone, countryCode);
		ResponseNode outParam = invoke("BAASLogin", "getCheckCode", inParam, timeout, needUniqSeq);
		return __unpackGetCheckCode(outParam, checkCodeToken, errMsg);
	}
	
	/**
	 * Async convenience overload with the same defaults as the direct call.
	 */
	public boolean async_getCheckCode(String phone, String countryCode, GetCheckCodeCallback callback) {
		return async_getCheckCode(phone, countryCode, callback, 10000, true);
	}
			
	/**
	 * Sends the same request bytes through asyncCall together with the callback; the boolean comes
	 * from asyncCall, and no unpacker runs in this method.
	 */
	public boolean async_getCheckCode(String phone, String countryCode, GetCheckCodeCallback callback, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packGetCheckCode(phone, countryCode);
		return asyncCall("BAASLogin", "getCheckCode", inParam, callback, timeout, needUniqSeq);
	}
	
	/**
	 * Builds the four-field checkcodeLogin request whose last field is a GuardDevice struct
	 * written by the struct's own packData.
	 */
	public static byte[] __packCheckcodeLogin(String checkCodeToken, String checkCode, String longitudelatitude, GuardDevice guardDevice) {
		PackData pkData = new PackData();
		// The leading 2 is the count byte plus the struct's type byte, the same bytes other
		// packers write as a separate 1 before size(); each string adds its own type byte.
		byte[] pkBuff = new byte[2+1+PackData.getSize(checkCodeToken)+1+PackData.getSize(checkCode)+1+PackData.getSize(longitudelatitude)+guardDevice.size()];
		pkData.resetOutBuff(pkBuff);
		pkData.packByte((byte)4);
		pkData.packByte((byte)3);
		pkData.packString(checkCodeToken);
		pkData.packByte((byte)3);
		pkData.packString(checkCode);
		pkData.packByte((byte)3);
		pkData.packString(longitudelatitude);
		// Struct type byte; the unpackers here check this value before handing the reader to a
		// struct's unpackData.
		pkData.packByte((byte)6);
		// The struct writes its fields through the same PackData cursor, continuing right after
		// the third string.
		guardDevice.packData(pkData);
		return pkBuff;
	}
	
	/**
	 * Decodes the response of the GuardDevice form of checkcodeLogin: five strings in fixed order,
	 * userId, dcToken, accessToken, eid and errMsg.
	 */
	public static int __unpackCheckcodeLogin(ResponseNode rsp, MutableString userId, MutableString dcToken, MutableString accessToken, MutableString eid, MutableString errMsg) {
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
			// Five fields are required; a response announcing four fails here before any of the
			// five holders is set.
			if (pkData.unpackByte() < 5) throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// Fields are read positionally, so passing two holders in swapped order swaps their
			// contents without any error being reported.
			userId.set(pkData.unpackString());
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			dcToken.set(pkData.unpackString());
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			accessToken.set(pkData.unpackString());
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			eid.set(pkData.unpackString());
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// errMsg is the last field, so it is only set when all four earlier strings decoded
			// cleanly.
			errMsg.set(pkData.unpackString());
		} catch (PackException e) {
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}
	
	/**
	 * Convenience overload for the GuardDevice form, with the default timeout and needUniqSeq.
	 */
	public int checkcodeLogin(String checkCodeToken, String checkCode, String longitudelatitude, GuardDevice guardDevice, MutableString userId, MutableString dcToken, MutableString accessToken, MutableString eid, MutableString errMsg) {
		return checkcodeLogin(checkCodeToken, checkCode, longitudelatitude, guardDevice, userId, dcToken, accessToken, eid, errMsg, 10000, true);
	}

	/**
	 * Round trip for the GuardDevice form; the DeviceInfo form of checkcodeLogin sends the same
	 * operation name but a different struct and expects a different response layout.
	 */
	public int checkcodeLogin(String checkCodeToken, String checkCode, String longitudelatitude, GuardDevice guardDevice, MutableString userId, MutableString dcToken, MutableString accessToken, MutableString eid, MutableString errMsg, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packCheckcodeLogin(checkCodeToken, checkCode, longitudelatitude, guardDevice);
		ResponseNode outParam = invoke("BAASLogin", "checkcodeLogin", inParam, timeout, needUniqSeq);
		return __unpackCheckcodeLogin(outParam, userId, dcToken, accessToken, eid, errMsg);
	}
	
	/**
	 * Async convenience overload for the GuardDevice form.
	 */
	public boolean async_checkcodeLogin(String checkCodeToken, String checkCode, String longitudelatitude, GuardDevice guardDevice, CheckcodeLoginCallback callback) {
		return async_checkcodeLogin(checkCodeToken, checkCode, longitudelatitude, guardDevice, callback, 10000, true);
	}
			
	/**
	 * Async GuardDevice form: packed bytes and callback go straight to asyncCall.
	 */
	public boolean async_checkcodeLogin(String checkCodeToken, String checkCode, String longitudelatitude, GuardDevice guardDevice, CheckcodeLoginCallback callback, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packCheckcodeLogin(checkCodeToken, checkCode, longitudelatitude, guardDevice);
		return asyncCall("BAASLogin", "checkcodeLogin", inParam, callback, timeout, needUniqSeq);
	}
	
	/**
	 * Builds the register request: four strings announced as 4 fields, no struct, so every field
	 * costs exactly one type byte plus its value.
	 */
	public static byte[] __packRegister(String checkCodeToken, String checkCode, String longitudelatitude, String loginPwd) {
		PackData pkData = new PackData();
		// With packed sizes 10, 6, 20 and 8 the buffer is 1+(1+10)+(1+6)+(1+20)+(1+8) = 49 bytes.
		byte[] pkBuff = new byte[1+1+PackData.getSize(checkCodeToken)+1+PackData.getSize(checkCode)+1+PackData.getSize(longitudelatitude)+1+PackData.getSize(loginPwd)];
		pkData.resetOutBuff(pkBuff);
		pkData.packByte((byte)4);
		pkData.packByte((byte)3);
		pkData.packString(checkCodeToken);
		pkData.packByte((byte)3);
		pkData.packString(checkCode);
		pkData.packByte((byte)3);
		pkData.packString(longitudelatitude);
		pkData.packByte((byte)3);
		pkData.packString(loginPwd);
		return pkBuff;
	}
	
	/**
	 * Decodes the register response: the service int, then a single errMsg string.
	 */
	public static int __unpackRegister(ResponseNode rsp, MutableString errMsg) {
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
			// One announced field is enough; a count of zero fails here, and with a zero service
			// int that failure becomes -90006.
			if (pkData.unpackByte() < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// errMsg is the only holder, so on a failed decode the caller learns nothing beyond
			// the returned code.
			errMsg.set(pkData.unpackString());
		} catch (PackException e) {
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}
	
	/**
	 * Builds the updateMobileNew request: three strings then a DeviceInfo struct, announced as
	 * four fields.
	 */
	public static byte[] __packUpdateMobileNew(String accessToken, String mobile, String checkCode, DeviceInfo deviceInfo) {
		PackData pkData = new PackData();
		// Here the struct's type byte is the separate 1 before deviceInfo.size(); the total is the
		// count byte, three tagged strings and one tagged struct.
		byte[] pkBuff = new byte[1+1+PackData.getSize(accessToken)+1+PackData.getSize(mobile)+1+PackData.getSize(checkCode)+1+deviceInfo.size()];
		pkData.resetOutBuff(pkBuff);
		pkData.packByte((byte)4);
		pkData.packByte((byte)3);
		pkData.packString(accessToken);
		pkData.packByte((byte)3);
		pkData.packString(mobile);
		pkData.packByte((byte)3);
		pkData.packString(checkCode);
		// Struct type byte, followed by the DeviceInfo packing itself onto the same cursor.
		pkData.packByte((byte)6);
		deviceInfo.packData(pkData);
		return pkBuff;
	}
	
	/**
	 * Same single errMsg decode as the register response.
	 */
	public static int __unpackUpdateMobileNew(ResponseNode rsp, MutableString errMsg) {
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
			errMsg.set(pkData.unpackString());
		} catch (PackException e) {
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}
	
	/**
	 * Convenience overload with the default timeout and needUniqSeq.
	 */
	public int updateMobileNew(String accessToken, String mobile, String checkCode, DeviceInfo deviceInfo, MutableString errMsg) {
		return updateMobileNew(accessToken, mobile, checkCode, deviceInfo, errMsg, 10000, true);
	}

	/**
	 * Round trip under operation name updateMobileNew.
	 */
	public int updateMobileNew(String accessToken, String mobile, String checkCode, DeviceInfo deviceInfo, MutableString errMsg, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packUpdateMobileNew(accessToken, mobile, checkCode, deviceInfo);
		ResponseNode outParam = invoke("BAASLogin", "updateMobileNew", inParam, timeout, needUniqSeq);
		return __unpackUpdateMobileNew(outParam, errMsg);
	}
	
	/**
	 * Async convenience overload with the same defaults.
	 */
	public boolean async_updateMobileNew(String accessToken, String mobile, String checkCode, DeviceInfo deviceInfo, UpdateMobileNewCallback callback) {
		return async_updateMobileNew(accessToken, mobile, checkCode, deviceInfo, callback, 10000, true);
	}
			
	/**
	 * Async form: packed bytes and callback go straight to asyncCall.
	 */
	public boolean async_updateMobileNew(String accessToken, String mobile, String checkCode, DeviceInfo deviceInfo, UpdateMobileNewCallback callback, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packUpdateMobileNew(accessToken, mobile, checkCode, deviceInfo);
		return asyncCall("BAASLogin", "updateMobileNew", inParam, callback, timeout, needUniqSeq);
	}
	
	/**
	 * Convenience overload for register with the default timeout and needUniqSeq.
	 */
	public int register(String checkCodeToken, String checkCode, String longitudelatitude, String loginPwd, MutableString errMsg) {
		return register(checkCodeToken, checkCode, longitudelatitude, loginPwd, errMsg, 10000, true);
	}

	/**
	 * Pairs __packRegister with __unpackRegister under operation name register.
	 */
	public int register(String checkCodeToken, String checkCode, String longitudelatitude, String loginPwd, MutableString errMsg, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packRegister(checkCodeToken, checkCode, longitudelatitude, loginPwd);
		ResponseNode outParam = invoke("BAASLogin", "register", inParam, timeout, needUniqSeq);
		return __unpackRegister(outParam, errMsg);
	}
	
	/**
	 * Async convenience overload for register.
	 */
	public boolean async_register(String checkCodeToken, String checkCode, String longitudelatitude, String loginPwd, RegisterCallback callback) {
		return async_register(checkCodeToken, checkCode, longitudelatitude, loginPwd, callback, 10000, true);
	}
			
	/**
	 * Async register: the callback receives whatever asyncCall delivers, as nothing is decoded
	 * here.
	 */
	public boolean async_register(String checkCodeToken, String checkCode, String longitudelatitude, String loginPwd, RegisterCallback callback, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packRegister(checkCodeToken, checkCode, longitudelatitude, loginPwd);
		return asyncCall("BAASLogin", "register", inParam, callback, timeout, needUniqSeq);
	}
	
	/**
	 * Builds the five-field resetPwd request; checkCode is packed before checkCodeToken here, the
	 * reverse of the register and checkcodeLogin packers, so callers must follow this signature's
	 * order.
	 */
	public static byte[] __packResetPwd(String checkCode, String checkCodeToken, String longitudelatitude, String loginPwd, GuardDevice guardDevice) {
		PackData pkData = new PackData();
		// Leading 2 covers the count byte and the GuardDevice type byte; the four strings each add
		// one type byte.
		byte[] pkBuff = new byte[2+1+PackData.getSize(checkCode)+1+PackData.getSize(checkCodeToken)+1+PackData.getSize(longitudelatitude)+1+PackData.getSize(loginPwd)+guardDevice.size()];
		pkData.resetOutBuff(pkBuff);
		pkData.packByte((byte)5);
		pkData.packByte((byte)3);
		pkData.packString(checkCode);
		pkData.packByte((byte)3);
		pkData.packString(checkCodeToken);
		pkData.packByte((byte)3);
		pkData.packString(longitudelatitude);
		pkData.packByte((byte)3);
		pkData.packString(loginPwd);
		pkData.packByte((byte)6);
		guardDevice.packData(pkData);
		return pkBuff;
	}
	
	/**
	 * Single errMsg decode for resetPwd.
	 */
	public static int __unpackResetPwd(ResponseNode rsp, MutableString errMsg) {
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
			errMsg.set(pkData.unpackString());
		} catch (PackException e) {
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}
	
	/**
	 * Convenience overload with the default timeout and needUniqSeq.
	 */
	public int resetPwd(String checkCode, String checkCodeToken, String longitudelatitude, String loginPwd, GuardDevice guardDevice, MutableString errMsg) {
		return resetPwd(checkCode, checkCodeToken, longitudelatitude, loginPwd, guardDevice, errMsg, 10000, true);
	}

	/**
	 * Round trip under operation name resetPwd.
	 */
	public int resetPwd(String checkCode, String checkCodeToken, String longitudelatitude, String loginPwd, GuardDevice guardDevice, MutableString errMsg, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packResetPwd(checkCode, checkCodeToken, longitudelatitude, loginPwd, guardDevice);
		ResponseNode outParam = invoke("BAASLogin", "resetPwd", inParam, timeout, needUniqSeq);
		return __unpackResetPwd(outParam, errMsg);
	}
	
	/**
	 * Async convenience overload for resetPwd.
	 */
	public boolean async_resetPwd(String checkCode, String checkCodeToken, String longitudelatitude, String loginPwd, GuardDevice guardDevice, ResetPwdCallback callback) {
		return async_resetPwd(checkCode, checkCodeToken, longitudelatitude, loginPwd, guardDevice, callback, 10000, true);
	}
			
	/**
	 * Async resetPwd through asyncCall.
	 */
	public boolean async_resetPwd(String checkCode, String checkCodeToken, String longitudelatitude, String loginPwd, GuardDevice guardDevice, ResetPwdCallback callback, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packResetPwd(checkCode, checkCodeToken, longitudelatitude, loginPwd, guardDevice);
		return asyncCall("BAASLogin", "resetPwd", inParam, callback, timeout, needUniqSeq);
	}
	
	/**
	 * Builds changePwd: current password, new password, location string, access token, then a
	 * GuardDevice struct, five fields in all.
	 */
	public static byte[] __packChangePwd(String loginPwd, String newPwd, String longitudelatitude, String accessToken, GuardDevice guardDevice) {
		PackData pkData = new PackData();
		// Same sizing rule as resetPwd: 2 for count and struct type byte, plus one type byte per
		// string.
		byte[] pkBuff = new byte[2+1+PackData.getSize(loginPwd)+1+PackData.getSize(newPwd)+1+PackData.getSize(longitudelatitude)+1+PackData.getSize(accessToken)+guardDevice.size()];
		pkData.resetOutBuff(pkBuff);
		pkData.packByte((byte)5);
		pkData.packByte((byte)3);
		pkData.packString(loginPwd);
		pkData.packByte((byte)3);
		pkData.packString(newPwd);
		pkData.packByte((byte)3);
		pkData.packString(longitudelatitude);
		pkData.packByte((byte)3);
		pkData.packString(accessToken);
		pkData.packByte((byte)6);
		guardDevice.packData(pkData);
		return pkBuff;
	}
	
	/**
	 * Single errMsg decode for changePwd.
	 */
	public static int __unpackChangePwd(ResponseNode rsp, MutableString errMsg) {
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
			errMsg.set(pkData.unpackString());
		} catch (PackException e) {
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}
	
	/**
	 * Convenience overload with the default timeout and needUniqSeq.
	 */
	public int changePwd(String loginPwd, String newPwd, String longitudelatitude, String accessToken, GuardDevice guardDevice, MutableString errMsg) {
		return changePwd(loginPwd, newPwd, longitudelatitude, accessToken, guardDevice, errMsg, 10000, true);
	}

	/**
	 * Round trip under operation name changePwd.
	 */
	public int changePwd(String loginPwd, String newPwd, String longitudelatitude, String accessToken, GuardDevice guardDevice, MutableString errMsg, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packChangePwd(loginPwd, newPwd, longitudelatitude, accessToken, guardDevice);
		ResponseNode outParam = invoke("BAASLogin", "changePwd", inParam, timeout, needUniqSeq);
		return __unpackChangePwd(outParam, errMsg);
	}
	
	/**
	 * Async convenience overload for changePwd.
	 */
	public boolean async_changePwd(String loginPwd, String newPwd, String longitudelatitude, String accessToken, GuardDevice guardDevice, ChangePwdCallback callback) {
		return async_changePwd(loginPwd, newPwd, longitudelatitude, accessToken, guardDevice, callback, 10000, true);
	}
			
	/**
	 * Async changePwd through asyncCall.
	 */
	public boolean async_changePwd(String loginPwd, String newPwd, String longitudelatitude, String accessToken, GuardDevice guardDevice, ChangePwdCallback callback, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packChangePwd(loginPwd, newPwd, longitudelatitude, accessToken, guardDevice);
		return asyncCall("BAASLogin", "changePwd", inParam, callback, timeout, needUniqSeq);
	}
	
	/**
	 * Builds the one-field isValid request carrying userId.
	 */
	public static byte[] __packIsValid(String userId) {
		PackData pkData = new PackData();
		// With a packed userId size of 9 the buffer is 1+1+9 = 11 bytes.
		byte[] pkBuff = new byte[1+1+PackData.getSize(userId)];
		pkData.resetOutBuff(pkBuff);
		pkData.packByte((byte)1);
		pkData.packByte((byte)3);
		pkData.packString(userId);
		return pkBuff;
	}
	
	/**
	 * Decodes a single boolean field; the type byte checked here is the one used for booleans, not
	 * the string one used by most other unpackers.
	 */
	public static int __unpackIsValid(ResponseNode rsp, MutableBoolean isValid) {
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
			// A string or int in this slot fails the type check, so isValid is left untouched and
			// the code decides the outcome.
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)1)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// Written only when the boolean decodes; on failure isValid keeps its previous value,
			// so the returned code has to be checked before trusting it.
			isValid.set(pkData.unpackBool());
		} catch (PackException e) {
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}
	
	/**
	 * Convenience overload with the default timeout and needUniqSeq.
	 */
	public int isValid(String userId, MutableBoolean isValid) {
		return isValid(userId, isValid, 10000, true);
	}

	/**
	 * Round trip under operation name isValid.
	 */
	public int isValid(String userId, MutableBoolean isValid, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packIsValid(userId);
		ResponseNode outParam = invoke("BAASLogin", "isValid", inParam, timeout, needUniqSeq);
		return __unpackIsValid(outParam, isValid);
	}
	
	/**
	 * Async convenience overload for isValid.
	 */
	public boolean async_isValid(String userId, IsValidCallback callback) {
		return async_isValid(userId, callback, 10000, true);
	}
			
	/**
	 * Async isValid through asyncCall.
	 */
	public boolean async_isValid(String userId, IsValidCallback callback, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packIsValid(userId);
		return asyncCall("BAASLogin", "isValid", inParam, callback, timeout, needUniqSeq);
	}
	
	/**
	 * Builds verifyLoginCheckCode: two strings, a GuardDevice struct and an int verType, four
	 * fields in that order.
	 */
	public static byte[] __packVerifyLoginCheckCode(String checkCodeToken, String checkCode, GuardDevice guardDevice, int verType) {
		PackData pkData = new PackData();
		// The leading 2 again folds in the struct's type byte; the trailing 1 is the int's type
		// byte and getSize(verType) its packed value.
		byte[] pkBuff = new byte[2+1+PackData.getSize(checkCodeToken)+1+PackData.getSize(checkCode)+guardDevice.size()+1+PackData.getSize(verType)];
		pkData.resetOutBuff(pkBuff);
		pkData.packByte((byte)4);
		pkData.packByte((byte)3);
		pkData.packString(checkCodeToken);
		pkData.packByte((byte)3);
		pkData.packString(checkCode);
		pkData.packByte((byte)6);
		guardDevice.packData(pkData);
		// Int type byte, the same value the int-reading unpackers check before unpackInt.
		pkData.packByte((byte)2);
		pkData.packInt(verType);
		return pkBuff;
	}
	
	/**
	 * Reads only the node code and the service int; any fields after the int are ignored, so no
	 * field count is checked.
	 */
	public static int __unpackVerifyLoginCheckCode(ResponseNode rsp) {
		int defErrRet = -90006;
		int ret = rsp.getRetcode();
		if (ret != 0) return ret;
		PackData pkData = new PackData();
		pkData.resetInBuff(rsp.getRspdata());
		try {
			ret = pkData.unpackInt();
		} catch (PackException e) {
			// An unreadable body yields defErrRet; otherwise the service int alone is the result.
			return defErrRet;
		}
		return ret;
	}
	
	/**
	 * Convenience overload with the default timeout and needUniqSeq.
	 */
	public int verifyLoginCheckCode(String checkCodeToken, String checkCode, GuardDevice guardDevice, int verType) {
		return verifyLoginCheckCode(checkCodeToken, checkCode, guardDevice, verType, 10000, true);
	}

	/**
	 * Round trip under operation name verifyLoginCheckCode; the caller gets only a code back.
	 */
	public int verifyLoginCheckCode(String checkCodeToken, String checkCode, GuardDevice guardDevice, int verType, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packVerifyLoginCheckCode(checkCodeToken, checkCode, guardDevice, verType);
		ResponseNode outParam = invoke("BAASLogin", "verifyLoginCheckCode", inParam, timeout, needUniqSeq);
		return __unpackVerifyLoginCheckCode(outParam);
	}
	
	/**
	 * Async convenience overload for verifyLoginCheckCode.
	 */
	public boolean async_verifyLoginCheckCode(String checkCodeToken, String checkCode, GuardDevice guardDevice, int verType, VerifyLoginCheckCodeCallback callback) {
		return async_verifyLoginCheckCode(checkCodeToken, checkCode, guardDevice, verType, callback, 10000, true);
	}
			
	/**
	 * Async verifyLoginCheckCode through asyncCall.
	 */
	public boolean async_verifyLoginCheckCode(String checkCodeToken, String checkCode, GuardDevice guardDevice, int verType, VerifyLoginCheckCodeCallback callback, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packVerifyLoginCheckCode(checkCodeToken, checkCode, guardDevice, verType);
		return asyncCall("BAASLogin", "verifyLoginCheckCode", inParam, callback, timeout, needUniqSeq);
	}
	
	/**
	 * Builds the genQrCodeToken request, which carries no fields.
	 */
	public static byte[] __packGenQrCodeToken() {
		PackData pkData = new PackData();
		// A new one-byte array is zero-filled by Java, so the whole body is a field count of zero.
		byte[] pkBuff = new byte[1];
		// Nothing is packed after the reset; the zero count byte already describes the empty
		// request.
		pkData.resetOutBuff(pkBuff);
		return pkBuff;
	}
	
	/**
	 * Decodes one string field into qrCode.
	 */
	public static int __unpackGenQrCodeToken(ResponseNode rsp, MutableString qrCode) {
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
			// qrCode is set only after the type byte checks out; on failure it keeps its previous
			// value.
			qrCode.set(pkData.unpackString());
		} catch (PackException e) {
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}
	
	/**
	 * Convenience overload with the default timeout and needUniqSeq.
	 */
	public int genQrCodeToken(MutableString qrCode) {
		return genQrCodeToken(qrCode, 10000, true);
	}

	/**
	 * Round trip under operation name genQrCodeToken.
	 */
	public int genQrCodeToken(MutableString qrCode, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packGenQrCodeToken();
		ResponseNode outParam = invoke("BAASLogin", "genQrCodeToken", inParam, timeout, needUniqSeq);
		return __unpackGenQrCodeToken(outParam, qrCode);
	}
	
	/**
	 * Async convenience overload for genQrCodeToken.
	 */
	public boolean async_genQrCodeToken(GenQrCodeTokenCallback callback) {
		return async_genQrCodeToken(callback, 10000, true);
	}
			
	/**
	 * Async genQrCodeToken through asyncCall.
	 */
	public boolean async_genQrCodeToken(GenQrCodeTokenCallback callback, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packGenQrCodeToken();
		return asyncCall("BAASLogin", "genQrCodeToken", inParam, callback, timeout, needUniqSeq);
	}
	
	/**
	 * Builds pendingScan: a single field holding a BaasLoginReq struct.
	 */
	public static byte[] __packPendingScan(BaasLoginReq req) {
		PackData pkData = new PackData();
		// 2 is the count byte plus the struct's type byte; the rest is whatever req.size()
		// reports.
		byte[] pkBuff = new byte[2+req.size()];
		pkData.resetOutBuff(pkBuff);
		pkData.packByte((byte)1);
		pkData.packByte((byte)6);
		req.packData(pkData);
		return pkBuff;
	}
	
	/**
	 * Decodes one BaasLoginRsp struct into result.
	 */
	public static int __unpackPendingScan(ResponseNode rsp, BaasLoginRsp result) {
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
			// Struct type byte checked before unpackData, so a string in this slot is rejected.
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// With a null result the struct is decoded into a local object that the caller never
			// sees, so the call then only reports the code.
			if (result == null) result = new BaasLoginRsp();
			result.unpackData(pkData);
		} catch (PackException e) {
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}
	
	/**
	 * Default timeout here is 180000, eighteen times the 10000 that every other operation in this
	 * class uses by default.
	 */
	public int pendingScan(BaasLoginReq req, BaasLoginRsp result) {
		return pendingScan(req, result, 180000, true);
	}

	/**
	 * Round trip under operation name pendingScan.
	 */
	public int pendingScan(BaasLoginReq req, BaasLoginRsp result, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packPendingScan(req);
		ResponseNode outParam = invoke("BAASLogin", "pendingScan", inParam, timeout, needUniqSeq);
		return __unpackPendingScan(outParam, result);
	}
	
	/**
	 * Async convenience overload, also defaulting to 180000.
	 */
	public boolean async_pendingScan(BaasLoginReq req, PendingScanCallback callback) {
		return async_pendingScan(req, callback, 180000, true);
	}
			
	/**
	 * Async pendingScan through asyncCall.
	 */
	public boolean async_pendingScan(BaasLoginReq req, PendingScanCallback callback, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packPendingScan(req);
		return asyncCall("BAASLogin", "pendingScan", inParam, callback, timeout, needUniqSeq);
	}
	
	/**
	 * Builds loginByThirdToken from a BaasTokenLoginReq struct, in the same one-struct layout as
	 * pendingScan.
	 */
	public static byte[] __packLoginByThirdToken(BaasTokenLoginReq req) {
		PackData pkData = new PackData();
		byte[] pkBuff = new byte[2+req.size()];
		pkData.resetOutBuff(pkBuff);
		pkData.packByte((byte)1);
		pkData.packByte((byte)6);
		req.packData(pkData);
		return pkBuff;
	}
	
	/**
	 * Decodes a BaasLoginRsp struct followed by errMsg.
	 */
	public static int __unpackLoginByThirdToken(ResponseNode rsp, BaasLoginRsp result, MutableString errMsg) {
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
			// Two fields required: the struct and the errMsg string.
			if (pkData.unpackByte() < 2) throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// A fresh object for a null result still consumes the struct's bytes, so the errMsg
			// read that follows starts at the right position.
			if (result == null) result = new BaasLoginRsp();
			result.unpackData(pkData);
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// errMsg is only set after the whole struct decoded, so a struct failure leaves it
			// untouched.
			errMsg.set(pkData.unpackString());
		} catch (PackException e) {
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}
	
	/**
	 * Convenience overload with the default timeout and needUniqSeq.
	 */
	public int loginByThirdToken(BaasTokenLoginReq req, BaasLoginRsp result, MutableString errMsg) {
		return loginByThirdToken(req, result, errMsg, 10000, true);
	}

	/**
	 * Round trip under operation name loginByThirdToken.
	 */
	public int loginByThirdToken(BaasTokenLoginReq req, BaasLoginRsp result, MutableString errMsg, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packLoginByThirdToken(req);
		ResponseNode outParam = invoke("BAASLogin", "loginByThirdToken", inParam, timeout, needUniqSeq);
		return __unpackLoginByThirdToken(outParam, result, errMsg);
	}
	
	/**
	 * Async convenience overload for loginByThirdToken.
	 */
	public boolean async_loginByThirdToken(BaasTokenLoginReq req, LoginByThirdTokenCallback callback) {
		return async_loginByThirdToken(req, callback, 10000, true);
	}
			
	/**
	 * Async loginByThirdToken through asyncCall.
	 */
	public boolean async_loginByThirdToken(BaasTokenLoginReq req, LoginByThirdTokenCallback callback, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packLoginByThirdToken(req);
		return asyncCall("BAASLogin", "loginByThirdToken", inParam, callback, timeout, needUniqSeq);
	}
	
	/**
	 * Builds the request of the (String, int) sendCheckCode overload: countryCode as a string,
	 * then sendType as an int.
	 */
	public static byte[] __packSendCheckCode(String countryCode, int sendType) {
		PackData pkData = new PackData();
		// The int is sized by getSize(sendType) plus its type byte; with a packed countryCode of 4
		// and an int size s the buffer is 1+1+4+1+s bytes.
		byte[] pkBuff = new byte[1+1+PackData.getSize(countryCode)+1+PackData.getSize(sendType)];
		pkData.resetOutBuff(pkBuff);
		pkData.packByte((byte)2);
		pkData.packByte((byte)3);
		pkData.packString(countryCode);
		pkData.packByte((byte)2);
		pkData.packInt(sendType);
		return pkBuff;
	}
	
	/**
	 * Overload picked by an int second argument; the (String, DeviceInfo) overload shares the
	 * operation name sendCheckCode.
	 */
	public int sendCheckCode(String countryCode, int sendType, MutableString token) {
		return sendCheckCode(countryCode, sendType, token, 10000, true);
	}

	/**
	 * Decoded by the shared __unpackSendCheckCode, so the response's single string field lands in
	 * token.
	 */
	public int sendCheckCode(String countryCode, int sendType, MutableString token, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packSendCheckCode(countryCode, sendType);
		ResponseNode outParam = invoke("BAASLogin", "sendCheckCode", inParam, timeout, needUniqSeq);
		return __unpackSendCheckCode(outParam, token);
	}
	
	/**
	 * Async convenience overload for the (String, int) form.
	 */
	public boolean async_sendCheckCode(String countryCode, int sendType, SendCheckCodeCallback callback) {
		return async_sendCheckCode(countryCode, sendType, callback, 10000, true);
	}
			
	/**
	 * Async (String, int) sendCheckCode through asyncCall.
	 */
	public boolean async_sendCheckCode(String countryCode, int sendType, SendCheckCodeCallback callback, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packSendCheckCode(countryCode, sendType);
		return asyncCall("BAASLogin", "sendCheckCode", inParam, callback, timeout, needUniqSeq);
	}
	
	/**
	 * Builds checkCodeLogin from a BaasCheckCodeLoginReq struct; its operation name differs only
	 * in letter case from checkcodeLogin and is sent as a separate operation.
	 */
	public static byte[] __packCheckCodeLogin(BaasCheckCodeLoginReq req) {
		PackData pkData = new PackData();
		byte[] pkBuff = new byte[2+req.size()];
		pkData.resetOutBuff(pkBuff);
		pkData.packByte((byte)1);
		pkData.packByte((byte)6);
		req.packData(pkData);
		return pkBuff;
	}
	
	/**
	 * Same struct-plus-errMsg decode as the other BaasLoginRsp unpackers.
	 */
	public static int __unpackCheckCodeLogin(ResponseNode rsp, BaasLoginRsp result, MutableString errMsg) {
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
			if (pkData.unpackByte() < 2) throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// Null result handling as in the other struct unpackers: decoded, then discarded.
			if (result == null) result = new BaasLoginRsp();
			result.unpackData(pkData);
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			errMsg.set(pkData.unpackString());
		} catch (PackException e) {
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}
	
	/**
	 * Convenience overload with the default timeout and needUniqSeq.
	 */
	public int checkCodeLogin(BaasCheckCodeLoginReq req, BaasLoginRsp result, MutableString errMsg) {
		return checkCodeLogin(req, result, errMsg, 10000, true);
	}

	/**
	 * Round trip under operation name checkCodeLogin.
	 */
	public int checkCodeLogin(BaasCheckCodeLoginReq req, BaasLoginRsp result, MutableString errMsg, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packCheckCodeLogin(req);
		ResponseNode outParam = invoke("BAASLogin", "checkCodeLogin", inParam, timeout, needUniqSeq);
		return __unpackCheckCodeLogin(outParam, result, errMsg);
	}
	
	/**
	 * Takes a CheckcodeLoginCallback, the same callback type as the checkcodeLogin overloads.
	 */
	public boolean async_checkCodeLogin(BaasCheckCodeLoginReq req, CheckcodeLoginCallback callback) {
		return async_checkCodeLogin(req, callback, 10000, true);
	}
			
	/**
	 * Async checkCodeLogin through asyncCall.
	 */
	public boolean async_checkCodeLogin(BaasCheckCodeLoginReq req, CheckcodeLoginCallback callback, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packCheckCodeLogin(req);
		return asyncCall("BAASLogin", "checkCodeLogin", inParam, callback, timeout, needUniqSeq);
	}
	
	/**
	 * Builds resetPassword: password, token and checkCode as three tagged strings.
	 */
	public static byte[] __packResetPassword(String password, String token, String checkCode) {
		PackData pkData = new PackData();
		// With packed sizes 12, 32 and 6 the buffer is 1+(1+12)+(1+32)+(1+6) = 54 bytes.
		byte[] pkBuff = new byte[1+1+PackData.getSize(password)+1+PackData.getSize(token)+1+PackData.getSize(checkCode)];
		pkData.resetOutBuff(pkBuff);
		pkData.packByte((byte)3);
		pkData.packByte((byte)3);
		pkData.packString(password);
		pkData.packByte((byte)3);
		pkData.packString(token);
		pkData.packByte((byte)3);
		pkData.packString(checkCode);
		return pkBuff;
	}
	
	/**
	 * Single errMsg decode for resetPassword.
	 */
	public static int __unpackResetPassword(ResponseNode rsp, MutableString errMsg) {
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
			errMsg.set(pkData.unpackString());
		} catch (PackException e) {
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}
	
	/**
	 * Convenience overload with the default timeout and needUniqSeq.
	 */
	public int resetPassword(String password, String token, String checkCode, MutableString errMsg) {
		return resetPassword(password, token, checkCode, errMsg, 10000, true);
	}

	/**
	 * Round trip under operation name resetPassword.
	 */
	public int resetPassword(String password, String token, String checkCode, MutableString errMsg, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packResetPassword(password, token, checkCode);
		ResponseNode outParam = invoke("BAASLogin", "resetPassword", inParam, timeout, needUniqSeq);
		return __unpackResetPassword(outParam, errMsg);
	}
	
	/**
	 * Async convenience overload for resetPassword.
	 */
	public boolean async_resetPassword(String password, String token, String checkCode, ResetPasswordCallback callback) {
		return async_resetPassword(password, token, checkCode, callback, 10000, true);
	}
			
	/**
	 * Async resetPassword through asyncCall.
	 */
	public boolean async_resetPassword(String password, String token, String checkCode, ResetPasswordCallback callback, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packResetPassword(password, token, checkCode);
		return asyncCall("BAASLogin", "resetPassword", inParam, callback, timeout, needUniqSeq);
	}
	
	/**
	 * Builds resetPasswordFirstLogin: password, phone, token; the same three-string shape as
	 * resetPassword with phone in the middle slot.
	 */
	public static byte[] __packResetPasswordFirstLogin(String password, String phone, String token) {
		PackData pkData = new PackData();
		byte[] pkBuff = new byte[1+1+PackData.getSize(password)+1+PackData.getSize(phone)+1+PackData.getSize(token)];
		pkData.resetOutBuff(pkBuff);
		pkData.packByte((byte)3);
		pkData.packByte((byte)3);
		pkData.packString(password);
		pkData.packByte((byte)3);
		pkData.packString(phone);
		pkData.packByte((byte)3);
		pkData.packString(token);
		return pkBuff;
	}
	
	/**
	 * Single errMsg decode for resetPasswordFirstLogin.
	 */
	public static int __unpackResetPasswordFirstLogin(ResponseNode rsp, MutableString errMsg) {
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
			errMsg.set(pkData.unpackString());
		} catch (PackException e) {
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}
	
	/**
	 * Convenience overload with the default timeout and needUniqSeq.
	 */
	public int resetPasswordFirstLogin(String password, String phone, String token, MutableString errMsg) {
		return resetPasswordFirstLogin(password, phone, token, errMsg, 10000, true);
	}

	/**
	 * Round trip under operation name resetPasswordFirstLogin.
	 */
	public int resetPasswordFirstLogin(String password, String phone, String token, MutableString errMsg, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packResetPasswordFirstLogin(password, phone, token);
		ResponseNode outParam = invoke("BAASLogin", "resetPasswordFirstLogin", inParam, timeout, needUniqSeq);
		return __unpackResetPasswordFirstLogin(outParam, errMsg);
	}
	
	/**
	 * Async convenience overload for resetPasswordFirstLogin.
	 */
	public boolean async_resetPasswordFirstLogin(String password, String phone, String token, ResetPasswordFirstLoginCallback callback) {
		return async_resetPasswordFirstLogin(password, phone, token, callback, 10000, true);
	}
			
	/**
	 * Async resetPasswordFirstLogin through asyncCall.
	 */
	public boolean async_resetPasswordFirstLogin(String password, String phone, String token, ResetPasswordFirstLoginCallback callback, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packResetPasswordFirstLogin(password, phone, token);
		return asyncCall("BAASLogin", "resetPasswordFirstLogin", inParam, callback, timeout, needUniqSeq);
	}
	
	/**
	 * Builds tvPasswordLogin with the same one-struct layout as pendingScan and passwordLogin;
	 * only the operation name tells them apart.
	 */
	public static byte[] __packTvPasswordLogin(BaasLoginReq req) {
		PackData pkData = new PackData();
		byte[] pkBuff = new byte[2+req.size()];
		pkData.resetOutBuff(pkBuff);
		pkData.packByte((byte)1);
		pkData.packByte((byte)6);
		req.packData(pkData);
		return pkBuff;
	}
	
	/**
	 * Struct-plus-errMsg decode for tvPasswordLogin.
	 */
	public static int __unpackTvPasswordLogin(ResponseNode rsp, BaasLoginRsp result, MutableString errMsg) {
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
			if (pkData.unpackByte() < 2) throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			if (result == null) result = new BaasLoginRsp();
			result.unpackData(pkData);
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			errMsg.set(pkData.unpackString());
		} catch (PackException e) {
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}
	
	/**
	 * Convenience overload with the default timeout and needUniqSeq.
	 */
	public int tvPasswordLogin(BaasLoginReq req, BaasLoginRsp result, MutableString errMsg) {
		return tvPasswordLogin(req, result, errMsg, 10000, true);
	}

	/**
	 * Round trip under operation name tvPasswordLogin.
	 */
	public int tvPasswordLogin(BaasLoginReq req, BaasLoginRsp result, MutableString errMsg, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packTvPasswordLogin(req);
		ResponseNode outParam = invoke("BAASLogin", "tvPasswordLogin", inParam, timeout, needUniqSeq);
		return __unpackTvPasswordLogin(outParam, result, errMsg);
	}
	
	/**
	 * Async convenience overload for tvPasswordLogin.
	 */
	public boolean async_tvPasswordLogin(BaasLoginReq req, TvPasswordLoginCallback callback) {
		return async_tvPasswordLogin(req, callback, 10000, true);
	}
			
	/**
	 * Async tvPasswordLogin through asyncCall.
	 */
	public boolean async_tvPasswordLogin(BaasLoginReq req, TvPasswordLoginCallback callback, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packTvPasswordLogin(req);
		return asyncCall("BAASLogin", "tvPasswordLogin", inParam, callback, timeout, needUniqSeq);
	}
	
	/**
	 * Builds registerAccount from a BaasRegisterReq struct in the one-struct layout.
	 */
	public static byte[] __packRegisterAccount(BaasRegisterReq req) {
		PackData pkData = new PackData();
		byte[] pkBuff = new byte[2+req.size()];
		pkData.resetOutBuff(pkBuff);
		pkData.packByte((byte)1);
		pkData.packByte((byte)6);
		req.packData(pkData);
		return pkBuff;
	}
	
	/**
	 * Single errMsg decode for registerAccount.
	 */
	public static int __unpackRegisterAccount(ResponseNode rsp, MutableString errMsg) {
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
			errMsg.set(pkData.unpackString());
		} catch (PackException e) {
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}
	
	/**
	 * Convenience overload with the default timeout and needUniqSeq.
	 */
	public int registerAccount(BaasRegisterReq req, MutableString errMsg) {
		return registerAccount(req, errMsg, 10000, true);
	}

	/**
	 * Round trip under operation name registerAccount.
	 */
	public int registerAccount(BaasRegisterReq req, MutableString errMsg, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packRegisterAccount(req);
		ResponseNode outParam = invoke("BAASLogin", "registerAccount", inParam, timeout, needUniqSeq);
		return __unpackRegisterAccount(outParam, errMsg);
	}
	
	/**
	 * Async convenience overload for registerAccount.
	 */
	public boolean async_registerAccount(BaasRegisterReq req, RegisterAccountCallback callback) {
		return async_registerAccount(req, callback, 10000, true);
	}
			
	/**
	 * Async registerAccount through asyncCall.
	 */
	public boolean async_registerAccount(BaasRegisterReq req, RegisterAccountCallback callback, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packRegisterAccount(req);
		return asyncCall("BAASLogin", "registerAccount", inParam, callback, timeout, needUniqSeq);
	}
	
	/**
	 * Builds getRegisterCode with exactly the same two-string layout as getCheckCode.
	 */
	public static byte[] __packGetRegisterCode(String phone, String countryCode) {
		PackData pkData = new PackData();
		byte[] pkBuff = new byte[1+1+PackData.getSize(phone)+1+PackData.getSize(countryCode)];
		pkData.resetOutBuff(pkBuff);
		pkData.packByte((byte)2);
		pkData.packByte((byte)3);
		pkData.packString(phone);
		pkData.packByte((byte)3);
		pkData.packString(countryCode);
		return pkBuff;
	}
	
	/**
	 * Unlike the getCheckCode unpacker, only errMsg is read; no token holder exists in this
	 * response.
	 */
	public static int __unpackGetRegisterCode(ResponseNode rsp, MutableString errMsg) {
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
			errMsg.set(pkData.unpackString());
		} catch (PackException e) {
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}
	
	/**
	 * Convenience overload with the default timeout and needUniqSeq.
	 */
	public int getRegisterCode(String phone, String countryCode, MutableString errMsg) {
		return getRegisterCode(phone, countryCode, errMsg, 10000, true);
	}

	/**
	 * Round trip under operation name getRegisterCode.
	 */
	public int getRegisterCode(String phone, String countryCode, MutableString errMsg, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packGetRegisterCode(phone, countryCode);
		ResponseNode outParam = invoke("BAASLogin", "getRegisterCode", inParam, timeout, needUniqSeq);
		return __unpackGetRegisterCode(outParam, errMsg);
	}
	
	/**
	 * Async convenience overload for getRegisterCode.
	 */
	public boolean async_getRegisterCode(String phone, String countryCode, GetRegisterCodeCallback callback) {
		return async_getRegisterCode(phone, countryCode, callback, 10000, true);
	}
			
	/**
	 * Async getRegisterCode through asyncCall.
	 */
	public boolean async_getRegisterCode(String phone, String countryCode, GetRegisterCodeCallback callback, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packGetRegisterCode(phone, countryCode);
		return asyncCall("BAASLogin", "getRegisterCode", inParam, callback, timeout, needUniqSeq);
	}
	
	/**
	 * Builds passwordLogin from a BaasLoginReq in the one-struct layout.
	 */
	public static byte[] __packPasswordLogin(BaasLoginReq req) {
		PackData pkData = new PackData();
		byte[] pkBuff = new byte[2+req.size()];
		pkData.resetOutBuff(pkBuff);
		pkData.packByte((byte)1);
		pkData.packByte((byte)6);
		req.packData(pkData);
		return pkBuff;
	}
	
	/**
	 * Struct-plus-errMsg decode for passwordLogin.
	 */
	public static int __unpackPasswordLogin(ResponseNode rsp, BaasLoginRsp result, MutableString errMsg) {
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
			if (pkData.unpackByte() < 2) throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			if (result == null) result = new BaasLoginRsp();
			result.unpackData(pkData);
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			errMsg.set(pkData.unpackString());
		} catch (PackException e) {
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}
	
	/**
	 * Convenience overload with the default timeout and needUniqSeq.
	 */
	public int passwordLogin(BaasLoginReq req, BaasLoginRsp result, MutableString errMsg) {
		return passwordLogin(req, result, errMsg, 10000, true);
	}

	/**
	 * Round trip under operation name passwordLogin.
	 */
	public int passwordLogin(BaasLoginReq req, BaasLoginRsp result, MutableString errMsg, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packPasswordLogin(req);
		ResponseNode outParam = invoke("BAASLogin", "passwordLogin", inParam, timeout, needUniqSeq);
		return __unpackPasswordLogin(outParam, result, errMsg);
	}
	
	/**
	 * Async convenience overload for passwordLogin.
	 */
	public boolean async_passwordLogin(BaasLoginReq req, PasswordLoginCallback callback) {
		return async_passwordLogin(req, callback, 10000, true);
	}
			
	/**
	 * Async passwordLogin through asyncCall.
	 */
	public boolean async_passwordLogin(BaasLoginReq req, PasswordLoginCallback callback, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packPasswordLogin(req);
		return asyncCall("BAASLogin", "passwordLogin", inParam, callback, timeout, needUniqSeq);
	}
	
	/**
	 * Builds getThirdTicket from a BaasTokenExchangeReq, the same request type and layout
	 * getSessionToken uses.
	 */
	public static byte[] __packGetThirdTicket(BaasTokenExchangeReq req) {
		PackData pkData = new PackData();
		byte[] pkBuff = new byte[2+req.size()];
		pkData.resetOutBuff(pkBuff);
		pkData.packByte((byte)1);
		pkData.packByte((byte)6);
		req.packData(pkData);
		return pkBuff;
	}
	
	/**
	 * Only errMsg comes back for getThirdTicket.
	 */
	public static int __unpackGetThirdTicket(ResponseNode rsp, MutableString errMsg) {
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
			errMsg.set(pkData.unpackString());
		} catch (PackException e) {
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}
	
	/**
	 * Convenience overload with the default timeout and needUniqSeq.
	 */
	public int getThirdTicket(BaasTokenExchangeReq req, MutableString errMsg) {
		return getThirdTicket(req, errMsg, 10000, true);
	}

	/**
	 * Round trip under operation name getThirdTicket.
	 */
	public int getThirdTicket(BaasTokenExchangeReq req, MutableString errMsg, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packGetThirdTicket(req);
		ResponseNode outParam = invoke("BAASLogin", "getThirdTicket", inParam, timeout, needUniqSeq);
		return __unpackGetThirdTicket(outParam, errMsg);
	}
	
	/**
	 * Async convenience overload for getThirdTicket.
	 */
	public boolean async_getThirdTicket(BaasTokenExchangeReq req, GetThirdTicketCallback callback) {
		return async_getThirdTicket(req, callback, 10000, true);
	}
			
	/**
	 * Async getThirdTicket through asyncCall.
	 */
	public boolean async_getThirdTicket(BaasTokenExchangeReq req, GetThirdTicketCallback callback, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packGetThirdTicket(req);
		return asyncCall("BAASLogin", "getThirdTicket", inParam, callback, timeout, needUniqSeq);
	}
	
	/**
	 * Builds updateAccount: accessToken then orAccount, two tagged strings.
	 */
	public static byte[] __packUpdateAccount(String accessToken, String orAccount) {
		PackData pkData = new PackData();
		byte[] pkBuff = new byte[1+1+PackData.getSize(accessToken)+1+PackData.getSize(orAccount)];
		pkData.resetOutBuff(pkBuff);
		pkData.packByte((byte)2);
		pkData.packByte((byte)3);
		pkData.packString(accessToken);
		pkData.packByte((byte)3);
		pkData.packString(orAccount);
		return pkBuff;
	}
	
	/**
	 * Single errMsg decode for updateAccount.
	 */
	public static int __unpackUpdateAccount(ResponseNode rsp, MutableString errMsg) {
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
			errMsg.set(pkData.unpackString());
		} catch (PackException e) {
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}
	
	/**
	 * Convenience overload with the default timeout and needUniqSeq.
	 */
	public int updateAccount(String accessToken, String orAccount, MutableString errMsg) {
		return updateAccount(accessToken, orAccount, errMsg, 10000, true);
	}

	/**
	 * Round trip under operation name updateAccount.
	 */
	public int updateAccount(String accessToken, String orAccount, MutableString errMsg, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packUpdateAccount(accessToken, orAccount);
		ResponseNode outParam = invoke("BAASLogin", "updateAccount", inParam, timeout, needUniqSeq);
		return __unpackUpdateAccount(outParam, errMsg);
	}
	
	/**
	 * Async convenience overload for updateAccount.
	 */
	public boolean async_updateAccount(String accessToken, String orAccount, UpdateAccountCallback callback) {
		return async_updateAccount(accessToken, orAccount, callback, 10000, true);
	}
			
	/**
	 * Async updateAccount through asyncCall.
	 */
	public boolean async_updateAccount(String accessToken, String orAccount, UpdateAccountCallback callback, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packUpdateAccount(accessToken, orAccount);
		return asyncCall("BAASLogin", "updateAccount", inParam, callback, timeout, needUniqSeq);
	}
	
	/**
	 * Builds updateMobile: orAccount then checkCodeToken.
	 */
	public static byte[] __packUpdateMobile(String orAccount, String checkCodeToken) {
		PackData pkData = new PackData();
		byte[] pkBuff = new byte[1+1+PackData.getSize(orAccount)+1+PackData.getSize(checkCodeToken)];
		pkData.resetOutBuff(pkBuff);
		pkData.packByte((byte)2);
		pkData.packByte((byte)3);
		pkData.packString(orAccount);
		pkData.packByte((byte)3);
		pkData.packString(checkCodeToken);
		return pkBuff;
	}
	
	/**
	 * Single errMsg decode for updateMobile.
	 */
	public static int __unpackUpdateMobile(ResponseNode rsp, MutableString errMsg) {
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
			errMsg.set(pkData.unpackString());
		} catch (PackException e) {
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}
	
	/**
	 * Convenience overload with the default timeout and needUniqSeq.
	 */
	public int updateMobile(String orAccount, String checkCodeToken, MutableString errMsg) {
		return updateMobile(orAccount, checkCodeToken, errMsg, 10000, true);
	}

	/**
	 * Round trip under operation name updateMobile.
	 */
	public int updateMobile(String orAccount, String checkCodeToken, MutableString errMsg, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packUpdateMobile(orAccount, checkCodeToken);
		ResponseNode outParam = invoke("BAASLogin", "updateMobile", inParam, timeout, needUniqSeq);
		return __unpackUpdateMobile(outParam, errMsg);
	}
	
	/**
	 * Async convenience overload for updateMobile.
	 */
	public boolean async_updateMobile(String orAccount, String checkCodeToken, UpdateMobileCallback callback) {
		return async_updateMobile(orAccount, checkCodeToken, callback, 10000, true);
	}
			
	/**
	 * Async updateMobile through asyncCall.
	 */
	public boolean async_updateMobile(String orAccount, String checkCodeToken, UpdateMobileCallback callback, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packUpdateMobile(orAccount, checkCodeToken);
		return asyncCall("BAASLogin", "updateMobile", inParam, callback, timeout, needUniqSeq);
	}
	
	/**
	 * Builds updatePassword from the current and new password only, with no token or device field.
	 */
	public static byte[] __packUpdatePassword(String loginPwd, String newPwd) {
		PackData pkData = new PackData();
		byte[] pkBuff = new byte[1+1+PackData.getSize(loginPwd)+1+PackData.getSize(newPwd)];
		pkData.resetOutBuff(pkBuff);
		pkData.packByte((byte)2);
		pkData.packByte((byte)3);
		pkData.packString(loginPwd);
		pkData.packByte((byte)3);
		pkData.packString(newPwd);
		return pkBuff;
	}
	
	/**
	 * Single errMsg decode for updatePassword.
	 */
	public static int __unpackUpdatePassword(ResponseNode rsp, MutableString errMsg) {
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
			errMsg.set(pkData.unpackString());
		} catch (PackException e) {
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}
	
	/**
	 * Convenience overload with the default timeout and needUniqSeq.
	 */
	public int updatePassword(String loginPwd, String newPwd, MutableString errMsg) {
		return updatePassword(loginPwd, newPwd, errMsg, 10000, true);
	}

	/**
	 * Round trip under operation name updatePassword.
	 */
	public int updatePassword(String loginPwd, String newPwd, MutableString errMsg, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packUpdatePassword(loginPwd, newPwd);
		ResponseNode outParam = invoke("BAASLogin", "updatePassword", inParam, timeout, needUniqSeq);
		return __unpackUpdatePassword(outParam, errMsg);
	}
	
	/**
	 * Async convenience overload for updatePassword.
	 */
	public boolean async_updatePassword(String loginPwd, String newPwd, UpdatePasswordCallback callback) {
		return async_updatePassword(loginPwd, newPwd, callback, 10000, true);
	}
			
	/**
	 * Async updatePassword through asyncCall.
	 */
	public boolean async_updatePassword(String loginPwd, String newPwd, UpdatePasswordCallback callback, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packUpdatePassword(loginPwd, newPwd);
		return asyncCall("BAASLogin", "updatePassword", inParam, callback, timeout, needUniqSeq);
	}
	
	/**
	 * Builds verifyLZcheckcode: checkcode, loginToken, then DeviceInfo, three fields.
	 */
	public static byte[] __packVerifyLZcheckcode(String checkcode, String loginToken, DeviceInfo deviceInfo) {
		PackData pkData = new PackData();
		// With packed strings of 6 and 30 and a struct of 40 the buffer is 1+(1+6)+(1+30)+(1+40) =
		// 80 bytes.
		byte[] pkBuff = new byte[1+1+PackData.getSize(checkcode)+1+PackData.getSize(loginToken)+1+deviceInfo.size()];
		pkData.resetOutBuff(pkBuff);
		pkData.packByte((byte)3);
		pkData.packByte((byte)3);
		pkData.packString(checkcode);
		pkData.packByte((byte)3);
		pkData.packString(loginToken);
		pkData.packByte((byte)6);
		deviceInfo.packData(pkData);
		return pkBuff;
	}
	
	/**
	 * Single errMsg decode for verifyLZcheckcode.
	 */
	public static int __unpackVerifyLZcheckcode(ResponseNode rsp, MutableString errMsg) {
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
			errMsg.set(pkData.unpackString());
		} catch (PackException e) {
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}
	
	/**
	 * Convenience overload with the default timeout and needUniqSeq.
	 */
	public int verifyLZcheckcode(String checkcode, String loginToken, DeviceInfo deviceInfo, MutableString errMsg) {
		return verifyLZcheckcode(checkcode, loginToken, deviceInfo, errMsg, 10000, true);
	}

	/**
	 * Round trip under operation name verifyLZcheckcode.
	 */
	public int verifyLZcheckcode(String checkcode, String loginToken, DeviceInfo deviceInfo, MutableString errMsg, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packVerifyLZcheckcode(checkcode, loginToken, deviceInfo);
		ResponseNode outParam = invoke("BAASLogin", "verifyLZcheckcode", inParam, timeout, needUniqSeq);
		return __unpackVerifyLZcheckcode(outParam, errMsg);
	}
	
	/**
	 * Async convenience overload for verifyLZcheckcode.
	 */
	public boolean async_verifyLZcheckcode(String checkcode, String loginToken, DeviceInfo deviceInfo, VerifyLZcheckcodeCallback callback) {
		return async_verifyLZcheckcode(checkcode, loginToken, deviceInfo, callback, 10000, true);
	}
			
	/**
	 * Async verifyLZcheckcode through asyncCall.
	 */
	public boolean async_verifyLZcheckcode(String checkcode, String loginToken, DeviceInfo deviceInfo, VerifyLZcheckcodeCallback callback, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packVerifyLZcheckcode(checkcode, loginToken, deviceInfo);
		return asyncCall("BAASLogin", "verifyLZcheckcode", inParam, callback, timeout, needUniqSeq);
	}
	
	/**
	 * Builds checkLZUserStatus: guardUser then a DeviceInfo struct.
	 */
	public static byte[] __packCheckLZUserStatus(String guardUser, DeviceInfo deviceInfo) {
		PackData pkData = new PackData();
		// 2 is the count byte plus the struct's type byte; the string adds its own type byte.
		byte[] pkBuff = new byte[2+1+PackData.getSize(guardUser)+deviceInfo.size()];
		pkData.resetOutBuff(pkBuff);
		pkData.packByte((byte)2);
		pkData.packByte((byte)3);
		pkData.packString(guardUser);
		pkData.packByte((byte)6);
		deviceInfo.packData(pkData);
		return pkBuff;
	}
	
	/**
	 * Decodes an LZUserStatus struct followed by errMsg.
	 */
	public static int __unpackCheckLZUserStatus(ResponseNode rsp, LZUserStatus status, MutableString errMsg) {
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
			if (pkData.unpackByte() < 2) throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// A null status is decoded into a local object only, which keeps the read position
			// right for errMsg.
			if (status == null) status = new LZUserStatus();
			status.unpackData(pkData);
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			errMsg.set(pkData.unpackString());
		} catch (PackException e) {
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}
	
	/**
	 * Convenience overload with the default timeout and needUniqSeq.
	 */
	public int checkLZUserStatus(String guardUser, DeviceInfo deviceInfo, LZUserStatus status, MutableString errMsg) {
		return checkLZUserStatus(guardUser, deviceInfo, status, errMsg, 10000, true);
	}

	/**
	 * Round trip under operation name checkLZUserStatus.
	 */
	public int checkLZUserStatus(String guardUser, DeviceInfo deviceInfo, LZUserStatus status, MutableString errMsg, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packCheckLZUserStatus(guardUser, deviceInfo);
		ResponseNode outParam = invoke("BAASLogin", "checkLZUserStatus", inParam, timeout, needUniqSeq);
		return __unpackCheckLZUserStatus(outParam, status, errMsg);
	}
	
	/**
	 * Async convenience overload for checkLZUserStatus.
	 */
	public boolean async_checkLZUserStatus(String guardUser, DeviceInfo deviceInfo, CheckLZUserStatusCallback callback) {
		return async_checkLZUserStatus(guardUser, deviceInfo, callback, 10000, true);
	}
			
	/**
	 * Async checkLZUserStatus through asyncCall.
	 */
	public boolean async_checkLZUserStatus(String guardUser, DeviceInfo deviceInfo, CheckLZUserStatusCallback callback, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packCheckLZUserStatus(guardUser, deviceInfo);
		return asyncCall("BAASLogin", "checkLZUserStatus", inParam, callback, timeout, needUniqSeq);
	}
	
	/**
	 * Builds getLZCheckCode: phone then DeviceInfo, same two-field layout as checkLZUserStatus.
	 */
	public static byte[] __packGetLZCheckCode(String phone, DeviceInfo deviceInfo) {
		PackData pkData = new PackData();
		byte[] pkBuff = new byte[2+1+PackData.getSize(phone)+deviceInfo.size()];
		pkData.resetOutBuff(pkBuff);
		pkData.packByte((byte)2);
		pkData.packByte((byte)3);
		pkData.packString(phone);
		pkData.packByte((byte)6);
		deviceInfo.packData(pkData);
		return pkBuff;
	}
	
	/**
	 * Single errMsg decode for getLZCheckCode.
	 */
	public static int __unpackGetLZCheckCode(ResponseNode rsp, MutableString errMsg) {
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
			errMsg.set(pkData.unpackString());
		} catch (PackException e) {
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}
	
	/**
	 * Convenience overload with the default timeout and needUniqSeq.
	 */
	public int getLZCheckCode(String phone, DeviceInfo deviceInfo, MutableString errMsg) {
		return getLZCheckCode(phone, deviceInfo, errMsg, 10000, true);
	}

	/**
	 * Round trip under operation name getLZCheckCode.
	 */
	public int getLZCheckCode(String phone, DeviceInfo deviceInfo, MutableString errMsg, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packGetLZCheckCode(phone, deviceInfo);
		ResponseNode outParam = invoke("BAASLogin", "getLZCheckCode", inParam, timeout, needUniqSeq);
		return __unpackGetLZCheckCode(outParam, errMsg);
	}
	
	/**
	 * Async convenience overload for getLZCheckCode.
	 */
	public boolean async_getLZCheckCode(String phone, DeviceInfo deviceInfo, GetLZCheckCodeCallback callback) {
		return async_getLZCheckCode(phone, deviceInfo, callback, 10000, true);
	}
			
	/**
	 * Async getLZCheckCode through asyncCall.
	 */
	public boolean async_getLZCheckCode(String phone, DeviceInfo deviceInfo, GetLZCheckCodeCallback callback, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packGetLZCheckCode(phone, deviceInfo);
		return asyncCall("BAASLogin", "getLZCheckCode", inParam, callback, timeout, needUniqSeq);
	}
	
	/**
	 * Builds updateAccountOrNo: accessToken then DeviceInfo.
	 */
	public static byte[] __packUpdateAccountOrNo(String accessToken, DeviceInfo deviceInfo) {
		PackData pkData = new PackData();
		byte[] pkBuff = new byte[2+1+PackData.getSize(accessToken)+deviceInfo.size()];
		pkData.resetOutBuff(pkBuff);
		pkData.packByte((byte)2);
		pkData.packByte((byte)3);
		pkData.packString(accessToken);
		pkData.packByte((byte)6);
		deviceInfo.packData(pkData);
		return pkBuff;
	}
	
	/**
	 * Decodes an int then a string into hasSet3ort and orAcc; this response carries no errMsg.
	 */
	public static int __unpackUpdateAccountOrNo(ResponseNode rsp, MutableInteger hasSet3ort, MutableString orAcc) {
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
			if (pkData.unpackByte() < 2) throw new PackException(3, "PACK_LENGTH_ERROR");
			// Int type byte, the same value the packers write before packInt.
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// hasSet3ort is set before orAcc's type is checked, so a bad second field leaves the
			// first holder already updated.
			hasSet3ort.set(pkData.unpackInt());
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			orAcc.set(pkData.unpackString());
		} catch (PackException e) {
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}
	
	/**
	 * Convenience overload with the default timeout and needUniqSeq.
	 */
	public int updateAccountOrNo(String accessToken, DeviceInfo deviceInfo, MutableInteger hasSet3ort, MutableString orAcc) {
		return updateAccountOrNo(accessToken, deviceInfo, hasSet3ort, orAcc, 10000, true);
	}

	/**
	 * Round trip under operation name updateAccountOrNo.
	 */
	public int updateAccountOrNo(String accessToken, DeviceInfo deviceInfo, MutableInteger hasSet3ort, MutableString orAcc, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packUpdateAccountOrNo(accessToken, deviceInfo);
		ResponseNode outParam = invoke("BAASLogin", "updateAccountOrNo", inParam, timeout, needUniqSeq);
		return __unpackUpdateAccountOrNo(outParam, hasSet3ort, orAcc);
	}
	
	/**
	 * Async convenience overload for updateAccountOrNo.
	 */
	public boolean async_updateAccountOrNo(String accessToken, DeviceInfo deviceInfo, UpdateAccountOrNoCallback callback) {
		return async_updateAccountOrNo(accessToken, deviceInfo, callback, 10000, true);
	}
			
	/**
	 * Async updateAccountOrNo through asyncCall.
	 */
	public boolean async_updateAccountOrNo(String accessToken, DeviceInfo deviceInfo, UpdateAccountOrNoCallback callback, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packUpdateAccountOrNo(accessToken, deviceInfo);
		return asyncCall("BAASLogin", "updateAccountOrNo", inParam, callback, timeout, needUniqSeq);
	}
	
	/**
	 * Builds the (String, DeviceInfo) sendCheckCode request: castagent_token then the struct.
	 */
	public static byte[] __packSendCheckCode(String castagent_token, DeviceInfo deviceInfo) {
		PackData pkData = new PackData();
		byte[] pkBuff = new byte[2+1+PackData.getSize(castagent_token)+deviceInfo.size()];
		pkData.resetOutBuff(pkBuff);
		pkData.packByte((byte)2);
		pkData.packByte((byte)3);
		pkData.packString(castagent_token);
		pkData.packByte((byte)6);
		deviceInfo.packData(pkData);
		return pkBuff;
	}
	
	/**
	 * Shared by both sendCheckCode overloads: one string field, written into whichever holder is
	 * passed, token in one case and errMsg in the other.
	 */
	public static int __unpackSendCheckCode(ResponseNode rsp, MutableString errMsg) {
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
			errMsg.set(pkData.unpackString());
		} catch (PackException e) {
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}
	
	/**
	 * Convenience overload with the default timeout and needUniqSeq.
	 */
	public int sendCheckCode(String castagent_token, DeviceInfo deviceInfo, MutableString errMsg) {
		return sendCheckCode(castagent_token, deviceInfo, errMsg, 10000, true);
	}

	/**
	 * Same operation name as the (String, int) overload but a different request layout; only the
	 * argument types select which one is sent.
	 */
	public int sendCheckCode(String castagent_token, DeviceInfo deviceInfo, MutableString errMsg, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packSendCheckCode(castagent_token, deviceInfo);
		ResponseNode outParam = invoke("BAASLogin", "sendCheckCode", inParam, timeout, needUniqSeq);
		return __unpackSendCheckCode(outParam, errMsg);
	}
	
	/**
	 * Async convenience overload for the DeviceInfo form.
	 */
	public boolean async_sendCheckCode(String castagent_token, DeviceInfo deviceInfo, SendCheckCodeCallback callback) {
		return async_sendCheckCode(castagent_token, deviceInfo, callback, 10000, true);
	}
			
	/**
	 * Async DeviceInfo sendCheckCode through asyncCall.
	 */
	public boolean async_sendCheckCode(String castagent_token, DeviceInfo deviceInfo, SendCheckCodeCallback callback, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packSendCheckCode(castagent_token, deviceInfo);
		return asyncCall("BAASLogin", "sendCheckCode", inParam, callback, timeout, needUniqSeq);
	}
	
	/**
	 * Builds verifyCheckCode: checkcode, orAcc, then DeviceInfo.
	 */
	public static byte[] __packVerifyCheckCode(String checkcode, String orAcc, DeviceInfo deviceInfo) {
		PackData pkData = new PackData();
		byte[] pkBuff = new byte[1+1+PackData.getSize(checkcode)+1+PackData.getSize(orAcc)+1+deviceInfo.size()];
		pkData.resetOutBuff(pkBuff);
		pkData.packByte((byte)3);
		pkData.packByte((byte)3);
		pkData.packString(checkcode);
		pkData.packByte((byte)3);
		pkData.packString(orAcc);
		pkData.packByte((byte)6);
		deviceInfo.packData(pkData);
		return pkBuff;
	}
	
	/**
	 * Single errMsg decode for verifyCheckCode.
	 */
	public static int __unpackVerifyCheckCode(ResponseNode rsp, MutableString errMsg) {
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
			errMsg.set(pkData.unpackString());
		} catch (PackException e) {
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}
	
	/**
	 * Convenience overload with the default timeout and needUniqSeq.
	 */
	public int verifyCheckCode(String checkcode, String orAcc, DeviceInfo deviceInfo, MutableString errMsg) {
		return verifyCheckCode(checkcode, orAcc, deviceInfo, errMsg, 10000, true);
	}

	/**
	 * Round trip under operation name verifyCheckCode.
	 */
	public int verifyCheckCode(String checkcode, String orAcc, DeviceInfo deviceInfo, MutableString errMsg, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packVerifyCheckCode(checkcode, orAcc, deviceInfo);
		ResponseNode outParam = invoke("BAASLogin", "verifyCheckCode", inParam, timeout, needUniqSeq);
		return __unpackVerifyCheckCode(outParam, errMsg);
	}
	
	/**
	 * Async convenience overload for verifyCheckCode.
	 */
	public boolean async_verifyCheckCode(String checkcode, String orAcc, DeviceInfo deviceInfo, VerifyCheckCodeCallback callback) {
		return async_verifyCheckCode(checkcode, orAcc, deviceInfo, callback, 10000, true);
	}
			
	/**
	 * Async verifyCheckCode through asyncCall.
	 */
	public boolean async_verifyCheckCode(String checkcode, String orAcc, DeviceInfo deviceInfo, VerifyCheckCodeCallback callback, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packVerifyCheckCode(checkcode, orAcc, deviceInfo);
		return asyncCall("BAASLogin", "verifyCheckCode", inParam, callback, timeout, needUniqSeq);
	}
	
	/**
	 * DeviceInfo overload of __packCheckcodeLogin: the same four-field layout as the GuardDevice
	 * version with only the struct type changed.
	 */
	public static byte[] __packCheckcodeLogin(String checkCodeToken, String checkCode, String longitudelatitude, DeviceInfo deviceInfo) {
		PackData pkData = new PackData();
		byte[] pkBuff = new byte[2+1+PackData.getSize(checkCodeToken)+1+PackData.getSize(checkCode)+1+PackData.getSize(longitudelatitude)+deviceInfo.size()];
		pkData.resetOutBuff(pkBuff);
		pkData.packByte((byte)4);
		pkData.packByte((byte)3);
		pkData.packString(checkCodeToken);
		pkData.packByte((byte)3);
		pkData.packString(checkCode);
		pkData.packByte((byte)3);
		pkData.packString(longitudelatitude);
		pkData.packByte((byte)6);
		deviceInfo.packData(pkData);
		return pkBuff;
	}
	
	/**
	 * Overload picked by a BaasLoginRsp argument: this response is a struct plus errMsg, not the
	 * five strings of the GuardDevice form.
	 */
	public static int __unpackCheckcodeLogin(ResponseNode rsp, BaasLoginRsp result, MutableString errMsg) {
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
			if (pkData.unpackByte() < 2) throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// Null result handling as elsewhere: decoded into a discarded object so errMsg still
			// lines up.
			if (result == null) result = new BaasLoginRsp();
			result.unpackData(pkData);
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			errMsg.set(pkData.unpackString());
		} catch (PackException e) {
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}
	
	/**
	 * Convenience overload for the DeviceInfo form with the default timeout and needUniqSeq.
	 */
	public int checkcodeLogin(String checkCodeToken, String checkCode, String longitudelatitude, DeviceInfo deviceInfo, BaasLoginRsp result, MutableString errMsg) {
		return checkcodeLogin(checkCodeToken, checkCode, longitudelatitude, deviceInfo, result, errMsg, 10000, true);
	}

	/**
	 * Both checkcodeLogin round trips use one operation name; which layout goes out depends only
	 * on the struct type passed.
	 */
	public int checkcodeLogin(String checkCodeToken, String checkCode, String longitudelatitude, DeviceInfo deviceInfo, BaasLoginRsp result, MutableString errMsg, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packCheckcodeLogin(checkCodeToken, checkCode, longitudelatitude, deviceInfo);
		ResponseNode outParam = invoke("BAASLogin", "checkcodeLogin", inParam, timeout, needUniqSeq);
		return __unpackCheckcodeLogin(outParam, result, errMsg);
	}
	
	/**
	 * Async convenience overload for the DeviceInfo form.
	 */
	public boolean async_checkcodeLogin(String checkCodeToken, String checkCode, String longitudelatitude, DeviceInfo deviceInfo, CheckcodeLoginCallback callback) {
		return async_checkcodeLogin(checkCodeToken, checkCode, longitudelatitude, deviceInfo, callback, 10000, true);
	}
			
	/**
	 * Async DeviceInfo checkcodeLogin; same callback type as the GuardDevice form.
	 */
	public boolean async_checkcodeLogin(String checkCodeToken, String checkCode, String longitudelatitude, DeviceInfo deviceInfo, CheckcodeLoginCallback callback, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packCheckcodeLogin(checkCodeToken, checkCode, longitudelatitude, deviceInfo);
		return asyncCall("BAASLogin", "checkcodeLogin", inParam, callback, timeout, needUniqSeq);
	}
	
	/**
	 * Builds updateNickName: loginToken then nickName.
	 */
	public static byte[] __packUpdateNickName(String loginToken, String nickName) {
		PackData pkData = new PackData();
		byte[] pkBuff = new byte[1+1+PackData.getSize(loginToken)+1+PackData.getSize(nickName)];
		pkData.resetOutBuff(pkBuff);
		pkData.packByte((byte)2);
		pkData.packByte((byte)3);
		pkData.packString(loginToken);
		pkData.packByte((byte)3);
		pkData.packString(nickName);
		return pkBuff;
	}
	
	/**
	 * Single errMsg decode for updateNickName.
	 */
	public static int __unpackUpdateNickName(ResponseNode rsp, MutableString errMsg) {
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
			errMsg.set(pkData.unpackString());
		} catch (PackException e) {
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}
	
	/**
	 * Convenience overload with the default timeout and needUniqSeq.
	 */
	public int updateNickName(String loginToken, String nickName, MutableString errMsg) {
		return updateNickName(loginToken, nickName, errMsg, 10000, true);
	}

	/**
	 * Round trip under operation name updateNickName.
	 */
	public int updateNickName(String loginToken, String nickName, MutableString errMsg, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packUpdateNickName(loginToken, nickName);
		ResponseNode outParam = invoke("BAASLogin", "updateNickName", inParam, timeout, needUniqSeq);
		return __unpackUpdateNickName(outParam, errMsg);
	}
	
	/**
	 * Async convenience overload for updateNickName.
	 */
	public boolean async_updateNickName(String loginToken, String nickName, UpdateNickNameCallback callback) {
		return async_updateNickName(loginToken, nickName, callback, 10000, true);
	}
			
	/**
	 * Async updateNickName through asyncCall.
	 */
	public boolean async_updateNickName(String loginToken, String nickName, UpdateNickNameCallback callback, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packUpdateNickName(loginToken, nickName);
		return asyncCall("BAASLogin", "updateNickName", inParam, callback, timeout, needUniqSeq);
	}
	
	/**
	 * Builds wechatLogin: code, location string, then DeviceInfo, three fields.
	 */
	public static byte[] __packWechatLogin(String code, String longitudelatitude, DeviceInfo deviceInfo) {
		PackData pkData = new PackData();
		byte[] pkBuff = new byte[1+1+PackData.getSize(code)+1+PackData.getSize(longitudelatitude)+1+deviceInfo.size()];
		pkData.resetOutBuff(pkBuff);
		pkData.packByte((byte)3);
		pkData.packByte((byte)3);
		pkData.packString(code);
		pkData.packByte((byte)3);
		pkData.packString(longitudelatitude);
		pkData.packByte((byte)6);
		deviceInfo.packData(pkData);
		return pkBuff;
	}
	
	/**
	 * Struct-plus-errMsg decode for wechatLogin.
	 */
	public static int __unpackWechatLogin(ResponseNode rsp, BaasLoginRsp result, MutableString errMsg) {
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
			if (pkData.unpackByte() < 2) throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			if (result == null) result = new BaasLoginRsp();
			result.unpackData(pkData);
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			errMsg.set(pkData.unpackString());
		} catch (PackException e) {
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}
	
	/**
	 * Convenience overload with the default timeout and needUniqSeq.
	 */
	public int wechatLogin(String code, String longitudelatitude, DeviceInfo deviceInfo, BaasLoginRsp result, MutableString errMsg) {
		return wechatLogin(code, longitudelatitude, deviceInfo, result, errMsg, 10000, true);
	}

	/**
	 * Round trip under operation name wechatLogin.
	 */
	public int wechatLogin(String code, String longitudelatitude, DeviceInfo deviceInfo, BaasLoginRsp result, MutableString errMsg, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packWechatLogin(code, longitudelatitude, deviceInfo);
		ResponseNode outParam = invoke("BAASLogin", "wechatLogin", inParam, timeout, needUniqSeq);
		return __unpackWechatLogin(outParam, result, errMsg);
	}
	
	/**
	 * Async convenience overload for wechatLogin.
	 */
	public boolean async_wechatLogin(String code, String longitudelatitude, DeviceInfo deviceInfo, WechatLoginCallback callback) {
		return async_wechatLogin(code, longitudelatitude, deviceInfo, callback, 10000, true);
	}
			
	/**
	 * Async wechatLogin through asyncCall.
	 */
	public boolean async_wechatLogin(String code, String longitudelatitude, DeviceInfo deviceInfo, WechatLoginCallback callback, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packWechatLogin(code, longitudelatitude, deviceInfo);
		return asyncCall("BAASLogin", "wechatLogin", inParam, callback, timeout, needUniqSeq);
	}
	
	/**
	 * Builds sendLogOffCheckCode: token then DeviceInfo.
	 */
	public static byte[] __packSendLogOffCheckCode(String token, DeviceInfo deviceInfo) {
		PackData pkData = new PackData();
		byte[] pkBuff = new byte[2+1+PackData.getSize(token)+deviceInfo.size()];
		pkData.resetOutBuff(pkBuff);
		pkData.packByte((byte)2);
		pkData.packByte((byte)3);
		pkData.packString(token);
		pkData.packByte((byte)6);
		deviceInfo.packData(pkData);
		return pkBuff;
	}
	
	/**
	 * Decodes two strings, err then src, in that order.
	 */
	public static int __unpackSendLogOffCheckCode(ResponseNode rsp, MutableString err, MutableString src) {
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
			// Both strings must be announced; a count of one fails before err is set.
			if (pkData.unpackByte() < 2) throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// err is set before src's type byte is checked, so a bad second field leaves err
			// updated and src unchanged.
			err.set(pkData.unpackString());
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			src.set(pkData.unpackString());
		} catch (PackException e) {
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}
	
	/**
	 * Convenience overload with the default timeout and needUniqSeq.
	 */
	public int sendLogOffCheckCode(String token, DeviceInfo deviceInfo, MutableString err, MutableString src) {
		return sendLogOffCheckCode(token, deviceInfo, err, src, 10000, true);
	}

	/**
	 * Round trip under operation name sendLogOffCheckCode.
	 */
	public int sendLogOffCheckCode(String token, DeviceInfo deviceInfo, MutableString err, MutableString src, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packSendLogOffCheckCode(token, deviceInfo);
		ResponseNode outParam = invoke("BAASLogin", "sendLogOffCheckCode", inParam, timeout, needUniqSeq);
		return __unpackSendLogOffCheckCode(outParam, err, src);
	}
	
	/**
	 * Async convenience overload for sendLogOffCheckCode.
	 */
	public boolean async_sendLogOffCheckCode(String token, DeviceInfo deviceInfo, SendLogOffCheckCodeCallback callback) {
		return async_sendLogOffCheckCode(token, deviceInfo, callback, 10000, true);
	}
			
	/**
	 * Async sendLogOffCheckCode through asyncCall.
	 */
	public boolean async_sendLogOffCheckCode(String token, DeviceInfo deviceInfo, SendLogOffCheckCodeCallback callback, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packSendLogOffCheckCode(token, deviceInfo);
		return asyncCall("BAASLogin", "sendLogOffCheckCode", inParam, callback, timeout, needUniqSeq);
	}
	
	/**
	 * Builds logOffUser from a LogOffUserReq struct in the one-struct layout.
	 */
	public static byte[] __packLogOffUser(LogOffUserReq req) {
		PackData pkData = new PackData();
		byte[] pkBuff = new byte[2+req.size()];
		pkData.resetOutBuff(pkBuff);
		pkData.packByte((byte)1);
		pkData.packByte((byte)6);
		req.packData(pkData);
		return pkBuff;
	}
	
	/**
	 * Same err and src pair as the sendLogOffCheckCode response.
	 */
	public static int __unpackLogOffUser(ResponseNode rsp, MutableString err, MutableString src) {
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
			if (pkData.unpackByte() < 2) throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			err.set(pkData.unpackString());
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			src.set(pkData.unpackString());
		} catch (PackException e) {
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}
	
	/**
	 * Convenience overload with the default timeout and needUniqSeq.
	 */
	public int logOffUser(LogOffUserReq req, MutableString err, MutableString src) {
		return logOffUser(req, err, src, 10000, true);
	}

	/**
	 * Round trip under operation name logOffUser.
	 */
	public int logOffUser(LogOffUserReq req, MutableString err, MutableString src, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packLogOffUser(req);
		ResponseNode outParam = invoke("BAASLogin", "logOffUser", inParam, timeout, needUniqSeq);
		return __unpackLogOffUser(outParam, err, src);
	}
	
	/**
	 * Async convenience overload for logOffUser.
	 */
	public boolean async_logOffUser(LogOffUserReq req, LogOffUserCallback callback) {
		return async_logOffUser(req, callback, 10000, true);
	}
			
	/**
	 * Async logOffUser through asyncCall.
	 */
	public boolean async_logOffUser(LogOffUserReq req, LogOffUserCallback callback, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packLogOffUser(req);
		return asyncCall("BAASLogin", "logOffUser", inParam, callback, timeout, needUniqSeq);
	}
	
	/**
	 * Builds getSessionToken; the bytes are built exactly as for getThirdTicket, only the
	 * operation name differs.
	 */
	public static byte[] __packGetSessionToken(BaasTokenExchangeReq req) {
		PackData pkData = new PackData();
		byte[] pkBuff = new byte[2+req.size()];
		pkData.resetOutBuff(pkBuff);
		pkData.packByte((byte)1);
		pkData.packByte((byte)6);
		req.packData(pkData);
		return pkBuff;
	}
	
	/**
	 * Decodes authToken, orAcc and err in that fixed order.
	 */
	public static int __unpackGetSessionToken(ResponseNode rsp, MutableString authToken, MutableString orAcc, MutableString err) {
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
			// Three fields required; a shorter count fails before authToken is touched, while a
			// type failure later leaves earlier holders set.
			if (pkData.unpackByte() < 3) throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			authToken.set(pkData.unpackString());
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			orAcc.set(pkData.unpackString());
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			err.set(pkData.unpackString());
		} catch (PackException e) {
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}
	
	/**
	 * Convenience overload with the default timeout and needUniqSeq.
	 */
	public int getSessionToken(BaasTokenExchangeReq req, MutableString authToken, MutableString orAcc, MutableString err) {
		return getSessionToken(req, authToken, orAcc, err, 10000, true);
	}

	/**
	 * Round trip under operation name getSessionToken.
	 */
	public int getSessionToken(BaasTokenExchangeReq req, MutableString authToken, MutableString orAcc, MutableString err, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packGetSessionToken(req);
		ResponseNode outParam = invoke("BAASLogin", "getSessionToken", inParam, timeout, needUniqSeq);
		return __unpackGetSessionToken(outParam, authToken, orAcc, err);
	}
	
	/**
	 * Async convenience overload for getSessionToken.
	 */
	public boolean async_getSessionToken(BaasTokenExchangeReq req, GetSessionTokenCallback callback) {
		return async_getSessionToken(req, callback, 10000, true);
	}
			
	/**
	 * Async getSessionToken through asyncCall.
	 */
	public boolean async_getSessionToken(BaasTokenExchangeReq req, GetSessionTokenCallback callback, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packGetSessionToken(req);
		return asyncCall("BAASLogin", "getSessionToken", inParam, callback, timeout, needUniqSeq);
	}
	
}
