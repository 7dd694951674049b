/*
 * Holds the nine text fields of a registration request and converts them to and from the PackData
 * wire form. size, packData and unpackData all walk the fields in the same declaration order, so
 * adding, removing or reordering a field means changing all three together.
 */
package com.belrebex.protocol.baaslogin;

import com.belrebex.base.component.aace.packer.PackData;
import com.belrebex.base.component.aace.packer.PackException;

/**
 * Generated struct of "BAASLogin": account registration request.
 */
public class BaasRegisterReq {

	/**
	 * Each field defaults to an empty string rather than null, so an instance packed with no
	 * setter called still writes nine string fields.
	 */
	private String account = "";
	private String name = "";
	private String mobile = "";
	private String checkCode = "";
	private String password = "";
	private String deviceId = "";
	private String model = "";
	private String os = "";
	private String appVersion = "";

	public String getAccount() {
		return account;
	}

	/**
	 * Setters store the argument as given, with no check on null or length.
	 */
	public void setAccount(String account) {
		this.account = account;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getCheckCode() {
		return checkCode;
	}

	public void setCheckCode(String checkCode) {
		this.checkCode = checkCode;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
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

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	/**
	 * Packed size without the struct tag: the field-count byte, then a tag and the value of
	 * each field (a vector or map: its count, then its elements).
	 */
	public int size() {
		// The starting 1 is the field-count byte that packData writes first; each line below adds
		// one tag byte plus the value, so the fixed overhead is 1 + 9 = 10 bytes on top of the
		// nine string sizes.
		int size = 1;
		size += 1+PackData.getSize(account);
		size += 1+PackData.getSize(name);
		size += 1+PackData.getSize(mobile);
		size += 1+PackData.getSize(checkCode);
		size += 1+PackData.getSize(password);
		size += 1+PackData.getSize(deviceId);
		size += 1+PackData.getSize(model);
		size += 1+PackData.getSize(os);
		size += 1+PackData.getSize(appVersion);
		return size;
	}

	public void packData(PackData pkData) {
		// The count 9 leads the struct, and unpackData rejects any count below 9, so this number
		// has to stay equal to the number of fields written below.
		pkData.packByte((byte)9);
		// Each field is a tag byte (3 before every string here) followed by its value, in the same
		// order unpackData reads them.
		pkData.packByte((byte)3);
		pkData.packString(account);
		pkData.packByte((byte)3);
		pkData.packString(name);
		pkData.packByte((byte)3);
		pkData.packString(mobile);
		pkData.packByte((byte)3);
		pkData.packString(checkCode);
		pkData.packByte((byte)3);
		pkData.packString(password);
		pkData.packByte((byte)3);
		pkData.packString(deviceId);
		pkData.packByte((byte)3);
		pkData.packString(model);
		pkData.packByte((byte)3);
		pkData.packString(os);
		pkData.packByte((byte)3);
		pkData.packString(appVersion);
	}

	/**
	 * Reads the fields in declaration order; fewer fields than declared is a length error.
	 */
	public void unpackData(PackData pkData) throws PackException {
		// A count above 9 passes this check, but only the nine known fields are read here.
		if (pkData.unpackByte() < 9) throw new PackException(3, "PACK_LENGTH_ERROR");
		// Each field is assigned right after its own tag check, so a failure part-way leaves the
		// fields already read with new values and the rest with their previous ones.
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		account = pkData.unpackString();
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		name = pkData.unpackString();
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		mobile = pkData.unpackString();
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		checkCode = pkData.unpackString();
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		password = pkData.unpackString();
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
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		appVersion = pkData.unpackString();
	}
}
