/*
 * Describes one member of an organisation: ids for the organisation, the user and the department,
 * a name, a mobile number and two flags. It is the element type of the member lists that the
 * contact client decodes. It converts itself to and from PackData bytes as seven fields in
 * declaration order, each behind a one-byte tag.
 */
package com.belrebex.protocol.baascontact;

import com.belrebex.base.component.aace.packer.PackData;
import com.belrebex.base.component.aace.packer.PackException;

/**
 * Generated struct of "BaasContact": a member of an organisation in a department.
 */
public class MemberInfo {

	private long orgId = 0;
	private long uid = 0;
	private long deptId = 0;
	private String name = "";
	private String mobile = "";
	private boolean active = false;
	private boolean admin = false;

	public long getOrgId() {
		return orgId;
	}

	public void setOrgId(long orgId) {
		this.orgId = orgId;
	}

	public long getUid() {
		return uid;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	public long getDeptId() {
		return deptId;
	}

	public void setDeptId(long deptId) {
		this.deptId = deptId;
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

	public boolean getActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean getAdmin() {
		return admin;
	}

	public void setAdmin(boolean admin) {
		this.admin = admin;
	}

	/**
	 * Packed size without the struct tag: the field-count byte, then a tag and the value of
	 * each field (a vector or map: its count, then its elements).
	 */
	public int size() {
		int size = 1;
		size += 1+PackData.getSize(orgId);
		size += 1+PackData.getSize(uid);
		size += 1+PackData.getSize(deptId);
		size += 1+PackData.getSize(name);
		size += 1+PackData.getSize(mobile);
		// Each boolean is counted as 2 bytes, its tag plus a one-byte value, instead of going
		// through PackData.getSize. This has to equal what packBool writes for the preallocated
		// buffer to be the right length.
		size += 2;
		size += 2;
		return size;
	}

	public void packData(PackData pkData) {
		// This is the field count, and unpackData rejects anything below 7.
		pkData.packByte((byte)7);
		pkData.packByte((byte)2);
		pkData.packLong(orgId);
		pkData.packByte((byte)2);
		pkData.packLong(uid);
		pkData.packByte((byte)2);
		pkData.packLong(deptId);
		pkData.packByte((byte)3);
		pkData.packString(name);
		pkData.packByte((byte)3);
		pkData.packString(mobile);
		pkData.packByte((byte)1);
		pkData.packBool(active);
		pkData.packByte((byte)1);
		pkData.packBool(admin);
	}

	/**
	 * Reads the fields in declaration order; fewer fields than declared is a length error.
	 */
	public void unpackData(PackData pkData) throws PackException {
		// Only the first 7 fields are consumed. A longer record leaves its extra bytes in the
		// stream ahead of whatever is read next.
		if (pkData.unpackByte() < 7) throw new PackException(3, "PACK_LENGTH_ERROR");
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		orgId = pkData.unpackLong();
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		uid = pkData.unpackLong();
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		deptId = pkData.unpackLong();
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		name = pkData.unpackString();
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		mobile = pkData.unpackString();
		// A failure on either flag leaves orgId through mobile already replaced in this object.
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)1)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		active = pkData.unpackBool();
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)1)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		admin = pkData.unpackBool();
	}
}
