/*
 * Holds a single user id and converts it to and from the PackData form. packData writes a field
 * count of 1, the number tag and the id, and size returns the bytes that takes. unpackData reads
 * the same layout back, rejecting a missing field or a non-number tag.
 */
package com.belrebex.protocol.groupstruct;

import com.belrebex.base.component.aace.packer.PackData;
import com.belrebex.base.component.aace.packer.PackException;

/**
 * Generated struct of a group member.
 */
public class GroupUser {

	private long userId = 0;

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	/**
	 * Packed size without the struct tag: the field-count byte, then a tag and the value of
	 * each field (a vector or map: its count, then its elements).
	 */
	public int size() {
		int size = 1;
		size += 1+PackData.getSize(userId);
		return size;
	}

	public void packData(PackData pkData) {
		pkData.packByte((byte)1);
		pkData.packByte((byte)2);
		pkData.packLong(userId);
	}

	/**
	 * Reads the fields in declaration order; fewer fields than declared is a length error.
	 */
	public void unpackData(PackData pkData) throws PackException {
		if (pkData.unpackByte() < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		userId = pkData.unpackLong();
	}
}
