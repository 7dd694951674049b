/*
 * Blocking client for the EntSrv service's account and organisation operations. Each operation has
 * a static __pack method that builds the request bytes, two instance methods that send them with
 * invoke under "EntSrv" and the operation name (the short one supplying timeout 10000 and a unique
 * sequence), and a static __unpack method that turns the reply into a result code plus the
 * caller's out-parameter. Every unpack method keeps one rule: a nonzero transport code is returned
 * unchanged, an unreadable service code gives -90006, and a later decode failure returns the
 * service code if it is nonzero and -90006 otherwise.
 */
package com.belrebex.protocol.entsrv;

import com.belrebex.base.component.aace.handler.AaceCaller;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.PackData;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.wrapper.MutableInteger;
import com.belrebex.base.component.aace.wrapper.MutableString;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Generated client stub for the "EntSrv" service.
 */
public class EntSrvClient extends AaceCaller {

	private static ReentrantLock uniqLock_ = new ReentrantLock();
	private static EntSrvClient uniqInstance = null;

	/**
	 * Created lazily: the unlocked check serves every call after the first, and the locked
	 * re-check ensures that two first callers racing here end up with the same instance.
	 */
	public static EntSrvClient get() {
		if (uniqInstance != null) return uniqInstance;
		uniqLock_.lock();
		try {
			if (uniqInstance != null) return uniqInstance;
			uniqInstance = new EntSrvClient();
		} finally {
			uniqLock_.unlock();
		}
		return uniqInstance;
	}

	public static byte[] __packSendAuthCode(String pwd, int pwdType, int useType) {
		PackData pkData = new PackData();
		// Exact size: a count byte, then for each of the three arguments a tag byte plus its
		// packed size.
		byte[] pkBuff = new byte[1+1+PackData.getSize(pwd)+1+PackData.getSize(pwdType)+1+PackData.getSize(useType)];
		pkData.resetOutBuff(pkBuff);
		// Three fields: pwd as a string (tag 3), then pwdType and useType as ints (tag 2), in that
		// order.
		pkData.packByte((byte)3);
		pkData.packByte((byte)3);
		pkData.packString(pwd);
		pkData.packByte((byte)2);
		pkData.packInt(pwdType);
		pkData.packByte((byte)2);
		pkData.packInt(useType);
		return pkBuff;
	}

	public static int __unpackSendAuthCode(ResponseNode rsp, EntAdminResult result) {
		// Decode-failure code, used when no nonzero service code is available to return instead.
		int defErrRet = -90006;
		int ret = rsp.getRetcode();
		// On a transport failure the code is returned as is, and result is not touched.
		if (ret != 0) return ret;
		PackData pkData = new PackData();
		pkData.resetInBuff(rsp.getRspdata());
		try {
			// The service's result code leads the body; if even it cannot be read, defErrRet is
			// returned.
			ret = pkData.unpackInt();
		} catch (PackException e) {
			return defErrRet;
		}
		try {
			// The body must hold at least one field, tagged 6 as a struct, which result then reads
			// itself.
			if (pkData.unpackByte() < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// A PackException from inside result.unpackData lands in the same handler as the
			// header checks.
			result.unpackData(pkData);
		} catch (PackException e) {
			// Service code 2 with a truncated struct returns 2, while code 0 with a truncated
			// struct returns -90006, so 0 is never returned after a failed decode.
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}

	public int sendAuthCode(String pwd, int pwdType, int useType, EntAdminResult result) {
		// Default timeout 10000 and a unique sequence.
		return sendAuthCode(pwd, pwdType, useType, result, 10000, true);
	}

	public int sendAuthCode(String pwd, int pwdType, int useType, EntAdminResult result, int timeout, boolean needUniqSeq) {
		// The reply from invoke goes straight to the decoder, whose code becomes this method's
		// result.
		byte[] inParam = __packSendAuthCode(pwd, pwdType, useType);
		ResponseNode outParam = invoke("EntSrv", "sendAuthCode", inParam, timeout, needUniqSeq);
		return __unpackSendAuthCode(outParam, result);
	}

	public static byte[] __packCancelUser(String code, String reason) {
		PackData pkData = new PackData();
		// One count byte and, for each of code and reason, a tag byte plus the packed string.
		byte[] pkBuff = new byte[1+1+PackData.getSize(code)+1+PackData.getSize(reason)];
		pkData.resetOutBuff(pkBuff);
		// Two string fields, code first and reason second.
		pkData.packByte((byte)2);
		pkData.packByte((byte)3);
		pkData.packString(code);
		pkData.packByte((byte)3);
		pkData.packString(reason);
		return pkBuff;
	}

	public static int __unpackCancelUser(ResponseNode rsp, EntAdminResult result) {
		int defErrRet = -90006;
		int ret = rsp.getRetcode();
		// A nonzero transport code skips decoding and leaves result unchanged.
		if (ret != 0) return ret;
		PackData pkData = new PackData();
		pkData.resetInBuff(rsp.getRspdata());
		try {
			ret = pkData.unpackInt();
		} catch (PackException e) {
			return defErrRet;
		}
		try {
			// Same reply layout as sendAuthCode: the service code, then one field that must be a
			// struct for result.
			if (pkData.unpackByte() < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			result.unpackData(pkData);
		} catch (PackException e) {
			// A nonzero service code survives a decode failure; 0 becomes -90006.
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}

	public int cancelUser(String code, String reason, EntAdminResult result) {
		// Defaults: timeout 10000 and a unique sequence.
		return cancelUser(code, reason, result, 10000, true);
	}

	public int cancelUser(String code, String reason, EntAdminResult result, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packCancelUser(code, reason);
		ResponseNode outParam = invoke("EntSrv", "cancelUser", inParam, timeout, needUniqSeq);
		return __unpackCancelUser(outParam, result);
	}

	public static byte[] __packReplaceMobile(String uid, String oldMobile, String newMobile) {
		PackData pkData = new PackData();
		// Count byte plus, for each of uid, oldMobile and newMobile, a tag byte and the packed
		// string.
		byte[] pkBuff = new byte[1+1+PackData.getSize(uid)+1+PackData.getSize(oldMobile)+1+PackData.getSize(newMobile)];
		pkData.resetOutBuff(pkBuff);
		// Three string fields; uid is sent as a string here, not as a number, and the two mobiles
		// follow in old, new order.
		pkData.packByte((byte)3);
		pkData.packByte((byte)3);
		pkData.packString(uid);
		pkData.packByte((byte)3);
		pkData.packString(oldMobile);
		pkData.packByte((byte)3);
		pkData.packString(newMobile);
		return pkBuff;
	}

	public static int __unpackReplaceMobile(ResponseNode rsp, EntAdminResult result) {
		int defErrRet = -90006;
		int ret = rsp.getRetcode();
		// Transport codes pass through unchanged, and result is left as it was.
		if (ret != 0) return ret;
		PackData pkData = new PackData();
		pkData.resetInBuff(rsp.getRspdata());
		try {
			ret = pkData.unpackInt();
		} catch (PackException e) {
			return defErrRet;
		}
		try {
			// One struct field is required, and result decodes its contents.
			if (pkData.unpackByte() < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			result.unpackData(pkData);
		} catch (PackException e) {
			// A nonzero service code wins over a decode failure; 0 turns into -90006.
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}

	public int replaceMobile(String uid, String oldMobile, String newMobile, EntAdminResult result) {
		// Timeout 10000 and a unique sequence.
		return replaceMobile(uid, oldMobile, newMobile, result, 10000, true);
	}

	public int replaceMobile(String uid, String oldMobile, String newMobile, EntAdminResult result, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packReplaceMobile(uid, oldMobile, newMobile);
		ResponseNode outParam = invoke("EntSrv", "replaceMobile", inParam, timeout, needUniqSeq);
		return __unpackReplaceMobile(outParam, result);
	}

	public static byte[] __packMigrationMobile(String uid, String fromMobile, String toMobile) {
		PackData pkData = new PackData();
		// Same layout as replaceMobile: a count byte, then a tag plus the packed string for uid,
		// fromMobile and toMobile.
		byte[] pkBuff = new byte[1+1+PackData.getSize(uid)+1+PackData.getSize(fromMobile)+1+PackData.getSize(toMobile)];
		pkData.resetOutBuff(pkBuff);
		// The order uid, fromMobile, toMobile is fixed by position alone, since no field names go
		// on the wire.
		pkData.packByte((byte)3);
		pkData.packByte((byte)3);
		pkData.packString(uid);
		pkData.packByte((byte)3);
		pkData.packString(fromMobile);
		pkData.packByte((byte)3);
		pkData.packString(toMobile);
		return pkBuff;
	}

	public static int __unpackMigrationMobile(ResponseNode rsp, EntAdminResult result) {
		int defErrRet = -90006;
		int ret = rsp.getRetcode();
		// A nonzero transport code is returned at once.
		if (ret != 0) return ret;
		PackData pkData = new PackData();
		pkData.resetInBuff(rsp.getRspdata());
		try {
			ret = pkData.unpackInt();
		} catch (PackException e) {
			return defErrRet;
		}
		try {
			// Expects at least one field, a struct, decoded into result.
			if (pkData.unpackByte() < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			result.unpackData(pkData);
		} catch (PackException e) {
			// A decode failure keeps a nonzero service code; otherwise -90006.
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}

	public int migrationMobile(String uid, String fromMobile, String toMobile, EntAdminResult result) {
		// Defaults: timeout 10000, unique sequence.
		return migrationMobile(uid, fromMobile, toMobile, result, 10000, true);
	}

	public int migrationMobile(String uid, String fromMobile, String toMobile, EntAdminResult result, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packMigrationMobile(uid, fromMobile, toMobile);
		ResponseNode outParam = invoke("EntSrv", "migrationMobile", inParam, timeout, needUniqSeq);
		return __unpackMigrationMobile(outParam, result);
	}

	public static byte[] __packVerifyPasswd(String uid, String passwd) {
		PackData pkData = new PackData();
		// Count byte plus a tag and the packed string for each of uid and passwd.
		byte[] pkBuff = new byte[1+1+PackData.getSize(uid)+1+PackData.getSize(passwd)];
		pkData.resetOutBuff(pkBuff);
		// Two strings, uid then passwd; passwd is packed exactly as given.
		pkData.packByte((byte)2);
		pkData.packByte((byte)3);
		pkData.packString(uid);
		pkData.packByte((byte)3);
		pkData.packString(passwd);
		return pkBuff;
	}

	public static int __unpackVerifyPasswd(ResponseNode rsp) {
		// Used only when the service code itself cannot be read.
		int defErrRet = -90006;
		int ret = rsp.getRetcode();
		if (ret != 0) return ret;
		PackData pkData = new PackData();
		pkData.resetInBuff(rsp.getRspdata());
		try {
			// The service code is the whole answer: nothing after it in the body is read, so this
			// method reports only that code.
			ret = pkData.unpackInt();
		} catch (PackException e) {
			return defErrRet;
		}
		return ret;
	}

	public int verifyPasswd(String uid, String passwd) {
		// Timeout 10000 and a unique sequence.
		return verifyPasswd(uid, passwd, 10000, true);
	}

	public int verifyPasswd(String uid, String passwd, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packVerifyPasswd(uid, passwd);
		ResponseNode outParam = invoke("EntSrv", "verifyPasswd", inParam, timeout, needUniqSeq);
		return __unpackVerifyPasswd(outParam);
	}

	public static byte[] __packGetOrgExtra(long orgId) {
		PackData pkData = new PackData();
		// Size: a count byte, then one tag byte plus the packed orgId.
		int size = 1;
		size += 1+PackData.getSize(orgId);
		byte[] pkBuff = new byte[size];
		pkData.resetOutBuff(pkBuff);
		// One field, orgId tagged 2.
		pkData.packByte((byte)1);
		pkData.packByte((byte)2);
		pkData.packLong(orgId);
		return pkBuff;
	}

	public static int __unpackGetOrgExtra(ResponseNode rsp, OrgExtraData extra) {
		int defErrRet = -90006;
		int ret = rsp.getRetcode();
		// A transport failure returns its code and leaves extra as it was.
		if (ret != 0) return ret;
		PackData pkData = new PackData();
		pkData.resetInBuff(rsp.getRspdata());
		try {
			ret = pkData.unpackInt();
		} catch (PackException e) {
			return defErrRet;
		}
		try {
			// One field tagged 6 must follow; extra decodes its own contents, and any failure
			// there is handled below.
			if (pkData.unpackByte() < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			extra.unpackData(pkData);
		} catch (PackException e) {
			// A nonzero service code is kept on a decode failure; 0 becomes -90006.
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}

	public int getOrgExtra(long orgId, OrgExtraData extra) {
		// Defaults: timeout 10000 and a unique sequence.
		return getOrgExtra(orgId, extra, 10000, true);
	}

	public int getOrgExtra(long orgId, OrgExtraData extra, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packGetOrgExtra(orgId);
		ResponseNode outParam = invoke("EntSrv", "getOrgExtra", inParam, timeout, needUniqSeq);
		return __unpackGetOrgExtra(outParam, extra);
	}

	public static byte[] __packSetOrgIndustry(long orgId, String industry) {
		PackData pkData = new PackData();
		// Count byte, then a tag plus the packed size for orgId and for the industry string.
		int size = 1;
		size += 1+PackData.getSize(orgId);
		size += 1+PackData.getSize(industry);
		byte[] pkBuff = new byte[size];
		pkData.resetOutBuff(pkBuff);
		// orgId tagged 2 first, industry tagged 3 second.
		pkData.packByte((byte)2);
		pkData.packByte((byte)2);
		pkData.packLong(orgId);
		pkData.packByte((byte)3);
		pkData.packString(industry);
		return pkBuff;
	}

	public static int __unpackSetOrgIndustry(ResponseNode rsp, MutableString errMsg) {
		int defErrRet = -90006;
		int ret = rsp.getRetcode();
		// A nonzero transport code is returned, and errMsg is untouched.
		if (ret != 0) return ret;
		PackData pkData = new PackData();
		pkData.resetInBuff(rsp.getRspdata());
		try {
			ret = pkData.unpackInt();
		} catch (PackException e) {
			return defErrRet;
		}
		try {
			// One string field must follow the code, and it becomes errMsg.
			if (pkData.unpackByte() < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			errMsg.set(pkData.unpackString());
		} catch (PackException e) {
			// On a bad message a nonzero code still comes back; code 0 is replaced by -90006.
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}

	public int setOrgIndustry(long orgId, String industry, MutableString errMsg) {
		// Timeout 10000 and a unique sequence.
		return setOrgIndustry(orgId, industry, errMsg, 10000, true);
	}

	public int setOrgIndustry(long orgId, String industry, MutableString errMsg, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packSetOrgIndustry(orgId, industry);
		ResponseNode outParam = invoke("EntSrv", "setOrgIndustry", inParam, timeout, needUniqSeq);
		return __unpackSetOrgIndustry(outParam, errMsg);
	}

	/**
	 * The state of the watermark of the organisation (1: on).
	 */
	public static byte[] __packGetSetupDetail(long orgId) {
		// Count byte 1, tag 2, then orgId; the buffer is sized for exactly these.
		PackData pkData = new PackData();
		int size = 1;
		size += 1+PackData.getSize(orgId);
		byte[] pkBuff = new byte[size];
		pkData.resetOutBuff(pkBuff);
		pkData.packByte((byte)1);
		pkData.packByte((byte)2);
		pkData.packLong(orgId);
		return pkBuff;
	}

	public static int __unpackGetSetupDetail(ResponseNode rsp, MutableInteger watermark) {
		int defErrRet = -90006;
		int ret = rsp.getRetcode();
		// On a transport failure watermark is not set.
		if (ret != 0) return ret;
		PackData pkData = new PackData();
		pkData.resetInBuff(rsp.getRspdata());
		try {
			ret = pkData.unpackInt();
		} catch (PackException e) {
			return defErrRet;
		}
		try {
			// One int field (tag 2) must follow, and only then is watermark set.
			if (pkData.unpackByte() < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			watermark.set(pkData.unpackInt());
		} catch (PackException e) {
			// A missing or mistyped field returns a nonzero service code as is, or -90006 when the
			// code was 0.
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}

	public int getSetupDetail(long orgId, MutableInteger watermark) {
		// Defaults: timeout 10000 and a unique sequence.
		return getSetupDetail(orgId, watermark, 10000, true);
	}

	public int getSetupDetail(long orgId, MutableInteger watermark, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packGetSetupDetail(orgId);
		ResponseNode outParam = invoke("EntSrv", "getSetupDetail", inParam, timeout, needUniqSeq);
		return __unpackGetSetupDetail(outParam, watermark);
	}

	public static byte[] __packSetWatermark(long orgId, boolean open) {
		PackData pkData = new PackData();
		int size = 1;
		size += 1+PackData.getSize(orgId);
		// The boolean field is counted as a fixed 2 bytes, its tag plus one value byte.
		size += 2;
		byte[] pkBuff = new byte[size];
		pkData.resetOutBuff(pkBuff);
		// Two fields: orgId tagged 2, then open tagged 1 as a boolean.
		pkData.packByte((byte)2);
		pkData.packByte((byte)2);
		pkData.packLong(orgId);
		pkData.packByte((byte)1);
		pkData.packBool(open);
		return pkBuff;
	}

	public static int __unpackSetWatermark(ResponseNode rsp, MutableString errMsg) {
		int defErrRet = -90006;
		int ret = rsp.getRetcode();
		// Transport failures return before errMsg is touched.
		if (ret != 0) return ret;
		PackData pkData = new PackData();
		pkData.resetInBuff(rsp.getRspdata());
		try {
			ret = pkData.unpackInt();
		} catch (PackException e) {
			return defErrRet;
		}
		try {
			// One string field must follow the service code, and it is stored in errMsg.
			if (pkData.unpackByte() < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			errMsg.set(pkData.unpackString());
		} catch (PackException e) {
			// On a decode failure a nonzero service code is kept, and 0 becomes -90006.
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}

	public int setWatermark(long orgId, boolean open, MutableString errMsg) {
		// Default timeout 10000 and a unique sequence.
		return setWatermark(orgId, open, errMsg, 10000, true);
	}

	public int setWatermark(long orgId, boolean open, MutableString errMsg, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packSetWatermark(orgId, open);
		ResponseNode outParam = invoke("EntSrv", "setWatermark", inParam, timeout, needUniqSeq);
		return __unpackSetWatermark(outParam, errMsg);
	}
}
