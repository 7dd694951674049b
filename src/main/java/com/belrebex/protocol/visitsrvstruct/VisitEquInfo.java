/*
 * Packs and unpacks one piece of access hardware: a long id, a name string, a serial string and an
 * int type. size, packData and unpackData walk the four fields in the same order, and VisitConf
 * calls them for each entry of its equinfoList.
 */
package com.belrebex.protocol.visitsrvstruct;

import com.belrebex.base.component.aace.packer.PackData;
import com.belrebex.base.component.aace.packer.PackException;

/**
 * Generated struct of "VisitSrv": access hardware bound to the organisation.
 */
public class VisitEquInfo {

	private long nEquId = 0;
	private String strEquName = "";
	private String strEquSn = "";
	private int nEquType = 0;

	public long getNEquId() {
		return nEquId;
	}

	public void setNEquId(long nEquId) {
		this.nEquId = nEquId;
	}

	public String getStrEquName() {
		return strEquName;
	}

	public void setStrEquName(String strEquName) {
		this.strEquName = strEquName;
	}

	public String getStrEquSn() {
		return strEquSn;
	}

	public void setStrEquSn(String strEquSn) {
		this.strEquSn = strEquSn;
	}

	public int getNEquType() {
		return nEquType;
	}

	public void setNEquType(int nEquType) {
		this.nEquType = nEquType;
	}

	/**
	 * Packed size without the struct tag: the field-count byte, then a tag and the value of
	 * each field (a vector or map: its count, then its elements).
	 */
	public int size() {
		// 1 for the field-count byte, then for each field its tag byte and its value's encoded
		// size. The id is sized as a long and the type as an int, exactly as packData writes them.
		int size = 1;
		size += 1+PackData.getSize(nEquId);
		size += 1+PackData.getSize(strEquName);
		size += 1+PackData.getSize(strEquSn);
		size += 1+PackData.getSize(nEquType);
		return size;
	}

	public void packData(PackData pkData) {
		// 4 fields follow, each behind the tag that unpackData expects at that position.
		pkData.packByte((byte)4);
		pkData.packByte((byte)2);
		pkData.packLong(nEquId);
		pkData.packByte((byte)3);
		pkData.packString(strEquName);
		pkData.packByte((byte)3);
		pkData.packString(strEquSn);
		pkData.packByte((byte)2);
		pkData.packInt(nEquType);
	}

	/**
	 * Reads the fields in declaration order; fewer fields than declared is a length error.
	 */
	public void unpackData(PackData pkData) throws PackException {
		// A count below 4 is the length error; each tag is then checked before its value is read.
		// On an exception, the fields already read stay overwritten.
		if (pkData.unpackByte() < 4) throw new PackException(3, "PACK_LENGTH_ERROR");
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		nEquId = pkData.unpackLong();
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		strEquName = pkData.unpackString();
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		strEquSn = pkData.unpackString();
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		nEquType = pkData.unpackInt();
	}
}
