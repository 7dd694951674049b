/*
 * Client for the remote "AppPortalService". Each remote operation has four parts. A static __pack
 * method writes the arguments into a byte buffer sized exactly for them. A static __unpack method
 * turns a ResponseNode into an int return code and fills a caller-supplied output. A blocking pair
 * sends the packed bytes through invoke and then unpacks the reply. An async pair hands the same
 * bytes and a callback to asyncCall. The short overloads use timeout 10000 and isBigMsg false, and
 * a single shared instance is created lazily by get().
 */
package com.belrebex.protocol.portal;

import com.belrebex.base.component.aace.handler.AaceCaller;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.PackData;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.wrapper.MutableString;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * invoke and asyncCall come from AaceCaller. Every operation here only builds the request bytes
 * and, for blocking calls, decodes the ResponseNode those calls return.
 */
public class AppPortalServiceClient extends AaceCaller {
	/**
	 * Held only while the shared instance is being created, so it costs nothing once uniqInstance
	 * is set.
	 */
	private static ReentrantLock uniqLock_ = new ReentrantLock();
	private static AppPortalServiceClient uniqInstance = null;
	
	/**
	 * Returns the shared client. The first check skips the lock once an instance exists, and the
	 * second check, made under the lock, keeps two threads racing on first use from each
	 * constructing one.
	 */
	public static AppPortalServiceClient get() {
		if (uniqInstance != null) { return uniqInstance; }
		uniqLock_.lock();
		// Another thread may have created the instance between the unlocked check and acquiring
		// the lock, so the lock must be released before this early return.
		if (uniqInstance != null) { uniqLock_.unlock(); return uniqInstance; }
		uniqInstance = new AppPortalServiceClient();
		uniqLock_.unlock();
		return uniqInstance;
	}
	
	/**
	 * Layout: a leading byte equal to the number of arguments (1 here), then a type byte 2 before
	 * the long. The buffer holds exactly 2 + getSize(id) bytes, so any extra write would overrun
	 * it.
	 */
	public static byte[] __packGetSiteInfo(long id) {
		PackData outPacker = new PackData();
		byte[] outBuffer = new byte[(2 + PackData.getSize(id))];
		outPacker.resetOutBuff(outBuffer);
		outPacker.packByte((byte) 1);
		outPacker.packByte((byte) 2);
		outPacker.packLong(id);
		return outBuffer;
	}
	
	/**
	 * A non-zero transport code from the ResponseNode is returned untouched and nothing is
	 * decoded. Otherwise the body is read as: server return code, field count (must be at least
	 * 1), field type (must match 6), then the AppSite fields. With a null appSite the payload is
	 * still read into a throwaway object.
	 */
	public static int __unpackGetSiteInfo(ResponseNode rspNode, AppSite appSite) {
		int retCode = rspNode.getRetcode();
		if (retCode != 0) return retCode;
		PackData inPacker = new PackData();
		inPacker.resetInBuff(rspNode.getRspdata());
		try {
			// The server's code replaces retCode before any checks run. A later decode failure
			// therefore keeps a non-zero server code: code 5 followed by a truncated body returns
			// 5, while code 0 followed by a type mismatch returns -90006.
			retCode = inPacker.unpackInt();
			if (inPacker.unpackByte() < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
			if (false == PackData.matchType(inPacker.unpackFieldType().baseType_, (byte) 6))throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			AppSite info = appSite != null ? appSite : new AppSite();
			info.unpackData(inPacker);
		} catch (PackException e) {
			// -90006 is substituted only when the call would otherwise look successful, including
			// when unpackInt itself failed while retCode still held the transport's 0.
			if (retCode == 0) {
				retCode = -90006;
			}
		}
		return retCode;
	}
	
	/**
	 * Blocking call with the default 10000 timeout and isBigMsg false. The return value is the
	 * code from __unpackGetSiteInfo, and appSite is filled only when that code is 0 and decoding
	 * succeeds.
	 */
	public int getSiteInfo(long appType, AppSite appSite) {
		return getSiteInfo(appType, appSite, 10000, false);
	}

	public int getSiteInfo(long appType, AppSite appSite, int timeout, boolean isBigMsg) {
		// The service and method names are passed as strings and must match the names the server
		// registers. invoke blocks until the ResponseNode is available to unpack.
		ResponseNode rspNode = invoke("AppPortalService", "getSiteInfo", __packGetSiteInfo(appType), timeout, isBigMsg);
		return __unpackGetSiteInfo(rspNode, appSite);
	}

	/**
	 * Returns whatever asyncCall reports. The reply is delivered to the callback instead of an
	 * AppSite here.
	 */
	public boolean async_getSiteInfo(long appType, GetSiteInfoCallback callback) {
		return async_getSiteInfo(appType, callback, 10000, false);
	}

	public boolean async_getSiteInfo(long appType, GetSiteInfoCallback callback, int timeout, boolean isBigMsg) {
		return asyncCall("AppPortalService", "getSiteInfo", __packGetSiteInfo(appType), callback, timeout, isBigMsg);
	}

	/**
	 * Two arguments, so the leading byte is 2 and each long gets its own type byte 2. That makes 3
	 * fixed bytes: 1 count plus 2 tags, plus the sizes of groupId and portalId.
	 */
	public static byte[] __packMenuRecordsByGroupId(long groupId, long portalId) {
		PackData outPacker = new PackData();
		byte[] outBuffer = new byte[(3 + PackData.getSize(groupId) + PackData.getSize(portalId))];
		outPacker.resetOutBuff(outBuffer);
		outPacker.packByte((byte) 2);
		outPacker.packByte((byte) 2);
		outPacker.packLong(groupId);
		outPacker.packByte((byte) 2);
		outPacker.packLong(portalId);
		return outBuffer;
	}
	
	/**
	 * Expects a field of type 4 holding an int element count followed by that many AppMenu
	 * records, which are appended to menus. Existing entries are kept. menus must be non-null,
	 * because ensureCapacity on null throws a NullPointerException that the PackException handler
	 * does not catch.
	 */
	public static int __unpackMenuRecordsByGroupId(ResponseNode rspNode, ArrayList<AppMenu> menus) {
		int retCode = rspNode.getRetcode();
		if (retCode != 0) return retCode;
		PackData inPacker = new PackData();
		inPacker.resetInBuff(rspNode.getRspdata());
		try {
			retCode = inPacker.unpackInt();
			if (inPacker.unpackByte() < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
			if (false == PackData.matchType(inPacker.unpackFieldType().baseType_, (byte) 4))throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			int elemsize = inPacker.unpackInt();
			// Rejects negative counts and counts above 10 * 1024 * 1024 = 10485760 before
			// allocating. For example, a corrupt count of 20000000 raises PACK_LENGTH_ERROR and
			// yields -90006 when the server code was 0.
			if (elemsize > 10 * 1024 * 1024 || elemsize < 0) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			ArrayList<AppMenu> array = menus;
			// Sizes the list once for the whole batch. If a later element fails to decode, the
			// menus already added stay in the list even though an error code is returned.
			array.ensureCapacity(elemsize);
			for (int i = 0; i < elemsize; ++i) {
				AppMenu elem = new AppMenu();
				elem.unpackData(inPacker);
				array.add(elem);
			}
		} catch (PackException e) {
			if (retCode == 0) {
				retCode = -90006;
			}
		}
		return retCode;
	}
	
	/**
	 * Blocking fetch with the default timeout. Results are appended to the caller's menus list.
	 */
	public int menuRecordsByGroupId(long groupId, long portalId, ArrayList<AppMenu> menus) {
		return menuRecordsByGroupId(groupId, portalId, menus, 10000, false);
	}

	public int menuRecordsByGroupId(long groupId, long portalId, ArrayList<AppMenu> menus, int timeout, boolean isBigMsg) {
		ResponseNode rspNode = invoke("AppPortalService", "menuRecordsByGroupId", __packMenuRecordsByGroupId(groupId, portalId), timeout, isBigMsg);
		return __unpackMenuRecordsByGroupId(rspNode, menus);
	}

	public boolean async_menuRecordsByGroupId(long groupId, long portalId, MenuRecordsByGroupIdCallback callback) {
		return async_menuRecordsByGroupId(groupId, portalId, callback, 10000, false);
	}

	public boolean async_menuRecordsByGroupId(long groupId, long portalId, MenuRecordsByGroupIdCallback callback, int timeout, boolean isBigMsg) {
		return asyncCall("AppPortalService", "menuRecordsByGroupId", __packMenuRecordsByGroupId(groupId, portalId), callback, timeout, isBigMsg);
	}

	/**
	 * Same two-long layout as __packMenuRecordsByGroupId: count byte 2, then tag 2 and orgId, then
	 * tag 2 and portalId.
	 */
	public static byte[] __packPortalRecordById(long orgId, long portalId) {
		PackData outPacker = new PackData();
		byte[] outBuffer = new byte[(3 + PackData.getSize(orgId) + PackData.getSize(portalId))];
		outPacker.resetOutBuff(outBuffer);
		outPacker.packByte((byte) 2);
		outPacker.packByte((byte) 2);
		outPacker.packLong(orgId);
		outPacker.packByte((byte) 2);
		outPacker.packLong(portalId);
		return outBuffer;
	}
	
	/**
	 * Same decoding steps as __unpackGetSiteInfo, except the field after the type check is read
	 * into an AppPortal.
	 */
	public static int __unpackPortalRecordById(ResponseNode rspNode, AppPortal appPortal) {
		int retCode = rspNode.getRetcode();
		if (retCode != 0) return retCode;
		PackData inPacker = new PackData();
		inPacker.resetInBuff(rspNode.getRspdata());
		try {
			retCode = inPacker.unpackInt();
			if (inPacker.unpackByte() < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
			if (false == PackData.matchType(inPacker.unpackFieldType().baseType_, (byte) 6))throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			AppPortal info = appPortal != null ? appPortal : new AppPortal();
			info.unpackData(inPacker);
		} catch (PackException e) {
			if (retCode == 0) {
				retCode = -90006;
			}
		}
		return retCode;
	}
	
	public int portalRecordById(long orgId, long portalId, AppPortal appPortal) {
		return portalRecordById(orgId, portalId, appPortal, 10000, false);
	}

	public int portalRecordById(long orgId, long portalId, AppPortal appPortal, int timeout, boolean isBigMsg) {
		ResponseNode rspNode = invoke("AppPortalService", "portalRecordById", __packPortalRecordById(orgId, portalId), timeout, isBigMsg);
		return __unpackPortalRecordById(rspNode, appPortal);
	}

	public boolean async_portalRecordById(long orgId, long portalId, PortalRecordByIdCallback callback) {
		return async_portalRecordById(orgId, portalId, callback, 10000, false);
	}

	public boolean async_portalRecordById(long orgId, long portalId, PortalRecordByIdCallback callback, int timeout, boolean isBigMsg) {
		return asyncCall("AppPortalService", "portalRecordById", __packPortalRecordById(orgId, portalId), callback, timeout, isBigMsg);
	}

	/**
	 * A single argument, so the count byte is 1. The tag byte 6 is the same tag the unpackers
	 * check before an object. sendData.size() must equal the bytes its packData writes, since the
	 * buffer holds exactly 2 + sendData.size().
	 */
	public static byte[] __packGetContentById(AppRequest sendData) {
		PackData outPacker = new PackData();
		byte[] outBuffer = new byte[(2 + sendData.size())];
		outPacker.resetOutBuff(outBuffer);
		outPacker.packByte((byte) 1);
		outPacker.packByte((byte) 6);
		sendData.packData(outPacker);
		return outBuffer;
	}
	
	/**
	 * Expects a field of type 3 and copies the decoded string into result. result must be non-null
	 * and is set only when every check before it passes.
	 */
	public static int __unpackGetContentById(ResponseNode rspNode, MutableString result) {
		int retCode = rspNode.getRetcode();
		if (retCode != 0) return retCode;
		PackData inPacker = new PackData();
		inPacker.resetInBuff(rspNode.getRspdata());
		try {
			retCode = inPacker.unpackInt();
			if (inPacker.unpackByte() < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
			if (false == PackData.matchType(inPacker.unpackFieldType().baseType_, (byte) 3))throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			result.set(inPacker.unpackString());
		} catch (PackException e) {
			if (retCode == 0) {
				retCode = -90006;
			}
		}
		return retCode;
	}
	
	/**
	 * Blocking form. On a non-zero return the previous content of result is left as it was.
	 */
	public int getContentById(AppRequest sendData, MutableString result) {
		return getContentById(sendData, result, 10000, false);
	}

	public int getContentById(AppRequest sendData, MutableString result, int timeout, boolean isBigMsg) {
		ResponseNode rspNode = invoke("AppPortalService", "getContentById", __packGetContentById(sendData), timeout, isBigMsg);
		return __unpackGetContentById(rspNode, result);
	}

	public boolean async_getContentById(AppRequest sendData, GetContentByIdCallback callback) {
		return async_getContentById(sendData, callback, 10000, false);
	}

	public boolean async_getContentById(AppRequest sendData, GetContentByIdCallback callback, int timeout, boolean isBigMsg) {
		return asyncCall("AppPortalService", "getContentById", __packGetContentById(sendData), callback, timeout, isBigMsg);
	}

	/**
	 * Byte layout identical to __packPortalRecordById. Only the method name in the invoke and
	 * asyncCall calls below tells the two requests apart.
	 */
	public static byte[] __packMiddleMenus(long orgId, long portalId) {
		PackData outPacker = new PackData();
		byte[] outBuffer = new byte[(3 + PackData.getSize(orgId) + PackData.getSize(portalId))];
		outPacker.resetOutBuff(outBuffer);
		outPacker.packByte((byte) 2);
		outPacker.packByte((byte) 2);
		outPacker.packLong(orgId);
		outPacker.packByte((byte) 2);
		outPacker.packLong(portalId);
		return outBuffer;
	}
	
	/**
	 * Same list decoding as __unpackMenuRecordsByGroupId: an element count limited to 0..10485760,
	 * then AppMenu records appended to menus.
	 */
	public static int __unpackMiddleMenus(ResponseNode rspNode, ArrayList<AppMenu> menus) {
		int retCode = rspNode.getRetcode();
		if (retCode != 0) return retCode;
		PackData inPacker = new PackData();
		inPacker.resetInBuff(rspNode.getRspdata());
		try {
			retCode = inPacker.unpackInt();
			if (inPacker.unpackByte() < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
			if (false == PackData.matchType(inPacker.unpackFieldType().baseType_, (byte) 4))throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			int elemsize = inPacker.unpackInt();
			if (elemsize > 10 * 1024 * 1024 || elemsize < 0) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			ArrayList<AppMenu> array = menus;
			array.ensureCapacity(elemsize);
			for (int i = 0; i < elemsize; ++i) {
				AppMenu elem = new AppMenu();
				elem.unpackData(inPacker);
				array.add(elem);
			}
		} catch (PackException e) {
			if (retCode == 0) {
				retCode = -90006;
			}
		}
		return retCode;
	}
	
	public int middleMenus(long orgId, long portalId, ArrayList<AppMenu> menus) {
		return middleMenus(orgId, portalId, menus, 10000, false);
	}

	/**
	 * A blocking call that appends results to menus rather than replacing them, so reusing one
	 * list across calls accumulates entries.
	 */
	public int middleMenus(long orgId, long portalId, ArrayList<AppMenu> menus, int timeout, boolean isBigMsg) {
		ResponseNode rspNode = invoke("AppPortalService", "middleMenus", __packMiddleMenus(orgId, portalId), timeout, isBigMsg);
		return __unpackMiddleMenus(rspNode, menus);
	}

	public boolean async_middleMenus(long orgId, long portalId, MiddleMenusCallback callback) {
		return async_middleMenus(orgId, portalId, callback, 10000, false);
	}

	public boolean async_middleMenus(long orgId, long portalId, MiddleMenusCallback callback, int timeout, boolean isBigMsg) {
		return asyncCall("AppPortalService", "middleMenus", __packMiddleMenus(orgId, portalId), callback, timeout, isBigMsg);
	}

	/**
	 * Same single-long layout as __packGetSiteInfo, with orgId in place of id.
	 */
	public static byte[] __packGetMiddleSiteInfo(long orgId) {
		PackData outPacker = new PackData();
		byte[] outBuffer = new byte[(2 + PackData.getSize(orgId))];
		outPacker.resetOutBuff(outBuffer);
		outPacker.packByte((byte) 1);
		outPacker.packByte((byte) 2);
		outPacker.packLong(orgId);
		return outBuffer;
	}
	
	/**
	 * Decodes exactly like __unpackGetSiteInfo into the caller's AppSite.
	 */
	public static int __unpackGetMiddleSiteInfo(ResponseNode rspNode, AppSite appSite) {
		int retCode = rspNode.getRetcode();
		if (retCode != 0) return retCode;
		PackData inPacker = new PackData();
		inPacker.resetInBuff(rspNode.getRspdata());
		try {
			retCode = inPacker.unpackInt();
			if (inPacker.unpackByte() < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
			if (false == PackData.matchType(inPacker.unpackFieldType().baseType_, (byte) 6))throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			AppSite info = appSite != null ? appSite : new AppSite();
			info.unpackData(inPacker);
		} catch (PackException e) {
			if (retCode == 0) {
				retCode = -90006;
			}
		}
		return retCode;
	}
	
	public int getMiddleSiteInfo(long orgId, AppSite appSite) {
		return getMiddleSiteInfo(orgId, appSite, 10000, false);
	}

	public int getMiddleSiteInfo(long orgId, AppSite appSite, int timeout, boolean isBigMsg) {
		ResponseNode rspNode = invoke("AppPortalService", "getMiddleSiteInfo", __packGetMiddleSiteInfo(orgId), timeout, isBigMsg);
		return __unpackGetMiddleSiteInfo(rspNode, appSite);
	}

	public boolean async_getMiddleSiteInfo(long orgId, GetMiddleSiteInfoCallback callback) {
		return async_getMiddleSiteInfo(orgId, callback, 10000, false);
	}

	public boolean async_getMiddleSiteInfo(long orgId, GetMiddleSiteInfoCallback callback, int timeout, boolean isBigMsg) {
		return asyncCall("AppPortalService", "getMiddleSiteInfo", __packGetMiddleSiteInfo(orgId), callback, timeout, isBigMsg);
	}

	/**
	 * appType is written with packInt and sized with the int overload of getSize, yet it carries
	 * the same type byte 2 as the long orgId that follows.
	 */
	public static byte[] __packGetMiddleMenuConfig(int appType, long orgId) {
		PackData outPacker = new PackData();
		byte[] outBuffer = new byte[(3 + PackData.getSize(appType) + PackData.getSize(orgId))];
		outPacker.resetOutBuff(outBuffer);
		outPacker.packByte((byte) 2);
		outPacker.packByte((byte) 2);
		outPacker.packInt(appType);
		outPacker.packByte((byte) 2);
		outPacker.packLong(orgId);
		return outBuffer;
	}
	
	/**
	 * The reply is an AppSite decoded the same way as in __unpackGetSiteInfo.
	 */
	public static int __unpackGetMiddleMenuConfig(ResponseNode rspNode, AppSite appSite) {
		int retCode = rspNode.getRetcode();
		if (retCode != 0) return retCode;
		PackData inPacker = new PackData();
		inPacker.resetInBuff(rspNode.getRspdata());
		try {
			retCode = inPacker.unpackInt();
			if (inPacker.unpackByte() < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
			if (false == PackData.matchType(inPacker.unpackFieldType().baseType_, (byte) 6))throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			AppSite info = appSite != null ? appSite : new AppSite();
			info.unpackData(inPacker);
		} catch (PackException e) {
			if (retCode == 0) {
				retCode = -90006;
			}
		}
		return retCode;
	}
	
	public int getMiddleMenuConfig(int appType, long orgId, AppSite appSite) {
		return getMiddleMenuConfig(appType, orgId, appSite, 10000, false);
	}

	/**
	 * Blocking call. appSite holds the decoded configuration only when the returned code is 0.
	 */
	public int getMiddleMenuConfig(int appType, long orgId, AppSite appSite, int timeout, boolean isBigMsg) {
		ResponseNode rspNode = invoke("AppPortalService", "getMiddleMenuConfig", __packGetMiddleMenuConfig(appType, orgId), timeout, isBigMsg);
		return __unpackGetMiddleMenuConfig(rspNode, appSite);
	}

	public boolean async_getMiddleMenuConfig(int appType, long orgId, GetMiddleMenuConfigCallback callback) {
		return async_getMiddleMenuConfig(appType, orgId, callback, 10000, false);
	}

	public boolean async_getMiddleMenuConfig(int appType, long orgId, GetMiddleMenuConfigCallback callback, int timeout, boolean isBigMsg) {
		return asyncCall("AppPortalService", "getMiddleMenuConfig", __packGetMiddleMenuConfig(appType, orgId), callback, timeout, isBigMsg);
	}

	/**
	 * Byte layout identical to __packGetMiddleMenuConfig: count 2, tag 2 and the int appType, then
	 * tag 2 and orgId.
	 */
	public static byte[] __packGetMenuConfig(int appType, long orgId) {
		PackData outPacker = new PackData();
		byte[] outBuffer = new byte[(3 + PackData.getSize(appType) + PackData.getSize(orgId))];
		outPacker.resetOutBuff(outBuffer);
		outPacker.packByte((byte) 2);
		outPacker.packByte((byte) 2);
		outPacker.packInt(appType);
		outPacker.packByte((byte) 2);
		outPacker.packLong(orgId);
		return outBuffer;
	}
	
	/**
	 * Same AppSite decoding as the other site-returning unpackers.
	 */
	public static int __unpackGetMenuConfig(ResponseNode rspNode, AppSite appSite) {
		int retCode = rspNode.getRetcode();
		if (retCode != 0) return retCode;
		PackData inPacker = new PackData();
		inPacker.resetInBuff(rspNode.getRspdata());
		try {
			retCode = inPacker.unpackInt();
			if (inPacker.unpackByte() < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
			if (false == PackData.matchType(inPacker.unpackFieldType().baseType_, (byte) 6))throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			AppSite info = appSite != null ? appSite : new AppSite();
			info.unpackData(inPacker);
		} catch (PackException e) {
			if (retCode == 0) {
				retCode = -90006;
			}
		}
		return retCode;
	}
	
	public int getMenuConfig(int appType, long orgId, AppSite appSite) {
		return getMenuConfig(appType, orgId, appSite, 10000, false);
	}

	/**
	 * Blocking call that sends the request under the method name "getMenuConfig" and decodes the
	 * reply into appSite.
	 */
	public int getMenuConfig(int appType, long orgId, AppSite appSite, int timeout, boolean isBigMsg) {
		ResponseNode rspNode = invoke("AppPortalService", "getMenuConfig", __packGetMenuConfig(appType, orgId), timeout, isBigMsg);
		return __unpackGetMenuConfig(rspNode, appSite);
	}

	public boolean async_getMenuConfig(int appType, long orgId, GetMenuConfigCallback callback) {
		return async_getMenuConfig(appType, orgId, callback, 10000, false);
	}

	/**
	 * Asynchronous form. The packed bytes and callback are passed to asyncCall along with the
	 * timeout and isBigMsg flag.
	 */
	public boolean async_getMenuConfig(int appType, long orgId, GetMenuConfigCallback callback, int timeout, boolean isBigMsg) {
		return asyncCall("AppPortalService", "getMenuConfig", __packGetMenuConfig(appType, orgId), callback, timeout, isBigMsg);
	}

}
