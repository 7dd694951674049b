/*
 * Holds four string properties of a device and converts them to and from the PackData form. size
 * returns the exact byte count that packData writes, so the caller can size a buffer before
 * packing. IMLoginClient relies on this when it embeds a device in a login request. unpackData
 * reads the four strings back in the same order, checking each tag.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.base.component.aace.packer.PackData;
import com.belrebex.base.component.aace.packer.PackException;

/**
 * Generated struct of "IMLogin": a device of the user (the one logging in, or a trusted one).
 */
public class GuardDevice {

	/**
	 * All four start empty, so an object with only some setters called still packs four fields.
	 */
	private String deviceId = "";
	private String deviceName = "";
	private String model = "";
	private String os = "";

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getOs() {
		return os;
	}

	public void setOs(String os) {
		this.os = os;
	}

	/**
	 * Packed size without the struct tag: the field-count byte, then a tag and the value of
	 * each field (a vector or map: its count, then its elements).
	 */
	public int size() {
		// Each of the four fields adds its tag byte and its string's size to the single count
		// byte.
		int size = 1;
		size += 1+PackData.getSize(deviceId);
		size += 1+PackData.getSize(deviceName);
		size += 1+PackData.getSize(model);
		size += 1+PackData.getSize(os);
		return size;
	}

	public void packData(PackData pkData) {
		pkData.packByte((byte)4);
		pkData.packByte((byte)3);
		pkData.packString(deviceId);
		pkData.packByte((byte)3);
		pkData.packString(deviceName);
		pkData.packByte((byte)3);
		pkData.packString(model);
		pkData.packByte((byte)3);
		pkData.packString(os);
	}

	/**
	 * Reads the fields in declaration order; fewer fields than declared is a length error.
	 */
	public void unpackData(PackData pkData) throws PackException {
		if (pkData.unpackByte() < 4) throw new PackException(3, "PACK_LENGTH_ERROR");
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		deviceId = pkData.unpackString();
		// Each string's tag is checked just before that string is read; a mismatch throws after
		// the earlier fields have already been overwritten.
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		deviceName = pkData.unpackString();
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		model = pkData.unpackString();
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		os = pkData.unpackString();
	}
}
