/*
 * Describes one department: its organisation, its own id, its parent id and its name, in the
 * PackData wire form. The contact client's getOrgStruct builds a list of these by calling
 * unpackData once per element. The byte layout must therefore stay in step with what size and
 * packData produce: a count byte of 4, then a tag and a value for each field in declaration order.
 */
package com.belrebex.protocol.baascontact;

import com.belrebex.base.component.aace.packer.PackData;
import com.belrebex.base.component.aace.packer.PackException;

/**
 * Generated struct of "BaasContact": a department of an organisation (parentId 0: at the top).
 */
public class DeptInfo {

	private long orgId = 0;
	private long deptId = 0;
	private long parentId = 0;
	private String name = "";

	public long getOrgId() {
		return orgId;
	}

	public void setOrgId(long orgId) {
		this.orgId = orgId;
	}

	public long getDeptId() {
		return deptId;
	}

	public void setDeptId(long deptId) {
		this.deptId = deptId;
	}

	public long getParentId() {
		return parentId;
	}

	public void setParentId(long parentId) {
		this.parentId = parentId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Packed size without the struct tag: the field-count byte, then a tag and the value of
	 * each field (a vector or map: its count, then its elements).
	 */
	public int size() {
		// Three longs and one string give 1 count byte and 4 tag bytes, plus what PackData reports
		// for each value.
		int size = 1;
		size += 1+PackData.getSize(orgId);
		size += 1+PackData.getSize(deptId);
		size += 1+PackData.getSize(parentId);
		size += 1+PackData.getSize(name);
		return size;
	}

	public void packData(PackData pkData) {
		pkData.packByte((byte)4);
		pkData.packByte((byte)2);
		pkData.packLong(orgId);
		pkData.packByte((byte)2);
		pkData.packLong(deptId);
		pkData.packByte((byte)2);
		pkData.packLong(parentId);
		pkData.packByte((byte)3);
		pkData.packString(name);
	}

	/**
	 * Reads the fields in declaration order; fewer fields than declared is a length error.
	 */
	public void unpackData(PackData pkData) throws PackException {
		// Reads straight from the shared stream. A failure leaves the reader mid-record, and the
		// PackException ends the enclosing list decode.
		if (pkData.unpackByte() < 4) throw new PackException(3, "PACK_LENGTH_ERROR");
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		orgId = pkData.unpackLong();
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		deptId = pkData.unpackLong();
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		parentId = pkData.unpackLong();
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		name = pkData.unpackString();
	}
}
