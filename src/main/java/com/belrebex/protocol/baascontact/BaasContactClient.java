/*
 * Client for four calls of the BaasContact service, shared through the single instance from get().
 * Every call follows the same path. A static __pack method sizes a byte array exactly and writes a
 * parameter count plus tagged parameters, the instance method hands it to the inherited invoke
 * under the service and method name, and a static __unpack method decodes the reply into
 * caller-supplied output objects. Each call returns the response node's code if non-zero,
 * otherwise the service's result, or -90006 when the body cannot be decoded and that result was
 * zero.
 */
package com.belrebex.protocol.baascontact;

import com.belrebex.base.component.aace.handler.AaceCaller;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.PackData;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.wrapper.MutableString;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Generated client stub for the "BaasContact" service: the departments and members of an organisation.
 */
public class BaasContactClient extends AaceCaller {

	private static ReentrantLock uniqLock_ = new ReentrantLock();
	private static BaasContactClient uniqInstance = null;

	public static BaasContactClient get() {
		// The unlocked check returns an existing instance. The second check, under the lock, stops
		// two callers that both saw null from each creating one.
		if (uniqInstance != null) return uniqInstance;
		uniqLock_.lock();
		try {
			if (uniqInstance != null) return uniqInstance;
			uniqInstance = new BaasContactClient();
		} finally {
			uniqLock_.unlock();
		}
		return uniqInstance;
	}

	public static byte[] __packGetOrgStruct(long orgId) {
		PackData pkData = new PackData();
		// Size starts at 1 for the parameter-count byte, and each parameter adds its tag byte and
		// its packed value.
		int size = 1;
		size += 1+PackData.getSize(orgId);
		byte[] pkBuff = new byte[size];
		pkData.resetOutBuff(pkBuff);
		pkData.packByte((byte)1);
		pkData.packByte((byte)2);
		pkData.packLong(orgId);
		return pkBuff;
	}

	/**
	 * Both lists are cleared and refilled in place, so callers keep their references. If members
	 * fails to decode, depts already holds the new departments.
	 */
	public static int __unpackGetOrgStruct(ResponseNode rsp, ArrayList<DeptInfo> depts, ArrayList<MemberInfo> members) {
		int defErrRet = -90006;
		int ret = rsp.getRetcode();
		// A non-zero code from the response node is returned without reading the body.
		if (ret != 0) return ret;
		PackData pkData = new PackData();
		pkData.resetInBuff(rsp.getRspdata());
		try {
			// The body opens with the service result. Later decode errors override it only when it
			// is zero.
			ret = pkData.unpackInt();
		} catch (PackException e) {
			return defErrRet;
		}
		try {
			// At least two result fields are required. More are accepted and left unread.
			if (pkData.unpackByte() < 2) throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int deptsCount = pkData.unpackInt();
			depts.clear();
			for (int i = 0; i < deptsCount; i++) {
				DeptInfo item = new DeptInfo();
				item.unpackData(pkData);
				depts.add(item);
			}
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int membersCount = pkData.unpackInt();
			members.clear();
			for (int i = 0; i < membersCount; i++) {
				MemberInfo item = new MemberInfo();
				item.unpackData(pkData);
				members.add(item);
			}
		} catch (PackException e) {
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}

	public int getOrgStruct(long orgId, ArrayList<DeptInfo> depts, ArrayList<MemberInfo> members) {
		return getOrgStruct(orgId, depts, members, 10000, true);
	}

	public int getOrgStruct(long orgId, ArrayList<DeptInfo> depts, ArrayList<MemberInfo> members, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packGetOrgStruct(orgId);
		ResponseNode outParam = invoke("BaasContact", "getOrgStruct", inParam, timeout, needUniqSeq);
		return __unpackGetOrgStruct(outParam, depts, members);
	}

	/**
	 * Members who have not activated their account (in the departments given, or all).
	 */
	public static byte[] __packGetUnActiveUsers(long orgId, ArrayList<Long> deptIds) {
		PackData pkData = new PackData();
		int size = 1;
		size += 1+PackData.getSize(orgId);
		// The id list costs one tag and its count, then each Long with no per-element tag,
		// matching the loop that writes it below.
		size += 1+PackData.getSize(deptIds.size());
		for (Long item : deptIds) size += PackData.getSize(item);
		byte[] pkBuff = new byte[size];
		pkData.resetOutBuff(pkBuff);
		pkData.packByte((byte)2);
		pkData.packByte((byte)2);
		pkData.packLong(orgId);
		pkData.packByte((byte)4);
		pkData.packInt(deptIds.size());
		for (Long item : deptIds) pkData.packLong(item);
		return pkBuff;
	}

	public static int __unpackGetUnActiveUsers(ResponseNode rsp, ArrayList<MemberInfo> members) {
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
			int membersCount = pkData.unpackInt();
			// Cleared first so the list holds only this reply. After a decode error it may hold
			// just some of the members.
			members.clear();
			for (int i = 0; i < membersCount; i++) {
				MemberInfo item = new MemberInfo();
				item.unpackData(pkData);
				members.add(item);
			}
		} catch (PackException e) {
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}

	public int getUnActiveUsers(long orgId, ArrayList<Long> deptIds, ArrayList<MemberInfo> members) {
		// Defaults are a timeout of 10000 and a requested unique sequence, both passed straight to
		// invoke.
		return getUnActiveUsers(orgId, deptIds, members, 10000, true);
	}

	public int getUnActiveUsers(long orgId, ArrayList<Long> deptIds, ArrayList<MemberInfo> members, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packGetUnActiveUsers(orgId, deptIds);
		ResponseNode outParam = invoke("BaasContact", "getUnActiveUsers", inParam, timeout, needUniqSeq);
		return __unpackGetUnActiveUsers(outParam, members);
	}

	public static byte[] __packSendActiveSms(long orgId) {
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

	public static int __unpackSendActiveSms(ResponseNode rsp, MutableString errMsg) {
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
			// Only the errMsg string is read, and it is set whether the service result is zero or
			// not.
			if (pkData.unpackByte() < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			errMsg.set(pkData.unpackString());
		} catch (PackException e) {
			// When decoding fails but the result is non-zero, that result is kept, so the status
			// still reports the service's error even without a message.
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}

	public int sendActiveSms(long orgId, MutableString errMsg) {
		return sendActiveSms(orgId, errMsg, 10000, true);
	}

	public int sendActiveSms(long orgId, MutableString errMsg, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packSendActiveSms(orgId);
		ResponseNode outParam = invoke("BaasContact", "sendActiveSms", inParam, timeout, needUniqSeq);
		return __unpackSendActiveSms(outParam, errMsg);
	}

	public static byte[] __packDelDept(long orgId, long deptId) {
		PackData pkData = new PackData();
		int size = 1;
		size += 1+PackData.getSize(orgId);
		size += 1+PackData.getSize(deptId);
		byte[] pkBuff = new byte[size];
		pkData.resetOutBuff(pkBuff);
		// Two parameters, each a long behind its tag, so the buffer is 1 byte plus two tags plus
		// the two packed longs.
		pkData.packByte((byte)2);
		pkData.packByte((byte)2);
		pkData.packLong(orgId);
		pkData.packByte((byte)2);
		pkData.packLong(deptId);
		return pkBuff;
	}

	public static int __unpackDelDept(ResponseNode rsp, MutableString errMsg) {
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
	 * Same shape as sendActiveSms: only errMsg comes back beside the status.
	 */
	public int delDept(long orgId, long deptId, MutableString errMsg) {
		return delDept(orgId, deptId, errMsg, 10000, true);
	}

	public int delDept(long orgId, long deptId, MutableString errMsg, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packDelDept(orgId, deptId);
		ResponseNode outParam = invoke("BaasContact", "delDept", inParam, timeout, needUniqSeq);
		return __unpackDelDept(outParam, errMsg);
	}
}
