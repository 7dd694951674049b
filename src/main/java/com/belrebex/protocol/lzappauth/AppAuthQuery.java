/*
 * Carries a single status filter for listGrantAuthsNew, which writes it as a nested struct after
 * tag 6 using size and packData.
 */
package com.belrebex.protocol.lzappauth;

import com.belrebex.base.component.aace.packer.PackData;
import com.belrebex.base.component.aace.packer.PackException;

/**
 * Generated struct of "LzAppAuth": which grants to list.
 */
public class AppAuthQuery {

	private int status = 0;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Packed size without the struct tag: the field-count byte, then a tag and the value of
	 * each field (a vector or map: its count, then its elements).
	 */
	public int size() {
		// Worked: one count byte, one tag byte and the size of status, so a status of 0 gives 2 +
		// PackData.getSize(0).
		int size = 1;
		size += 1+PackData.getSize(status);
		return size;
	}

	public void packData(PackData pkData) {
		pkData.packByte((byte)1);
		pkData.packByte((byte)2);
		pkData.packInt(status);
	}

	/**
	 * Reads the fields in declaration order; fewer fields than declared is a length error.
	 */
	public void unpackData(PackData pkData) throws PackException {
		// A count of zero is rejected before status is read, leaving the field at its prior value.
		if (pkData.unpackByte() < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		status = pkData.unpackInt();
	}
}
