/*
 * Holds one organisation record and converts it to and from the pack format. size predicts the
 * bytes packData writes, and unpackData reads the same six fields in the same order, checking each
 * field's type tag first. When a field is added, removed or reordered, all three methods must
 * change together.
 */
package com.belrebex.protocol.baasorg;

import com.belrebex.base.component.aace.packer.PackData;
import com.belrebex.base.component.aace.packer.PackException;

/**
 * Generated struct of "BaasOrg": an organisation (enterpriseType 1: a team, 2: an organisation).
 */
public class BaasOrgInfo {

	/**
	 * All fields start at zero, empty strings or false, so a record that was never unpacked reads
	 * as blank rather than null.
	 */
	private long orgId = 0;
	private String orgName = "";
	private String logo = "";
	private int industryType = 0;
	private boolean modifyInfo = false;
	private int enterpriseType = 0;

	public long getOrgId() {
		return orgId;
	}

	public void setOrgId(long orgId) {
		this.orgId = orgId;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public int getIndustryType() {
		return industryType;
	}

	public void setIndustryType(int industryType) {
		this.industryType = industryType;
	}

	public boolean getModifyInfo() {
		return modifyInfo;
	}

	public void setModifyInfo(boolean modifyInfo) {
		this.modifyInfo = modifyInfo;
	}

	public int getEnterpriseType() {
		return enterpriseType;
	}

	public void setEnterpriseType(int enterpriseType) {
		this.enterpriseType = enterpriseType;
	}

	/**
	 * Packed size without the struct tag: the field-count byte, then a tag and the value of
	 * each field (a vector or map: its count, then its elements).
	 */
	public int size() {
		int size = 1;
		size += 1+PackData.getSize(orgId);
		size += 1+PackData.getSize(orgName);
		size += 1+PackData.getSize(logo);
		size += 1+PackData.getSize(industryType);
		// The boolean is counted as a fixed 2 bytes, its tag and one value byte, with no size
		// lookup.
		size += 2;
		size += 1+PackData.getSize(enterpriseType);
		return size;
	}

	public void packData(PackData pkData) {
		// The first byte is the field count, 6, matching the leading 1 in size(); the struct's own
		// tag is not written here, and size() leaves it out too.
		pkData.packByte((byte)6);
		// Each field is a tag and then a value: 2 before a long or int, 3 before a string, 1
		// before the boolean.
		pkData.packByte((byte)2);
		pkData.packLong(orgId);
		pkData.packByte((byte)3);
		pkData.packString(orgName);
		pkData.packByte((byte)3);
		pkData.packString(logo);
		pkData.packByte((byte)2);
		pkData.packInt(industryType);
		pkData.packByte((byte)1);
		pkData.packBool(modifyInfo);
		pkData.packByte((byte)2);
		pkData.packInt(enterpriseType);
	}

	/**
	 * Reads the fields in declaration order; fewer fields than declared is a length error.
	 */
	public void unpackData(PackData pkData) throws PackException {
		// Fewer than 6 fields is rejected; more than 6 passes, and this method reads only the
		// first 6, leaving any further fields unread.
		if (pkData.unpackByte() < 6) throw new PackException(3, "PACK_LENGTH_ERROR");
		// Each field's tag is checked before its value is read, so a reordered or retyped field
		// fails with a type error instead of being misread.
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		// Fields are assigned as soon as they are read, so a failure partway leaves the earlier
		// fields updated and the later ones unchanged.
		orgId = pkData.unpackLong();
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		orgName = pkData.unpackString();
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		logo = pkData.unpackString();
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		industryType = pkData.unpackInt();
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)1)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		modifyInfo = pkData.unpackBool();
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		enterpriseType = pkData.unpackInt();
	}
}
