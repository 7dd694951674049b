/*
 * Holds a token and a device id and moves them to and from the PackData wire form, with size,
 * packData and unpackData all using the order token, then deviceId.
 */
package com.belrebex.protocol.baaslogin;

import com.belrebex.base.component.aace.packer.PackData;
import com.belrebex.base.component.aace.packer.PackException;

/**
 * Generated struct of "BAASLogin": login with a third-party token.
 */
public class BaasTokenLoginReq {

	private String token = "";
	private String deviceId = "";

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	/**
	 * Packed size without the struct tag: the field-count byte, then a tag and the value of
	 * each field (a vector or map: its count, then its elements).
	 */
	public int size() {
		// 1 count byte plus two tag bytes gives 3 fixed bytes; the two string sizes are added to
		// that.
		int size = 1;
		size += 1+PackData.getSize(token);
		size += 1+PackData.getSize(deviceId);
		return size;
	}

	public void packData(PackData pkData) {
		// Count 2 goes first; unpackData throws the length error for anything less.
		pkData.packByte((byte)2);
		pkData.packByte((byte)3);
		pkData.packString(token);
		pkData.packByte((byte)3);
		pkData.packString(deviceId);
	}

	/**
	 * Reads the fields in declaration order; fewer fields than declared is a length error.
	 */
	public void unpackData(PackData pkData) throws PackException {
		if (pkData.unpackByte() < 2) throw new PackException(3, "PACK_LENGTH_ERROR");
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		// token is assigned before deviceId's tag is checked, so a failure there leaves the new
		// token in place.
		token = pkData.unpackString();
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		deviceId = pkData.unpackString();
	}
}
