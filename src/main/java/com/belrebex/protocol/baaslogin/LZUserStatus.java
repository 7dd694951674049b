/*
 * Holds an account's realStatus number with an ID number and name, and converts them to and from
 * the PackData wire form. It is the one struct here with a non-string field: realStatus is packed
 * as an int with its own tag, so size, packData and unpackData each treat the first field
 * differently from the two strings that follow.
 */
package com.belrebex.protocol.baaslogin;

import com.belrebex.base.component.aace.packer.PackData;
import com.belrebex.base.component.aace.packer.PackException;

/**
 * Generated struct of "BAASLogin": state of an account (real-name status, 1 = verified, with the
 * verified ID number and name).
 */
public class LZUserStatus {

	/**
	 * Defaults to 0, not the 1 that the class comment gives for verified.
	 */
	private int realStatus = 0;
	private String idNumber = "";
	private String idNumberName = "";

	public int getRealStatus() {
		return realStatus;
	}

	public void setRealStatus(int realStatus) {
		this.realStatus = realStatus;
	}

	public String getIdNumber() {
		return idNumber;
	}

	public void setIdNumber(String idNumber) {
		this.idNumber = idNumber;
	}

	public String getIdNumberName() {
		return idNumberName;
	}

	public void setIdNumberName(String idNumberName) {
		this.idNumberName = idNumberName;
	}

	/**
	 * Packed size without the struct tag: the field-count byte, then a tag and the value of
	 * each field (a vector or map: its count, then its elements).
	 */
	public int size() {
		// 1 count byte plus three tag bytes gives 4 fixed bytes; the int's size comes from the int
		// overload of getSize.
		int size = 1;
		size += 1+PackData.getSize(realStatus);
		size += 1+PackData.getSize(idNumber);
		size += 1+PackData.getSize(idNumberName);
		return size;
	}

	public void packData(PackData pkData) {
		pkData.packByte((byte)3);
		// Tag 2 precedes the int and unpackData checks for the same value; the strings use 3.
		pkData.packByte((byte)2);
		pkData.packInt(realStatus);
		pkData.packByte((byte)3);
		pkData.packString(idNumber);
		pkData.packByte((byte)3);
		pkData.packString(idNumberName);
	}

	/**
	 * Reads the fields in declaration order; fewer fields than declared is a length error.
	 */
	public void unpackData(PackData pkData) throws PackException {
		if (pkData.unpackByte() < 3) throw new PackException(3, "PACK_LENGTH_ERROR");
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		realStatus = pkData.unpackInt();
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		idNumber = pkData.unpackString();
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		idNumberName = pkData.unpackString();
	}
}
