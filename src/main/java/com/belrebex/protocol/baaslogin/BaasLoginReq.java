/*
 * Request body for account-and-password login, which carries the app version and the device id,
 * model and OS alongside the credentials. Six strings make up the wire form: a count byte of 6,
 * then a tag byte and a string for each, in declaration order. size() returns exactly the bytes
 * packData writes. unpackData reads them back in the same order, checking the count and each tag
 * first.
 */
package com.belrebex.protocol.baaslogin;

import com.belrebex.base.component.aace.packer.PackData;
import com.belrebex.base.component.aace.packer.PackException;

/**
 * Generated struct of "BAASLogin": password login request.
 */
public class BaasLoginReq {

	private String account = "";
	private String password = "";
	private String appVersion = "";
	private String deviceId = "";
	private String model = "";
	private String os = "";

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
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
		// Six strings give 7 fixed bytes, 1 count byte and 6 tag bytes, and the rest comes from
		// PackData.getSize of each value.
		int size = 1;
		size += 1+PackData.getSize(account);
		size += 1+PackData.getSize(password);
		size += 1+PackData.getSize(appVersion);
		size += 1+PackData.getSize(deviceId);
		size += 1+PackData.getSize(model);
		size += 1+PackData.getSize(os);
		return size;
	}

	public void packData(PackData pkData) {
		// unpackData compares against the count written here. Adding a field means raising it,
		// extending size, and appending the new pair at the same position in all three methods.
		pkData.packByte((byte)6);
		pkData.packByte((byte)3);
		pkData.packString(account);
		pkData.packByte((byte)3);
		pkData.packString(password);
		pkData.packByte((byte)3);
		pkData.packString(appVersion);
		pkData.packByte((byte)3);
		pkData.packString(deviceId);
		pkData.packByte((byte)3);
		pkData.packString(model);
		pkData.packByte((byte)3);
		pkData.packString(os);
	}

	/**
	 * Reads the fields in declaration order; fewer fields than declared is a length error.
	 */
	public void unpackData(PackData pkData) throws PackException {
		// A higher count is accepted and the surplus left unread. A lower count fails before any
		// field is touched.
		if (pkData.unpackByte() < 6) throw new PackException(3, "PACK_LENGTH_ERROR");
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		account = pkData.unpackString();
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		password = pkData.unpackString();
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		appVersion = pkData.unpackString();
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		deviceId = pkData.unpackString();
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
