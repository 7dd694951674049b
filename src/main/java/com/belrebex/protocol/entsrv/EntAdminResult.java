/*
 * Carries the code and message that an admin operation returns, and converts them to and from the
 * pack format. size predicts what packData writes, and unpackData reads the same two fields,
 * checking each against its type tag first.
 */
package com.belrebex.protocol.entsrv;

import com.belrebex.base.component.aace.packer.PackData;
import com.belrebex.base.component.aace.packer.PackException;

/**
 * Generated struct of "EntSrv": result of an admin operation.
 */
public class EntAdminResult {

	private int code = 0;
	private String message = "";

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Packed size without the struct tag: the field-count byte, then a tag and the value of
	 * each field (a vector or map: its count, then its elements).
	 */
	public int size() {
		// One count byte, then for each field a tag byte plus its packed size; the struct's own
		// tag is not included.
		int size = 1;
		size += 1+PackData.getSize(code);
		size += 1+PackData.getSize(message);
		return size;
	}

	public void packData(PackData pkData) {
		// Count 2, then code tagged 2 and message tagged 3.
		pkData.packByte((byte)2);
		pkData.packByte((byte)2);
		pkData.packInt(code);
		pkData.packByte((byte)3);
		pkData.packString(message);
	}

	/**
	 * Reads the fields in declaration order; fewer fields than declared is a length error.
	 */
	public void unpackData(PackData pkData) throws PackException {
		// At least two fields are required, and any extra fields are left unread by this method.
		if (pkData.unpackByte() < 2) throw new PackException(3, "PACK_LENGTH_ERROR");
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		code = pkData.unpackInt();
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		message = pkData.unpackString();
	}
}
