/*
 * Holds the login session fields and moves them to and from the PackData wire form. size() is
 * called first to allocate an exact buffer, then packData writes into it, and unpackData reads a
 * stream back in the same order. All three share one field order (userId, loginToken,
 * businessToken, isFirstLogin, name, mobile, orgIds, currentOrgId) and the tag written before each
 * value. A field that is added, removed or moved must therefore change all three together.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.base.component.aace.packer.PackData;
import com.belrebex.base.component.aace.packer.PackException;

import java.util.ArrayList;

/**
 * Generated struct of "IMLogin": the session opened by an IM login. isFirstLogin is true while
 * the user has chosen no organisation yet; orgIds are the organisations the user belongs to.
 */
public class LoginStruct {

	private String userId = "";
	private String loginToken = "";
	private String businessToken = "";
	private boolean isFirstLogin = false;
	private String name = "";
	private String mobile = "";
	/**
	 * The list starts empty rather than null, so size() and packData can iterate it on a fresh
	 * struct. setOrgIds stores the caller's list and getOrgIds hands back the live list, so later
	 * edits by the caller change what gets packed.
	 */
	private ArrayList<Long> orgIds = new ArrayList<>();
	private long currentOrgId = 0;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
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

	public boolean getIsFirstLogin() {
		return isFirstLogin;
	}

	public void setIsFirstLogin(boolean isFirstLogin) {
		this.isFirstLogin = isFirstLogin;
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

	public ArrayList<Long> getOrgIds() {
		return orgIds;
	}

	public void setOrgIds(ArrayList<Long> orgIds) {
		this.orgIds = orgIds;
	}

	public long getCurrentOrgId() {
		return currentOrgId;
	}

	public void setCurrentOrgId(long currentOrgId) {
		this.currentOrgId = currentOrgId;
	}

	/**
	 * Packed size without the struct tag: the field-count byte, then a tag and the value of
	 * each field (a vector or map: its count, then its elements).
	 */
	public int size() {
		int size = 1;
		size += 1+PackData.getSize(userId);
		size += 1+PackData.getSize(loginToken);
		size += 1+PackData.getSize(businessToken);
		// The tag and the bool are counted together as two fixed bytes, unlike the other fields,
		// which ask PackData for the size of their value.
		size += 2;
		size += 1+PackData.getSize(name);
		size += 1+PackData.getSize(mobile);
		// Counts the tag and the element count; each long is then added separately, so an empty
		// list costs only the tag plus the size of a zero count.
		size += 1+PackData.getSize(orgIds.size());
		for (Long item : orgIds) size += PackData.getSize(item);
		size += 1+PackData.getSize(currentOrgId);
		return size;
	}

	public void packData(PackData pkData) {
		// Eight is the number of fields that follow; unpackData rejects a count below eight.
		pkData.packByte((byte)8);
		pkData.packByte((byte)3);
		pkData.packString(userId);
		pkData.packByte((byte)3);
		pkData.packString(loginToken);
		pkData.packByte((byte)3);
		pkData.packString(businessToken);
		pkData.packByte((byte)1);
		pkData.packBool(isFirstLogin);
		pkData.packByte((byte)3);
		pkData.packString(name);
		pkData.packByte((byte)3);
		pkData.packString(mobile);
		// Tag 4 marks a vector: the int count is written first so the reader knows how many longs
		// to take.
		pkData.packByte((byte)4);
		pkData.packInt(orgIds.size());
		for (Long item : orgIds) pkData.packLong(item);
		pkData.packByte((byte)2);
		pkData.packLong(currentOrgId);
	}

	/**
	 * Reads the fields in declaration order; fewer fields than declared is a length error.
	 */
	public void unpackData(PackData pkData) throws PackException {
		if (pkData.unpackByte() < 8) throw new PackException(3, "PACK_LENGTH_ERROR");
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		userId = pkData.unpackString();
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		loginToken = pkData.unpackString();
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		businessToken = pkData.unpackString();
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)1)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		isFirstLogin = pkData.unpackBool();
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		name = pkData.unpackString();
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		mobile = pkData.unpackString();
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)4)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		int orgIdsCount = pkData.unpackInt();
		// Clearing first makes a reused struct hold just the received ids instead of appending to
		// old ones; if a later read throws, the fields read before it keep their new values.
		orgIds.clear();
		for (int i = 0; i < orgIdsCount; i++) orgIds.add(pkData.unpackLong());
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		currentOrgId = pkData.unpackLong();
	}
}
