/*
 * Holds one app grant record (appId, appName, status, authTime) and converts it to and from
 * PackData. size, packData and unpackData must keep the same field order and tags. LzAppAuthClient
 * builds these records from list replies by calling unpackData once per element.
 */
package com.belrebex.protocol.lzappauth;

import com.belrebex.base.component.aace.packer.PackData;
import com.belrebex.base.component.aace.packer.PackException;

/**
 * Generated struct of "LzAppAuth": an app the user let read the user's identity.
 */
public class AppAuthInfo {

	private long appId = 0;
	private String appName = "";
	private int status = 0;
	private long authTime = 0;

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

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public long getAuthTime() {
		return authTime;
	}

	public void setAuthTime(long authTime) {
		this.authTime = authTime;
	}

	/**
	 * Packed size without the struct tag: the field-count byte, then a tag and the value of
	 * each field (a vector or map: its count, then its elements).
	 */
	public int size() {
		int size = 1;
		// Worked: each field costs one tag byte plus its value, so the total is 1 + four tag bytes
		// + the sizes PackData reports for appId, appName, status and authTime.
		size += 1+PackData.getSize(appId);
		size += 1+PackData.getSize(appName);
		size += 1+PackData.getSize(status);
		size += 1+PackData.getSize(authTime);
		return size;
	}

	public void packData(PackData pkData) {
		// Four fields follow; status is written with packInt while the other numbers use packLong,
		// though all of them carry tag 2.
		pkData.packByte((byte)4);
		pkData.packByte((byte)2);
		pkData.packLong(appId);
		pkData.packByte((byte)3);
		pkData.packString(appName);
		pkData.packByte((byte)2);
		pkData.packInt(status);
		pkData.packByte((byte)2);
		pkData.packLong(authTime);
	}

	/**
	 * Reads the fields in declaration order; fewer fields than declared is a length error.
	 */
	public void unpackData(PackData pkData) throws PackException {
		if (pkData.unpackByte() < 4) throw new PackException(3, "PACK_LENGTH_ERROR");
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		// Each value is read only after its tag matches, so a stream with a string where a number
		// belongs fails with the type error instead of mixing values.
		appId = pkData.unpackLong();
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		appName = pkData.unpackString();
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		status = pkData.unpackInt();
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		authTime = pkData.unpackLong();
	}
}
