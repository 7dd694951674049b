/*
 * Packs and unpacks a kind of access hardware as two fields, an int type and its name string. size
 * counts exactly the bytes packData writes, and unpackData reads them back in the same order.
 */
package com.belrebex.protocol.visitsrvstruct;

import com.belrebex.base.component.aace.packer.PackData;
import com.belrebex.base.component.aace.packer.PackException;

/**
 * Generated struct of "VisitSrv": a kind of access hardware.
 */
public class VisitEquTypeInfo {

	private int nEquType = 0;
	private String strEquType = "";

	public int getNEquType() {
		return nEquType;
	}

	public void setNEquType(int nEquType) {
		this.nEquType = nEquType;
	}

	public String getStrEquType() {
		return strEquType;
	}

	public void setStrEquType(String strEquType) {
		this.strEquType = strEquType;
	}

	/**
	 * Packed size without the struct tag: the field-count byte, then a tag and the value of
	 * each field (a vector or map: its count, then its elements).
	 */
	public int size() {
		// Field-count byte, then the tag byte and encoded size of the int and of the string.
		int size = 1;
		size += 1+PackData.getSize(nEquType);
		size += 1+PackData.getSize(strEquType);
		return size;
	}

	public void packData(PackData pkData) {
		// Field count 2, then the tag and value of the type, then those of the name; unpackData
		// checks the same two tags in this order.
		pkData.packByte((byte)2);
		pkData.packByte((byte)2);
		pkData.packInt(nEquType);
		pkData.packByte((byte)3);
		pkData.packString(strEquType);
	}

	/**
	 * Reads the fields in declaration order; fewer fields than declared is a length error.
	 */
	public void unpackData(PackData pkData) throws PackException {
		// Fewer than 2 fields gives the length error; a wrong tag gives the type-mismatch error
		// before that value is read.
		if (pkData.unpackByte() < 2) throw new PackException(3, "PACK_LENGTH_ERROR");
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		nEquType = pkData.unpackInt();
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		strEquType = pkData.unpackString();
	}
}
