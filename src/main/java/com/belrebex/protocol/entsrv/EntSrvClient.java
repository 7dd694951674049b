package com.belrebex.protocol.entsrv;

import com.belrebex.base.component.aace.handler.AaceCaller;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.PackData;
import com.belrebex.base.component.aace.packer.PackException;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Generated client stub for the "EntSrv" service.
 */
public class EntSrvClient extends AaceCaller {

	private static ReentrantLock uniqLock_ = new ReentrantLock();
	private static EntSrvClient uniqInstance = null;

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
		byte[] pkBuff = new byte[1+1+PackData.getSize(pwd)+1+PackData.getSize(pwdType)+1+PackData.getSize(useType)];
		pkData.resetOutBuff(pkBuff);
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
			result.unpackData(pkData);
		} catch (PackException e) {
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}

	public int sendAuthCode(String pwd, int pwdType, int useType, EntAdminResult result) {
		return sendAuthCode(pwd, pwdType, useType, result, 10000, true);
	}

	public int sendAuthCode(String pwd, int pwdType, int useType, EntAdminResult result, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packSendAuthCode(pwd, pwdType, useType);
		ResponseNode outParam = invoke("EntSrv", "sendAuthCode", inParam, timeout, needUniqSeq);
		return __unpackSendAuthCode(outParam, result);
	}

	public static byte[] __packCancelUser(String code, String reason) {
		PackData pkData = new PackData();
		byte[] pkBuff = new byte[1+1+PackData.getSize(code)+1+PackData.getSize(reason)];
		pkData.resetOutBuff(pkBuff);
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
			result.unpackData(pkData);
		} catch (PackException e) {
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}

	public int cancelUser(String code, String reason, EntAdminResult result) {
		return cancelUser(code, reason, result, 10000, true);
	}

	public int cancelUser(String code, String reason, EntAdminResult result, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packCancelUser(code, reason);
		ResponseNode outParam = invoke("EntSrv", "cancelUser", inParam, timeout, needUniqSeq);
		return __unpackCancelUser(outParam, result);
	}

	public static byte[] __packReplaceMobile(String uid, String oldMobile, String newMobile) {
		PackData pkData = new PackData();
		byte[] pkBuff = new byte[1+1+PackData.getSize(uid)+1+PackData.getSize(oldMobile)+1+PackData.getSize(newMobile)];
		pkData.resetOutBuff(pkBuff);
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
			result.unpackData(pkData);
		} catch (PackException e) {
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}

	public int replaceMobile(String uid, String oldMobile, String newMobile, EntAdminResult result) {
		return replaceMobile(uid, oldMobile, newMobile, result, 10000, true);
	}

	public int replaceMobile(String uid, String oldMobile, String newMobile, EntAdminResult result, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packReplaceMobile(uid, oldMobile, newMobile);
		ResponseNode outParam = invoke("EntSrv", "replaceMobile", inParam, timeout, needUniqSeq);
		return __unpackReplaceMobile(outParam, result);
	}

	public static byte[] __packMigrationMobile(String uid, String fromMobile, String toMobile) {
		PackData pkData = new PackData();
		byte[] pkBuff = new byte[1+1+PackData.getSize(uid)+1+PackData.getSize(fromMobile)+1+PackData.getSize(toMobile)];
		pkData.resetOutBuff(pkBuff);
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
			result.unpackData(pkData);
		} catch (PackException e) {
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}

	public int migrationMobile(String uid, String fromMobile, String toMobile, EntAdminResult result) {
		return migrationMobile(uid, fromMobile, toMobile, result, 10000, true);
	}

	public int migrationMobile(String uid, String fromMobile, String toMobile, EntAdminResult result, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packMigrationMobile(uid, fromMobile, toMobile);
		ResponseNode outParam = invoke("EntSrv", "migrationMobile", inParam, timeout, needUniqSeq);
		return __unpackMigrationMobile(outParam, result);
	}

	public static byte[] __packVerifyPasswd(String uid, String passwd) {
		PackData pkData = new PackData();
		byte[] pkBuff = new byte[1+1+PackData.getSize(uid)+1+PackData.getSize(passwd)];
		pkData.resetOutBuff(pkBuff);
		pkData.packByte((byte)2);
		pkData.packByte((byte)3);
		pkData.packString(uid);
		pkData.packByte((byte)3);
		pkData.packString(passwd);
		return pkBuff;
	}

	public static int __unpackVerifyPasswd(ResponseNode rsp) {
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

	public int verifyPasswd(String uid, String passwd) {
		return verifyPasswd(uid, passwd, 10000, true);
	}

	public int verifyPasswd(String uid, String passwd, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packVerifyPasswd(uid, passwd);
		ResponseNode outParam = invoke("EntSrv", "verifyPasswd", inParam, timeout, needUniqSeq);
		return __unpackVerifyPasswd(outParam);
	}
}
