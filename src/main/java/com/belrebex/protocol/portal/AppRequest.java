/*
 * Holds the id and orgId of a portal content request and converts both to and from PackData; the
 * two longs share tag 2, so only their order tells them apart.
 */
package com.belrebex.protocol.portal;

import com.belrebex.base.component.aace.packer.PackData;
import com.belrebex.base.component.aace.packer.PackException;

/**
 * Generated struct of "AppPortalService": the content a portal card asks for.
 */
public class AppRequest {

	private long id = 0;
	private long orgId = 0;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getOrgId() {
		return orgId;
	}

	public void setOrgId(long orgId) {
		this.orgId = orgId;
	}

	/**
	 * Packed size without the struct tag: the field-count byte, then a tag and the value of
	 * each field (a vector or map: its count, then its elements).
	 */
	public int size() {
		// Worked: 1 count byte plus, for each long, 1 tag byte and getSize of the value.
		int size = 1;
		size += 1+PackData.getSize(id);
		size += 1+PackData.getSize(orgId);
		return size;
	}

	public void packData(PackData pkData) {
		pkData.packByte((byte)2);
		pkData.packByte((byte)2);
		pkData.packLong(id);
		pkData.packByte((byte)2);
		pkData.packLong(orgId);
	}

	/**
	 * Reads the fields in declaration order; fewer fields than declared is a length error.
	 */
	public void unpackData(PackData pkData) throws PackException {
		if (pkData.unpackByte() < 2) throw new PackException(3, "PACK_LENGTH_ERROR");
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		// Order matters: swapping the reads would still pass the type checks, since both fields
		// carry tag 2, but it would exchange id and orgId.
		id = pkData.unpackLong();
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		orgId = pkData.unpackLong();
	}
}
