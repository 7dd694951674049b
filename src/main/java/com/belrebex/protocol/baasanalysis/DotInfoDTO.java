/*
 * Holds one analytics event as eight fields and converts it to and from PackData. size, packData
 * and unpackData must agree field for field. size fixes the buffer a caller allocates, packData
 * fills it in declaration order, and unpackData reads it back in that same order. Adding, removing
 * or reordering a field therefore means changing all three together, along with the field count
 * that is written and checked.
 */
package com.belrebex.protocol.baasanalysis;

import com.belrebex.base.component.aace.packer.PackData;
import com.belrebex.base.component.aace.packer.PackException;

/**
 * Generated struct of "BaasAnalysis": one analytics event.
 */
public class DotInfoDTO {

	/**
	 * Every field starts at zero or an empty string, so a fresh object can be packed without
	 * calling any setter.
	 */
	private int platform = 0;
	private String appVersion = "";
	private long orgId = 0;
	private String deviceId = "";
	private String triggerTime = "";
	private String eventId = "";
	private String appId = "";
	private long uid = 0;

	public int getPlatform() {
		return platform;
	}

	public void setPlatform(int platform) {
		this.platform = platform;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public long getOrgId() {
		return orgId;
	}

	public void setOrgId(long orgId) {
		this.orgId = orgId;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getTriggerTime() {
		return triggerTime;
	}

	public void setTriggerTime(String triggerTime) {
		this.triggerTime = triggerTime;
	}

	public String getEventId() {
		return eventId;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public long getUid() {
		return uid;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	/**
	 * Packed size without the struct tag: the field-count byte, then a tag and the value of
	 * each field (a vector or map: its count, then its elements).
	 */
	public int size() {
		// Starts at 1 for the field-count byte; each "1+" below adds one field's type tag before
		// its value size.
		int size = 1;
		size += 1+PackData.getSize(platform);
		size += 1+PackData.getSize(appVersion);
		size += 1+PackData.getSize(orgId);
		size += 1+PackData.getSize(deviceId);
		size += 1+PackData.getSize(triggerTime);
		size += 1+PackData.getSize(eventId);
		size += 1+PackData.getSize(appId);
		size += 1+PackData.getSize(uid);
		return size;
	}

	public void packData(PackData pkData) {
		// Writes field count 8, then for each field a type tag (2 for int and long, 3 for string)
		// followed by the value.
		pkData.packByte((byte)8);
		pkData.packByte((byte)2);
		pkData.packInt(platform);
		pkData.packByte((byte)3);
		pkData.packString(appVersion);
		pkData.packByte((byte)2);
		pkData.packLong(orgId);
		pkData.packByte((byte)3);
		pkData.packString(deviceId);
		pkData.packByte((byte)3);
		pkData.packString(triggerTime);
		pkData.packByte((byte)3);
		pkData.packString(eventId);
		pkData.packByte((byte)3);
		pkData.packString(appId);
		pkData.packByte((byte)2);
		pkData.packLong(uid);
	}

	/**
	 * Reads the fields in declaration order; fewer fields than declared is a length error.
	 */
	public void unpackData(PackData pkData) throws PackException {
		// A count below 8 means a field is missing. Only the first eight fields are read.
		if (pkData.unpackByte() < 8) throw new PackException(3, "PACK_LENGTH_ERROR");
		// Each tag is checked against the expected base type before the value is read, so a
		// mismatch stops with a type error rather than reading the bytes as the wrong type.
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		platform = pkData.unpackInt();
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		appVersion = pkData.unpackString();
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		orgId = pkData.unpackLong();
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		deviceId = pkData.unpackString();
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		triggerTime = pkData.unpackString();
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		eventId = pkData.unpackString();
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		appId = pkData.unpackString();
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		// If an exception is thrown, the fields already read keep their new values and the rest
		// keep their previous ones.
		uid = pkData.unpackLong();
	}
}
