/*
 * Holds one string field of an organisation and converts it to and from the PackData wire form.
 * size returns the exact byte count that packData writes, so a caller can allocate the output
 * buffer first. unpackData reads the same layout back, checking the field count and the string tag
 * before the value.
 */
package com.belrebex.protocol.entsrv;

import com.belrebex.base.component.aace.packer.PackData;
import com.belrebex.base.component.aace.packer.PackException;

/**
 * Generated struct of "EntSrv": extra data of an organisation.
 */
public class OrgExtraData {

	/**
	 * Starts as an empty string, so a fresh object packs an empty value.
	 */
	private String industryName = "";

	public String getIndustryName() {
		return industryName;
	}

	public void setIndustryName(String industryName) {
		this.industryName = industryName;
	}

	/**
	 * Packed size without the struct tag: the field-count byte, then a tag and the value of
	 * each field (a vector or map: its count, then its elements).
	 */
	public int size() {
		int size = 1;
		size += 1+PackData.getSize(industryName);
		return size;
	}

	public void packData(PackData pkData) {
		pkData.packByte((byte)1);
		pkData.packByte((byte)3);
		pkData.packString(industryName);
	}

	/**
	 * Reads the fields in declaration order; fewer fields than declared is a length error.
	 */
	public void unpackData(PackData pkData) throws PackException {
		if (pkData.unpackByte() < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		industryName = pkData.unpackString();
	}
}
