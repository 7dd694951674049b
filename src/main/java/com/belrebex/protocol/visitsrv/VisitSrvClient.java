/*
 * Blocking client for the VisitSrv service. Each operation has three parts: a static __pack method
 * that sizes a byte buffer and writes the arguments as counted, tagged fields; an instance method
 * that sends those bytes with invoke; and a static __unpack method that turns the reply into a
 * result code and fills the output holders or lists the caller passed in. The short overloads use
 * a 10000 timeout with needUniqSeq true, and the public static methods can also be called on their
 * own to encode or decode. Callers share one instance from get.
 */
package com.belrebex.protocol.visitsrv;

import com.belrebex.base.component.aace.handler.AaceCaller;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.PackData;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.wrapper.MutableLong;
import com.belrebex.base.component.aace.wrapper.MutableString;
import com.belrebex.protocol.visitsrvstruct.VisitConf;
import com.belrebex.protocol.visitsrvstruct.VisitEquInfo;
import com.belrebex.protocol.visitsrvstruct.VisitEquTypeInfo;
import com.belrebex.protocol.visitsrvstruct.VisitPurpose;
import com.belrebex.protocol.visitsrvstruct.VisitUserIdName;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Generated client stub for the "VisitSrv" service: an organisation's visitor settings.
 */
public class VisitSrvClient extends AaceCaller {

	/**
	 * Guards only the first creation of uniqInstance in get.
	 */
	private static ReentrantLock uniqLock_ = new ReentrantLock();
	private static VisitSrvClient uniqInstance = null;

	/**
	 * Returns the cached instance without taking the lock once it is set; the check repeated under
	 * the lock stops two first callers from each constructing a client.
	 */
	public static VisitSrvClient get() {
		if (uniqInstance != null) return uniqInstance;
		uniqLock_.lock();
		try {
			if (uniqInstance != null) return uniqInstance;
			uniqInstance = new VisitSrvClient();
		} finally {
			uniqLock_.unlock();
		}
		// Reaching here means this thread just created the instance inside the locked section, so
		// it is non-null.
		return uniqInstance;
	}

	public static byte[] __packGetVisitConf(long orgId) {
		PackData pkData = new PackData();
		// Size is built field by field: 1 for the count byte, then 1 tag byte plus getSize of each
		// value. The buffer is allocated at exactly this length, so every field packed below must
		// be counted here.
		int size = 1;
		size += 1+PackData.getSize(orgId);
		byte[] pkBuff = new byte[size];
		pkData.resetOutBuff(pkBuff);
		pkData.packByte((byte)1);
		// Throughout this client, tag 2 is written before every long or int value, tag 3 before
		// strings, tag 4 before vectors and tag 1 before the boolean.
		pkData.packByte((byte)2);
		pkData.packLong(orgId);
		return pkBuff;
	}

	/**
	 * Fills conf in place from the reply: an int result code, then a field-count byte, the
	 * struct's tag and conf's own fields.
	 */
	public static int __unpackGetVisitConf(ResponseNode rsp, VisitConf conf) {
		int defErrRet = -90006;
		// A nonzero code on the response node is returned as is and the body is never read, so
		// conf stays as the caller gave it.
		int ret = rsp.getRetcode();
		if (ret != 0) return ret;
		PackData pkData = new PackData();
		pkData.resetInBuff(rsp.getRspdata());
		try {
			// Reads the service's own result code; if even this can't be read the call returns
			// -90006.
			ret = pkData.unpackInt();
		} catch (PackException e) {
			return defErrRet;
		}
		try {
			// At least one output field is needed; a count above 1 is accepted, and the fields
			// past the first are not read.
			if (pkData.unpackByte() < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
			// The tag must be 6, the one expected before the embedded conf; anything else is a
			// type mismatch.
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			conf.unpackData(pkData);
		} catch (PackException e) {
			// On a decode failure a nonzero service code wins, so a failed call whose reply
			// carries no outputs still reports its own code. Only a reply claiming 0 becomes
			// -90006, and conf may be left partly filled.
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}

	public int getVisitConf(long orgId, VisitConf conf) {
		return getVisitConf(orgId, conf, 10000, true);
	}

	public int getVisitConf(long orgId, VisitConf conf, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packGetVisitConf(orgId);
		// invoke is given the service and method names with the packed bytes; the returned node
		// goes straight to the static decoder, which also handles a nonzero transport code.
		ResponseNode outParam = invoke("VisitSrv", "getVisitConf", inParam, timeout, needUniqSeq);
		return __unpackGetVisitConf(outParam, conf);
	}

	public static byte[] __packSetVisitNeedApprove(long orgId, boolean needApprove) {
		PackData pkData = new PackData();
		int size = 1;
		size += 1+PackData.getSize(orgId);
		// Adds a fixed 2 for the boolean field, covering its tag and the packed flag, where the
		// other fields use getSize.
		size += 2;
		byte[] pkBuff = new byte[size];
		pkData.resetOutBuff(pkBuff);
		pkData.packByte((byte)2);
		pkData.packByte((byte)2);
		pkData.packLong(orgId);
		pkData.packByte((byte)1);
		pkData.packBool(needApprove);
		return pkBuff;
	}

	/**
	 * Decodes a reply whose only output is errMsg, a string under tag 3; the same shape recurs in
	 * the other setter, edit and delete decoders below.
	 */
	public static int __unpackSetVisitNeedApprove(ResponseNode rsp, MutableString errMsg) {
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
			// A first output not tagged as a string is rejected even when the field count is
			// right.
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// errMsg is set only after the count and tag checks pass; on any failure before this
			// it keeps the caller's value.
			errMsg.set(pkData.unpackString());
		} catch (PackException e) {
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}

	public int setVisitNeedApprove(long orgId, boolean needApprove, MutableString errMsg) {
		return setVisitNeedApprove(orgId, needApprove, errMsg, 10000, true);
	}

	public int setVisitNeedApprove(long orgId, boolean needApprove, MutableString errMsg, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packSetVisitNeedApprove(orgId, needApprove);
		ResponseNode outParam = invoke("VisitSrv", "setVisitNeedApprove", inParam, timeout, needUniqSeq);
		return __unpackSetVisitNeedApprove(outParam, errMsg);
	}

	/**
	 * mode is an int; it is sized with getSize(mode) and written with packInt under the same tag 2
	 * used for the long orgId.
	 */
	public static byte[] __packSetVisitVerifyMode(long orgId, int mode) {
		PackData pkData = new PackData();
		int size = 1;
		size += 1+PackData.getSize(orgId);
		size += 1+PackData.getSize(mode);
		byte[] pkBuff = new byte[size];
		pkData.resetOutBuff(pkBuff);
		pkData.packByte((byte)2);
		pkData.packByte((byte)2);
		pkData.packLong(orgId);
		pkData.packByte((byte)2);
		pkData.packInt(mode);
		return pkBuff;
	}

	public static int __unpackSetVisitVerifyMode(ResponseNode rsp, MutableString errMsg) {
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

	public int setVisitVerifyMode(long orgId, int mode, MutableString errMsg) {
		return setVisitVerifyMode(orgId, mode, errMsg, 10000, true);
	}

	public int setVisitVerifyMode(long orgId, int mode, MutableString errMsg, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packSetVisitVerifyMode(orgId, mode);
		ResponseNode outParam = invoke("VisitSrv", "setVisitVerifyMode", inParam, timeout, needUniqSeq);
		return __unpackSetVisitVerifyMode(outParam, errMsg);
	}

	/**
	 * Packs orgId and a vector of receptionists: tag 4, an int count, then each item's own packed
	 * struct. For two items the size is 1 + (1 + getSize(orgId)) + (1 + getSize(2)) plus both
	 * items' size().
	 */
	public static byte[] __packSetVisitReceptionist(long orgId, ArrayList<VisitUserIdName> receptionists) {
		PackData pkData = new PackData();
		int size = 1;
		size += 1+PackData.getSize(orgId);
		size += 1+PackData.getSize(receptionists.size());
		// Each item's size() must equal what its packData writes, or the buffer length won't match
		// the bytes packed.
		for (VisitUserIdName item : receptionists) size += item.size();
		byte[] pkBuff = new byte[size];
		pkData.resetOutBuff(pkBuff);
		// The count is 2 fields however many receptionists there are, because the whole vector is
		// one field.
		pkData.packByte((byte)2);
		pkData.packByte((byte)2);
		pkData.packLong(orgId);
		pkData.packByte((byte)4);
		// An empty list still writes tag 4 and a count of 0.
		pkData.packInt(receptionists.size());
		for (VisitUserIdName item : receptionists) item.packData(pkData);
		return pkBuff;
	}

	public static int __unpackSetVisitReceptionist(ResponseNode rsp, MutableString errMsg) {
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

	public int setVisitReceptionist(long orgId, ArrayList<VisitUserIdName> receptionists, MutableString errMsg) {
		return setVisitReceptionist(orgId, receptionists, errMsg, 10000, true);
	}

	/**
	 * The list is fully packed into bytes before invoke runs, so later changes to it don't affect
	 * this call.
	 */
	public int setVisitReceptionist(long orgId, ArrayList<VisitUserIdName> receptionists, MutableString errMsg, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packSetVisitReceptionist(orgId, receptionists);
		ResponseNode outParam = invoke("VisitSrv", "setVisitReceptionist", inParam, timeout, needUniqSeq);
		return __unpackSetVisitReceptionist(outParam, errMsg);
	}

	public static byte[] __packGetVisitEquTypeList(long orgId) {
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

	/**
	 * Fills typeList from a reply holding one vector field: tag 4, an int count, then that many
	 * packed VisitEquTypeInfo structs.
	 */
	public static int __unpackGetVisitEquTypeList(ResponseNode rsp, ArrayList<VisitEquTypeInfo> typeList) {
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
			// A count of 0 or below makes the loop skip, leaving typeList empty.
			int typeListCount = pkData.unpackInt();
			// Cleared only after the count is read, so a reply failing before this point leaves
			// typeList unchanged, while one failing mid-loop leaves the items decoded so far.
			typeList.clear();
			for (int i = 0; i < typeListCount; i++) {
				// Each item reads its own fields from the shared reader, so items must decode back
				// to back in the order sent.
				VisitEquTypeInfo item = new VisitEquTypeInfo();
				item.unpackData(pkData);
				typeList.add(item);
			}
		} catch (PackException e) {
			if (ret != 0) return ret;
			return defErrRet;
		}
		// The service code is returned even when it is nonzero and the list decoded fully, so
		// callers check it before using typeList.
		return ret;
	}

	public int getVisitEquTypeList(long orgId, ArrayList<VisitEquTypeInfo> typeList) {
		return getVisitEquTypeList(orgId, typeList, 10000, true);
	}

	public int getVisitEquTypeList(long orgId, ArrayList<VisitEquTypeInfo> typeList, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packGetVisitEquTypeList(orgId);
		ResponseNode outParam = invoke("VisitSrv", "getVisitEquTypeList", inParam, timeout, needUniqSeq);
		return __unpackGetVisitEquTypeList(outParam, typeList);
	}

	/**
	 * Four fields, in order: orgId, name and sn as strings, and the int equType. The count byte 4
	 * must match the tagged fields written.
	 */
	public static byte[] __packAddEquInfo(long orgId, String name, String sn, int equType) {
		PackData pkData = new PackData();
		int size = 1;
		size += 1+PackData.getSize(orgId);
		size += 1+PackData.getSize(name);
		size += 1+PackData.getSize(sn);
		size += 1+PackData.getSize(equType);
		byte[] pkBuff = new byte[size];
		pkData.resetOutBuff(pkBuff);
		pkData.packByte((byte)4);
		pkData.packByte((byte)2);
		pkData.packLong(orgId);
		pkData.packByte((byte)3);
		pkData.packString(name);
		pkData.packByte((byte)3);
		pkData.packString(sn);
		pkData.packByte((byte)2);
		pkData.packInt(equType);
		return pkBuff;
	}

	/**
	 * Decodes two outputs in order: equId as a long, then errMsg as a string.
	 */
	public static int __unpackAddEquInfo(ResponseNode rsp, MutableLong equId, MutableString errMsg) {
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
			// Both outputs are read, so a field count under 2 is a length error.
			if (pkData.unpackByte() < 2) throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// equId is set before the second field is checked, so a bad errMsg tag leaves equId
			// updated while the call returns the service code or -90006.
			equId.set(pkData.unpackLong());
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

	public int addEquInfo(long orgId, String name, String sn, int equType, MutableLong equId, MutableString errMsg) {
		return addEquInfo(orgId, name, sn, equType, equId, errMsg, 10000, true);
	}

	public int addEquInfo(long orgId, String name, String sn, int equType, MutableLong equId, MutableString errMsg, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packAddEquInfo(orgId, name, sn, equType);
		ResponseNode outParam = invoke("VisitSrv", "addEquInfo", inParam, timeout, needUniqSeq);
		return __unpackAddEquInfo(outParam, equId, errMsg);
	}

	/**
	 * Two longs, orgId then equId, each under tag 2; the size is 1 + (1 + getSize(orgId)) + (1 +
	 * getSize(equId)).
	 */
	public static byte[] __packDelEquInfo(long orgId, long equId) {
		PackData pkData = new PackData();
		int size = 1;
		size += 1+PackData.getSize(orgId);
		size += 1+PackData.getSize(equId);
		byte[] pkBuff = new byte[size];
		pkData.resetOutBuff(pkBuff);
		pkData.packByte((byte)2);
		pkData.packByte((byte)2);
		pkData.packLong(orgId);
		pkData.packByte((byte)2);
		pkData.packLong(equId);
		return pkBuff;
	}

	public static int __unpackDelEquInfo(ResponseNode rsp, MutableString errMsg) {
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

	public int delEquInfo(long orgId, long equId, MutableString errMsg) {
		return delEquInfo(orgId, equId, errMsg, 10000, true);
	}

	public int delEquInfo(long orgId, long equId, MutableString errMsg, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packDelEquInfo(orgId, equId);
		ResponseNode outParam = invoke("VisitSrv", "delEquInfo", inParam, timeout, needUniqSeq);
		return __unpackDelEquInfo(outParam, errMsg);
	}

	/**
	 * Four fields: orgId and equId as longs, then name and sn as strings; unlike the add request,
	 * no equType is sent.
	 */
	public static byte[] __packEditEquInfo(long orgId, long equId, String name, String sn) {
		PackData pkData = new PackData();
		int size = 1;
		size += 1+PackData.getSize(orgId);
		size += 1+PackData.getSize(equId);
		size += 1+PackData.getSize(name);
		size += 1+PackData.getSize(sn);
		byte[] pkBuff = new byte[size];
		pkData.resetOutBuff(pkBuff);
		pkData.packByte((byte)4);
		pkData.packByte((byte)2);
		pkData.packLong(orgId);
		pkData.packByte((byte)2);
		pkData.packLong(equId);
		pkData.packByte((byte)3);
		pkData.packString(name);
		pkData.packByte((byte)3);
		pkData.packString(sn);
		return pkBuff;
	}

	public static int __unpackEditEquInfo(ResponseNode rsp, MutableString errMsg) {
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

	public int editEquInfo(long orgId, long equId, String name, String sn, MutableString errMsg) {
		return editEquInfo(orgId, equId, name, sn, errMsg, 10000, true);
	}

	public int editEquInfo(long orgId, long equId, String name, String sn, MutableString errMsg, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packEditEquInfo(orgId, equId, name, sn);
		ResponseNode outParam = invoke("VisitSrv", "editEquInfo", inParam, timeout, needUniqSeq);
		return __unpackEditEquInfo(outParam, errMsg);
	}

	/**
	 * Same request shape as the conf and type-list requests: one long orgId.
	 */
	public static byte[] __packGetVisitPurposeList(long orgId) {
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

	/**
	 * Same vector decoding as the type list, into VisitPurpose items; purposeList is cleared only
	 * once the count has been read.
	 */
	public static int __unpackGetVisitPurposeList(ResponseNode rsp, ArrayList<VisitPurpose> purposeList) {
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
			int purposeListCount = pkData.unpackInt();
			purposeList.clear();
			for (int i = 0; i < purposeListCount; i++) {
				VisitPurpose item = new VisitPurpose();
				item.unpackData(pkData);
				purposeList.add(item);
			}
		} catch (PackException e) {
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}

	public int getVisitPurposeList(long orgId, ArrayList<VisitPurpose> purposeList) {
		return getVisitPurposeList(orgId, purposeList, 10000, true);
	}

	public int getVisitPurposeList(long orgId, ArrayList<VisitPurpose> purposeList, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packGetVisitPurposeList(orgId);
		ResponseNode outParam = invoke("VisitSrv", "getVisitPurposeList", inParam, timeout, needUniqSeq);
		return __unpackGetVisitPurposeList(outParam, purposeList);
	}

	/**
	 * Two fields: orgId under tag 2 and the purpose text under tag 3.
	 */
	public static byte[] __packAddVisitPurpose(long orgId, String purpose) {
		PackData pkData = new PackData();
		int size = 1;
		size += 1+PackData.getSize(orgId);
		size += 1+PackData.getSize(purpose);
		byte[] pkBuff = new byte[size];
		pkData.resetOutBuff(pkBuff);
		pkData.packByte((byte)2);
		pkData.packByte((byte)2);
		pkData.packLong(orgId);
		pkData.packByte((byte)3);
		pkData.packString(purpose);
		return pkBuff;
	}

	/**
	 * Same two-output shape as the equipment add: purposeId is set first, so it can change even
	 * when errMsg then fails to decode.
	 */
	public static int __unpackAddVisitPurpose(ResponseNode rsp, MutableLong purposeId, MutableString errMsg) {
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
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			purposeId.set(pkData.unpackLong());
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

	public int addVisitPurpose(long orgId, String purpose, MutableLong purposeId, MutableString errMsg) {
		return addVisitPurpose(orgId, purpose, purposeId, errMsg, 10000, true);
	}

	public int addVisitPurpose(long orgId, String purpose, MutableLong purposeId, MutableString errMsg, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packAddVisitPurpose(orgId, purpose);
		ResponseNode outParam = invoke("VisitSrv", "addVisitPurpose", inParam, timeout, needUniqSeq);
		return __unpackAddVisitPurpose(outParam, purposeId, errMsg);
	}

	/**
	 * Two longs, orgId and purposeId, each under tag 2.
	 */
	public static byte[] __packDelVisitPurpose(long orgId, long purposeId) {
		PackData pkData = new PackData();
		int size = 1;
		size += 1+PackData.getSize(orgId);
		size += 1+PackData.getSize(purposeId);
		byte[] pkBuff = new byte[size];
		pkData.resetOutBuff(pkBuff);
		pkData.packByte((byte)2);
		pkData.packByte((byte)2);
		pkData.packLong(orgId);
		pkData.packByte((byte)2);
		pkData.packLong(purposeId);
		return pkBuff;
	}

	public static int __unpackDelVisitPurpose(ResponseNode rsp, MutableString errMsg) {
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

	public int delVisitPurpose(long orgId, long purposeId, MutableString errMsg) {
		return delVisitPurpose(orgId, purposeId, errMsg, 10000, true);
	}

	/**
	 * Sends the pair to delVisitPurpose; errMsg gets the string the service returns along with its
	 * code.
	 */
	public int delVisitPurpose(long orgId, long purposeId, MutableString errMsg, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packDelVisitPurpose(orgId, purposeId);
		ResponseNode outParam = invoke("VisitSrv", "delVisitPurpose", inParam, timeout, needUniqSeq);
		return __unpackDelVisitPurpose(outParam, errMsg);
	}
}
