/*
 * Packs and unpacks one visit purpose as a long id and its text. size, packData and unpackData
 * keep the same order, and VisitConf calls them for each entry of its purposeList.
 */
package com.belrebex.protocol.visitsrvstruct;

import com.belrebex.base.component.aace.packer.PackData;
import com.belrebex.base.component.aace.packer.PackException;

/**
 * Generated struct of "VisitSrv": a reason for a visit the organisation offers.
 */
public class VisitPurpose {

	private long purposeId = 0;
	private String purpose = "";

	public long getPurposeId() {
		return purposeId;
	}

	public void setPurposeId(long purposeId) {
		this.purposeId = purposeId;
	}

	public String getPurpose() {
		return purpose;
	}

	public void setPurpose(String purpose) {
		this.purpose = purpose;
	}

	/**
	 * Packed size without the struct tag: the field-count byte, then a tag and the value of
	 * each field (a vector or map: its count, then its elements).
	 */
	public int size() {
		int size = 1;
		// purposeId is a long, so it is sized as a long here and written with packLong; a change
		// of its type has to change this line, packLong and unpackLong together.
		size += 1+PackData.getSize(purposeId);
		size += 1+PackData.getSize(purpose);
		return size;
	}

	public void packData(PackData pkData) {
		// Field count 2, then tag and value for the id, then tag and value for the text.
		pkData.packByte((byte)2);
		pkData.packByte((byte)2);
		pkData.packLong(purposeId);
		pkData.packByte((byte)3);
		pkData.packString(purpose);
	}

	/**
	 * Reads the fields in declaration order; fewer fields than declared is a length error.
	 */
	public void unpackData(PackData pkData) throws PackException {
		// Fewer than 2 fields gives the length error; each tag is checked before its value. On
		// failure, a purposeId already read stays overwritten.
		if (pkData.unpackByte() < 2) throw new PackException(3, "PACK_LENGTH_ERROR");
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		purposeId = pkData.unpackLong();
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		purpose = pkData.unpackString();
	}
}
