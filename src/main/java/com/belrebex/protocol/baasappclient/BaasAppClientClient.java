/*
 * Synchronous client for five app-centre calls. Each public call packs its arguments into a buffer
 * of exactly computed size, blocks in invoke, then decodes the reply into the caller's struct or
 * lists. Every reply follows one layout: the call-level code, then the service's own int code,
 * then a field count and the tagged out fields. get returns one shared instance, created on first
 * use under a lock.
 */
package com.belrebex.protocol.baasappclient;

import com.belrebex.base.component.aace.handler.AaceCaller;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.PackData;
import com.belrebex.base.component.aace.packer.PackException;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Generated client stub for the "BaasAppClient" service: the apps of an organisation's app centre.
 */
public class BaasAppClientClient extends AaceCaller {

	private static ReentrantLock uniqLock_ = new ReentrantLock();
	private static BaasAppClientClient uniqInstance = null;

	public static BaasAppClientClient get() {
		if (uniqInstance != null) return uniqInstance;
		uniqLock_.lock();
		try {
			if (uniqInstance != null) return uniqInstance;
			uniqInstance = new BaasAppClientClient();
		} finally {
			uniqLock_.unlock();
		}
		return uniqInstance;
	}

	/**
	 * Sets the user's own list of apps in the app centre.
	 */
	public static byte[] __packModifyNormalApps(long appCenterId, ArrayList<Long> appids) {
		PackData pkData = new PackData();
		// The size is 1 for the field count, a tag and value for the id, and then a tag, the count
		// and the elements for the list. For example, ids [5, 9] add getSize(2) plus the getSize
		// of each Long.
		int size = 1;
		size += 1+PackData.getSize(appCenterId);
		size += 1+PackData.getSize(appids.size());
		for (Long item : appids) size += PackData.getSize(item);
		byte[] pkBuff = new byte[size];
		pkData.resetOutBuff(pkBuff);
		// Writes field count 2; tag 2 comes before the long, and tag 4 before the vector, whose
		// count is packed ahead of its elements.
		pkData.packByte((byte)2);
		pkData.packByte((byte)2);
		pkData.packLong(appCenterId);
		pkData.packByte((byte)4);
		pkData.packInt(appids.size());
		// Each Long is unboxed for packLong, so a null element throws NullPointerException.
		for (Long item : appids) pkData.packLong(item);
		return pkBuff;
	}

	public static int __unpackModifyNormalApps(ResponseNode rsp) {
		int defErrRet = -90006;
		int ret = rsp.getRetcode();
		// A non-zero call-level code is returned as is. Otherwise the result is the service's code
		// from the body, or -90006 when the body has no int.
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

	public int modifyNormalApps(long appCenterId, ArrayList<Long> appids) {
		return modifyNormalApps(appCenterId, appids, 10000, true);
	}

	/**
	 * Overload with an explicit timeout and needUniqSeq; the short form passes 10000 and true.
	 */
	public int modifyNormalApps(long appCenterId, ArrayList<Long> appids, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packModifyNormalApps(appCenterId, appids);
		ResponseNode outParam = invoke("BaasAppClient", "modifyNormalApps", inParam, timeout, needUniqSeq);
		return __unpackModifyNormalApps(outParam);
	}

	/**
	 * Drops the user's own list: the organisation's list again.
	 */
	public static byte[] __packRevertNormalApps(long appCenterId) {
		PackData pkData = new PackData();
		int size = 1;
		size += 1+PackData.getSize(appCenterId);
		byte[] pkBuff = new byte[size];
		pkData.resetOutBuff(pkBuff);
		// A single field: tag 2 followed by the centre id.
		pkData.packByte((byte)1);
		pkData.packByte((byte)2);
		pkData.packLong(appCenterId);
		return pkBuff;
	}

	public static int __unpackRevertNormalApps(ResponseNode rsp) {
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

	public int revertNormalApps(long appCenterId) {
		return revertNormalApps(appCenterId, 10000, true);
	}

	public int revertNormalApps(long appCenterId, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packRevertNormalApps(appCenterId);
		ResponseNode outParam = invoke("BaasAppClient", "revertNormalApps", inParam, timeout, needUniqSeq);
		return __unpackRevertNormalApps(outParam);
	}

	public static byte[] __packPreviewApp(long appId, long orgId) {
		PackData pkData = new PackData();
		int size = 1;
		size += 1+PackData.getSize(appId);
		size += 1+PackData.getSize(orgId);
		byte[] pkBuff = new byte[size];
		pkData.resetOutBuff(pkBuff);
		// Two long fields, each behind tag 2, in the order of the parameters: appId first, then
		// orgId.
		pkData.packByte((byte)2);
		pkData.packByte((byte)2);
		pkData.packLong(appId);
		pkData.packByte((byte)2);
		pkData.packLong(orgId);
		return pkBuff;
	}

	public static int __unpackPreviewApp(ResponseNode rsp, BaasAppDetail detail) {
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
			// At least one out field is required, and it must carry tag 6, the same struct tag
			// sent ahead of DotInfoDTO, before BaasAppDetail reads its own fields.
			if (pkData.unpackByte() < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// detail is the caller's object, filled in place; a decode error partway through
			// leaves it partly updated.
			detail.unpackData(pkData);
		} catch (PackException e) {
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}

	public int previewApp(long appId, long orgId, BaasAppDetail detail) {
		return previewApp(appId, orgId, detail, 10000, true);
	}

	public int previewApp(long appId, long orgId, BaasAppDetail detail, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packPreviewApp(appId, orgId);
		ResponseNode outParam = invoke("BaasAppClient", "previewApp", inParam, timeout, needUniqSeq);
		return __unpackPreviewApp(outParam, detail);
	}

	public static byte[] __packGetAppsByIdList(long orgId, ArrayList<Long> appIds) {
		PackData pkData = new PackData();
		int size = 1;
		size += 1+PackData.getSize(orgId);
		// Same layout as modifyNormalApps: tag 2 with the org id, then tag 4, the count, and each
		// id.
		size += 1+PackData.getSize(appIds.size());
		for (Long item : appIds) size += PackData.getSize(item);
		byte[] pkBuff = new byte[size];
		pkData.resetOutBuff(pkBuff);
		pkData.packByte((byte)2);
		pkData.packByte((byte)2);
		pkData.packLong(orgId);
		pkData.packByte((byte)4);
		pkData.packInt(appIds.size());
		for (Long item : appIds) pkData.packLong(item);
		return pkBuff;
	}

	public static int __unpackGetAppsByIdList(ResponseNode rsp, ArrayList<BaasAppDetail> appDetails) {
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
			// The list arrives as tag 4 and a count. Each element is a BaasAppDetail read with no
			// tag of its own, unlike the single struct in previewApp.
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int appDetailsCount = pkData.unpackInt();
			// The caller's list is cleared only after the count has been read. A reply that fails
			// before that point leaves the list unchanged, and a failure inside the loop leaves
			// the items read so far.
			appDetails.clear();
			for (int i = 0; i < appDetailsCount; i++) {
				BaasAppDetail item = new BaasAppDetail();
				item.unpackData(pkData);
				appDetails.add(item);
			}
		} catch (PackException e) {
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}

	/**
	 * appDetails is the output; its earlier contents are replaced once the reply's count has been
	 * read.
	 */
	public int getAppsByIdList(long orgId, ArrayList<Long> appIds, ArrayList<BaasAppDetail> appDetails) {
		return getAppsByIdList(orgId, appIds, appDetails, 10000, true);
	}

	public int getAppsByIdList(long orgId, ArrayList<Long> appIds, ArrayList<BaasAppDetail> appDetails, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packGetAppsByIdList(orgId, appIds);
		ResponseNode outParam = invoke("BaasAppClient", "getAppsByIdList", inParam, timeout, needUniqSeq);
		return __unpackGetAppsByIdList(outParam, appDetails);
	}

	/**
	 * The app groups and the user's own apps.
	 */
	public static byte[] __packGetAllGroupApps(long orgId) {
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

	public static int __unpackGetAllGroupApps(ResponseNode rsp, ArrayList<BaasGroupApp> groupApps, ArrayList<BaasAppDetail> normalAppDetail) {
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
			// The reply has two out fields: first the group list, then the user's own apps. Each
			// is tag 4, a count, and the structs.
			if (pkData.unpackByte() < 2) throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int groupAppsCount = pkData.unpackInt();
			// Each output list is cleared just before its own elements are read. An error in the
			// second list therefore leaves the first one fully filled and the second one partly
			// filled.
			groupApps.clear();
			for (int i = 0; i < groupAppsCount; i++) {
				BaasGroupApp item = new BaasGroupApp();
				item.unpackData(pkData);
				groupApps.add(item);
			}
			if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int normalAppDetailCount = pkData.unpackInt();
			normalAppDetail.clear();
			for (int i = 0; i < normalAppDetailCount; i++) {
				BaasAppDetail item = new BaasAppDetail();
				item.unpackData(pkData);
				normalAppDetail.add(item);
			}
		} catch (PackException e) {
			if (ret != 0) return ret;
			return defErrRet;
		}
		return ret;
	}

	public int getAllGroupApps(long orgId, ArrayList<BaasGroupApp> groupApps, ArrayList<BaasAppDetail> normalAppDetail) {
		return getAllGroupApps(orgId, groupApps, normalAppDetail, 10000, true);
	}

	/**
	 * Both lists belong to the caller and are filled in place.
	 */
	public int getAllGroupApps(long orgId, ArrayList<BaasGroupApp> groupApps, ArrayList<BaasAppDetail> normalAppDetail, int timeout, boolean needUniqSeq) {
		byte[] inParam = __packGetAllGroupApps(orgId);
		ResponseNode outParam = invoke("BaasAppClient", "getAllGroupApps", inParam, timeout, needUniqSeq);
		return __unpackGetAllGroupApps(outParam, groupApps, normalAppDetail);
	}
}
