/*
 * Holds one app-centre app as five fields and converts it to and from PackData in a fixed order:
 * appId, appName, iconUrl, appUrl, appType. size gives the number of bytes packData writes, so a
 * caller can allocate the buffer first. The client uses unpackData to read apps from replies, both
 * for a single app and for each element of a list.
 */
package com.belrebex.protocol.baasappclient;

import com.belrebex.base.component.aace.packer.PackData;
import com.belrebex.base.component.aace.packer.PackException;

/**
 * Generated struct of "BaasAppClient": an app of the app centre.
 */
public class BaasAppDetail {

	/**
	 * Fields start at zero or an empty string, and unpackData overwrites them one by one in
	 * declaration order.
	 */
	private long appId = 0;
	private String appName = "";
	private String iconUrl = "";
	private String appUrl = "";
	private int appType = 0;

	public long getAppId() {
		return appId;
	}

	public void setAppId(long appId) {
		this.appId = appId;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getAppUrl() {
		return appUrl;
	}

	public void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}

	public int getAppType() {
		return appType;
	}

	public void setAppType(int appType) {
		this.appType = appType;
	}

	/**
	 * Packed size without the struct tag: the field-count byte, then a tag and the value of
	 * each field (a vector or map: its count, then its elements).
	 */
	public int size() {
		// 1 for the field-count byte, plus a tag byte and the value size for each of the five
		// fields.
		int size = 1;
		size += 1+PackData.getSize(appId);
		size += 1+PackData.getSize(appName);
		size += 1+PackData.getSize(iconUrl);
		size += 1+PackData.getSize(appUrl);
		size += 1+PackData.getSize(appType);
		return size;
	}

	public void packData(PackData pkData) {
		// Writes count 5, then the tags: 2 before appId and appType (long and int share tag 2),
		// and 3 before each string.
		pkData.packByte((byte)5);
		pkData.packByte((byte)2);
		pkData.packLong(appId);
		pkData.packByte((byte)3);
		pkData.packString(appName);
		pkData.packByte((byte)3);
		pkData.packString(iconUrl);
		pkData.packByte((byte)3);
		pkData.packString(appUrl);
		pkData.packByte((byte)2);
		pkData.packInt(appType);
	}

	/**
	 * Reads the fields in declaration order; fewer fields than declared is a length error.
	 */
	public void unpackData(PackData pkData) throws PackException {
		// Fewer than five fields is a length error, and only the first five fields are read.
		if (pkData.unpackByte() < 5) throw new PackException(3, "PACK_LENGTH_ERROR");
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		appId = pkData.unpackLong();
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		appName = pkData.unpackString();
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		iconUrl = pkData.unpackString();
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		appUrl = pkData.unpackString();
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		appType = pkData.unpackInt();
	}
}
