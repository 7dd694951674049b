/*
 * Calls the LzAppAuth service synchronously for five operations (grant, check, two list forms and
 * cancel) through one shared instance obtained from get(). Each public call packs its argument
 * with a static __pack method into an exactly sized byte array and sends it with invoke under the
 * service and method name. It then decodes the ResponseNode with the matching static __unpack
 * method into the caller's Mutable holders or list. The short overloads use a timeout of 10000 and
 * needUniqSeq true. The __pack/__unpack pairs are static and need no instance.
 */
package com.belrebex.protocol.lzappauth;

import com.belrebex.base.component.aace.handler.AaceCaller;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.PackData;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.wrapper.MutableBoolean;
import com.belrebex.base.component.aace.wrapper.MutableInteger;
import com.belrebex.base.component.aace.wrapper.MutableString;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Generated client stub for the "LzAppAuth" service: what the user let apps read.
 */
public class LzAppAuthClient extends AaceCaller {

	/**
	 * Guards only the first creation of uniqInstance in get().
	 */
	private static ReentrantLock uniqLock_ = new ReentrantLock();
	private static LzAppAuthClient uniqInstance = null;

	public static LzAppAuthClient get() {
		// Returns without locking once the client exists; the second check under the lock keeps
		// two threads that both saw null from each constructing a client.
		if (uniqInstance != null) return uniqInstance;
		uniqLock_.lock();
		try {
			if (uniqInstance != null) return uniqInstance;
			uniqInstance = new LzAppAuthClient();
		} finally {
			uniqLock_.unlock();
		}
		return uniqInstance;
	}

	public static byte[] __packGrantAuth(int appId) {
		PackData pkData = new PackData();
		// The buffer is sized exactly: one field-count byte, one tag byte and the size of appId.
		// The pack calls below must write exactly these pieces in this order.
		int size = 1;
		size += 1+PackData.getSize(appId);
		byte[] pkBuff = new byte[size];
		pkData.resetOutBuff(pkBuff);
		pkData.packByte((byte)1);
		pkData.packByte((byte)2);
		pkData.packInt(appId);
		return pkBuff;
	}

	public static int __unpackGrantAuth(ResponseNode rsp, MutableBoolean authed, MutableString outMsg) {
		// Result rules shared by every __unpack method: a nonzero transport retcode is returned at
		// once with the outputs untouched. Otherwise the first int of the body is the service's
		// ret, and a body too short to hold it yields defErrRet.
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
		// The reply struct needs at least two fields, authed then outMsg; outputs are set as each
		// one is read, so a failure after authed leaves authed updated.
		try {
			if (pkData.unpackByte() < 2) throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)1)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			authed.set(pkData.unpackBool());
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			outMsg.set(pkData.unpackString());
		} catch (PackException e) {
			// Example: ret 0 with a truncated outMsg gives -90006, while ret 7 with the same body
			// still returns 7, so a service error survives a short reply.
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}

	public int grantAuth(int appId, MutableBoolean authed, MutableString outMsg) {
		// Defaults: wait 10000 for the reply and ask invoke for a unique sequence.
		return grantAuth(appId, authed, outMsg, 10000, true);
	}

	public int grantAuth(int appId, MutableBoolean authed, MutableString outMsg, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packGrantAuth(appId);
		// invoke is inherited from AaceCaller; its ResponseNode goes straight to the static
		// unpacker, which reports decode failures as a return code rather than an exception.
		ResponseNode outParam = invoke("LzAppAuth", "grantAuth", inParam, timeout, needUniqSeq);
		return __unpackGrantAuth(outParam, authed, outMsg);
	}

	public static byte[] __packCheckGrantAuth(int appId) {
		PackData pkData = new PackData();
		int size = 1;
		size += 1+PackData.getSize(appId);
		byte[] pkBuff = new byte[size];
		pkData.resetOutBuff(pkBuff);
		pkData.packByte((byte)1);
		pkData.packByte((byte)2);
		pkData.packInt(appId);
		return pkBuff;
	}

	/**
	 * Same as the grant reply, except authed is an int here, so both its tag and its reader are
	 * the integer kind.
	 */
	public static int __unpackCheckGrantAuth(ResponseNode rsp, MutableInteger authed, MutableString outMsg) {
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
			authed.set(pkData.unpackInt());
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			outMsg.set(pkData.unpackString());
		} catch (PackException e) {
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}

	public int checkGrantAuth(int appId, MutableInteger authed, MutableString outMsg) {
		return checkGrantAuth(appId, authed, outMsg, 10000, true);
	}

	public int checkGrantAuth(int appId, MutableInteger authed, MutableString outMsg, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packCheckGrantAuth(appId);
		ResponseNode outParam = invoke("LzAppAuth", "checkGrantAuth", inParam, timeout, needUniqSeq);
		return __unpackCheckGrantAuth(outParam, authed, outMsg);
	}

	public static byte[] __packListGrantAuths(String appName) {
		PackData pkData = new PackData();
		int size = 1;
		size += 1+PackData.getSize(appName);
		byte[] pkBuff = new byte[size];
		pkData.resetOutBuff(pkBuff);
		pkData.packByte((byte)1);
		pkData.packByte((byte)3);
		pkData.packString(appName);
		return pkBuff;
	}

	public static int __unpackListGrantAuths(ResponseNode rsp, ArrayList<AppAuthInfo> appList, MutableString outMsg) {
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
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int appListCount = pkData.unpackInt();
			// The caller's list is cleared before filling, so it holds only this reply's entries.
			// Each AppAuthInfo reads its own field count and fields, and a bad element aborts the
			// loop with the entries before it already added.
			appList.clear();
			for (int i = 0; i < appListCount; i++) {
				AppAuthInfo item = new AppAuthInfo();
				item.unpackData(pkData);
				appList.add(item);
			}
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			outMsg.set(pkData.unpackString());
		} catch (PackException e) {
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}

	public int listGrantAuths(String appName, ArrayList<AppAuthInfo> appList, MutableString outMsg) {
		return listGrantAuths(appName, appList, outMsg, 10000, true);
	}

	public int listGrantAuths(String appName, ArrayList<AppAuthInfo> appList, MutableString outMsg, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packListGrantAuths(appName);
		ResponseNode outParam = invoke("LzAppAuth", "listGrantAuths", inParam, timeout, needUniqSeq);
		return __unpackListGrantAuths(outParam, appList, outMsg);
	}

	public static byte[] __packListGrantAuthsNew(AppAuthQuery query) {
		PackData pkData = new PackData();
		int size = 1;
		// Adds one tag byte plus query.size(), which already counts the query's own field-count
		// byte but not the tag 6 written below.
		size += 1+query.size();
		byte[] pkBuff = new byte[size];
		pkData.resetOutBuff(pkBuff);
		pkData.packByte((byte)1);
		// Tag 6 marks a nested struct; query.packData then writes its count and fields.
		pkData.packByte((byte)6);
		query.packData(pkData);
		return pkBuff;
	}

	/**
	 * Decodes exactly like __unpackListGrantAuths; only the request shape differs.
	 */
	public static int __unpackListGrantAuthsNew(ResponseNode rsp, ArrayList<AppAuthInfo> appList, MutableString outMsg) {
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
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int appListCount = pkData.unpackInt();
			appList.clear();
			for (int i = 0; i < appListCount; i++) {
				AppAuthInfo item = new AppAuthInfo();
				item.unpackData(pkData);
				appList.add(item);
			}
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			outMsg.set(pkData.unpackString());
		} catch (PackException e) {
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}

	public int listGrantAuthsNew(AppAuthQuery query, ArrayList<AppAuthInfo> appList, MutableString outMsg) {
		return listGrantAuthsNew(query, appList, outMsg, 10000, true);
	}

	public int listGrantAuthsNew(AppAuthQuery query, ArrayList<AppAuthInfo> appList, MutableString outMsg, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packListGrantAuthsNew(query);
		ResponseNode outParam = invoke("LzAppAuth", "listGrantAuthsNew", inParam, timeout, needUniqSeq);
		return __unpackListGrantAuthsNew(outParam, appList, outMsg);
	}

	public static byte[] __packCancelGrantAuths(ArrayList<Long> appIds) {
		PackData pkData = new PackData();
		int size = 1;
		// Worked: three ids cost 1 + 1 + getSize(3) + the three getSize(id) values. An empty list
		// still sends the count, so the server receives a vector of zero elements.
		size += 1+PackData.getSize(appIds.size());
		for (Long item : appIds) size += PackData.getSize(item);
		byte[] pkBuff = new byte[size];
		pkData.resetOutBuff(pkBuff);
		pkData.packByte((byte)1);
		pkData.packByte((byte)4);
		pkData.packInt(appIds.size());
		for (Long item : appIds) pkData.packLong(item);
		return pkBuff;
	}

	/**
	 * success is the bool field and outMsg the string, with the same error rules as the grant
	 * reply.
	 */
	public static int __unpackCancelGrantAuths(ResponseNode rsp, MutableBoolean success, MutableString outMsg) {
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
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)1)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			success.set(pkData.unpackBool());
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			outMsg.set(pkData.unpackString());
		} catch (PackException e) {
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}

	public int cancelGrantAuths(ArrayList<Long> appIds, MutableBoolean success, MutableString outMsg) {
		return cancelGrantAuths(appIds, success, outMsg, 10000, true);
	}

	public int cancelGrantAuths(ArrayList<Long> appIds, MutableBoolean success, MutableString outMsg, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packCancelGrantAuths(appIds);
		ResponseNode outParam = invoke("LzAppAuth", "cancelGrantAuths", inParam, timeout, needUniqSeq);
		return __unpackCancelGrantAuths(outParam, success, outMsg);
	}
}
