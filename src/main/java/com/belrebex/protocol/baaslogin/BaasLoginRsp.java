/*
 * Holds the result of a login: six strings for the user id, tokens, mobile and main account, plus
 * a string-to-string map of extra data. It converts to and from the PackData layout the other
 * structs use, a count byte of 7 followed by tagged fields in declaration order. The map is
 * written as a count and then key and value strings. size() mirrors packData byte for byte, so a
 * buffer can be allocated first.
 */
package com.belrebex.protocol.baaslogin;

import com.belrebex.base.component.aace.packer.PackData;
import com.belrebex.base.component.aace.packer.PackException;

import java.util.HashMap;
import java.util.Map;

/**
 * Generated struct of "BAASLogin": a successful login. uid and loginToken open the IM login;
 * extraData carries optional user fields such as "nickname".
 */
public class BaasLoginRsp {

	private String uid = "";
	private String loginToken = "";
	private String businessToken = "";
	private String mobile = "";
	private String ssoToken = "";
	private String mainAccount = "";
	/**
	 * Exposed by reference through the getter. size and packData call extraData.size(), so this
	 * must not be null.
	 */
	private HashMap<String, String> extraData = new HashMap<>();

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getLoginToken() {
		return loginToken;
	}

	public void setLoginToken(String loginToken) {
		this.loginToken = loginToken;
	}

	public String getBusinessToken() {
		return businessToken;
	}

	public void setBusinessToken(String businessToken) {
		this.businessToken = businessToken;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getSsoToken() {
		return ssoToken;
	}

	public void setSsoToken(String ssoToken) {
		this.ssoToken = ssoToken;
	}

	public String getMainAccount() {
		return mainAccount;
	}

	public void setMainAccount(String mainAccount) {
		this.mainAccount = mainAccount;
	}

	public HashMap<String, String> getExtraData() {
		return extraData;
	}

	public void setExtraData(HashMap<String, String> extraData) {
		this.extraData = extraData;
	}

	/**
	 * Packed size without the struct tag: the field-count byte, then a tag and the value of
	 * each field (a vector or map: its count, then its elements).
	 */
	public int size() {
		int size = 1;
		size += 1+PackData.getSize(uid);
		size += 1+PackData.getSize(loginToken);
		size += 1+PackData.getSize(businessToken);
		size += 1+PackData.getSize(mobile);
		size += 1+PackData.getSize(ssoToken);
		size += 1+PackData.getSize(mainAccount);
		// The map costs one tag and its count, then each key and value with no per-entry tag, as
		// packData writes them below.
		size += 1+PackData.getSize(extraData.size());
		for (Map.Entry<String, String> item : extraData.entrySet()) size += PackData.getSize(item.getKey())+PackData.getSize(item.getValue());
		return size;
	}

	public void packData(PackData pkData) {
		pkData.packByte((byte)7);
		pkData.packByte((byte)3);
		pkData.packString(uid);
		pkData.packByte((byte)3);
		pkData.packString(loginToken);
		pkData.packByte((byte)3);
		pkData.packString(businessToken);
		pkData.packByte((byte)3);
		pkData.packString(mobile);
		pkData.packByte((byte)3);
		pkData.packString(ssoToken);
		pkData.packByte((byte)3);
		pkData.packString(mainAccount);
		pkData.packByte((byte)5);
		pkData.packInt(extraData.size());
		// Entries are written in HashMap iteration order, which is unspecified. unpackData
		// rebuilds a map, so the order does not matter to it.
		for (Map.Entry<String, String> item : extraData.entrySet()) {
			pkData.packString(item.getKey());
			pkData.packString(item.getValue());
		}
	}

	/**
	 * Reads the fields in declaration order; fewer fields than declared is a length error.
	 */
	public void unpackData(PackData pkData) throws PackException {
		// A failure on any field leaves earlier fields replaced, and the map is cleared only once
		// its tag has matched.
		if (pkData.unpackByte() < 7) throw new PackException(3, "PACK_LENGTH_ERROR");
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		uid = pkData.unpackString();
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		loginToken = pkData.unpackString();
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		businessToken = pkData.unpackString();
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		mobile = pkData.unpackString();
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		ssoToken = pkData.unpackString();
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		mainAccount = pkData.unpackString();
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)5)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		int extraDataCount = pkData.unpackInt();
		// Cleared before refilling, so the map holds only this reply's entries. A key repeated in
		// the stream keeps its last value and leaves the map smaller than the count.
		extraData.clear();
		for (int i = 0; i < extraDataCount; i++) {
			// Each entry is a key string followed by its value string.
			String key = pkData.unpackString();
			extraData.put(key, pkData.unpackString());
		}
	}
}
