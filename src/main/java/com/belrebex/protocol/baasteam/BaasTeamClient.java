/*
 * Cancels a team through the BaasTeam service: cancelTeam packs the org id and the pwdMd5 string,
 * invokes "cancelTeam" and decodes the reply into a result code and a message. get returns one
 * shared client, built on first use.
 */
package com.belrebex.protocol.baasteam;

import com.belrebex.base.component.aace.handler.AaceCaller;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.PackData;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.wrapper.MutableString;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Generated client stub for the "BaasTeam" service: teams (organisations of the team type).
 */
public class BaasTeamClient extends AaceCaller {

	private static ReentrantLock uniqLock_ = new ReentrantLock();
	private static BaasTeamClient uniqInstance = null;

	/**
	 * Fast path without the lock once the client is built; the second check inside the lock stops
	 * a thread from replacing an instance another thread just made.
	 */
	public static BaasTeamClient get() {
		if (uniqInstance != null) return uniqInstance;
		uniqLock_.lock();
		try {
			if (uniqInstance != null) return uniqInstance;
			uniqInstance = new BaasTeamClient();
		} finally {
			uniqLock_.unlock();
		}
		return uniqInstance;
	}

	public static byte[] __packCancelTeam(long orgId, String pwdMd5) {
		PackData pkData = new PackData();
		// One byte for the field count, then for each field one tag byte plus its packed size.
		int size = 1;
		size += 1+PackData.getSize(orgId);
		size += 1+PackData.getSize(pwdMd5);
		byte[] pkBuff = new byte[size];
		pkData.resetOutBuff(pkBuff);
		// Count 2, then orgId tagged 2 and pwdMd5 tagged 3; pwdMd5 is packed exactly as passed,
		// with no hashing here.
		pkData.packByte((byte)2);
		pkData.packByte((byte)2);
		pkData.packLong(orgId);
		pkData.packByte((byte)3);
		pkData.packString(pwdMd5);
		return pkBuff;
	}

	public static int __unpackCancelTeam(ResponseNode rsp, MutableString errMsg) {
		// Returned for an unreadable body when the service sent no nonzero code.
		int defErrRet = -90006;
		int ret = rsp.getRetcode();
		// Transport failures pass through unchanged, and errMsg keeps its previous value.
		if (ret != 0) return ret;
		PackData pkData = new PackData();
		pkData.resetInBuff(rsp.getRspdata());
		try {
			// The body's first value is the service code; failing to read it gives defErrRet.
			ret = pkData.unpackInt();
		} catch (PackException e) {
			return defErrRet;
		}
		try {
			// At least one field, tagged as a string, must follow the code.
			if (pkData.unpackByte() < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			errMsg.set(pkData.unpackString());
		} catch (PackException e) {
			// On a decode failure a nonzero service code wins: code 3 with a bad message still
			// returns 3, and code 0 returns -90006.
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}

	public int cancelTeam(long orgId, String pwdMd5, MutableString errMsg) {
		// Uses timeout 10000 and asks for a unique sequence.
		return cancelTeam(orgId, pwdMd5, errMsg, 10000, true);
	}

	public int cancelTeam(long orgId, String pwdMd5, MutableString errMsg, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packCancelTeam(orgId, pwdMd5);
		ResponseNode outParam = invoke("BaasTeam", "cancelTeam", inParam, timeout, needUniqSeq);
		return __unpackCancelTeam(outParam, errMsg);
	}
}
