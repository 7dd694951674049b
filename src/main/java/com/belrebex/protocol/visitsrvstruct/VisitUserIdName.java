/*
 * Packs and unpacks a receptionist as two strings, a user id and a name. size, packData and
 * unpackData keep that order, and VisitConf uses them for every entry of its receptionistList.
 */
package com.belrebex.protocol.visitsrvstruct;

import com.belrebex.base.component.aace.packer.PackData;
import com.belrebex.base.component.aace.packer.PackException;

/**
 * Generated struct of "VisitSrv": a receptionist (user id and name).
 */
public class VisitUserIdName {

	private String uid = "";
	private String name = "";

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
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
		int size = 1;
		// Both fields are strings, so each costs one tag byte plus the string's encoded size.
		size += 1+PackData.getSize(uid);
		size += 1+PackData.getSize(name);
		return size;
	}

	public void packData(PackData pkData) {
		// Field count 2, then the same string tag before uid and before name.
		pkData.packByte((byte)2);
		pkData.packByte((byte)3);
		pkData.packString(uid);
		pkData.packByte((byte)3);
		pkData.packString(name);
	}

	/**
	 * Reads the fields in declaration order; fewer fields than declared is a length error.
	 */
	public void unpackData(PackData pkData) throws PackException {
		// Fewer than 2 fields is the length error. Both tags are checked, so a sender that puts
		// another type first fails instead of being read as a uid.
		if (pkData.unpackByte() < 2) throw new PackException(3, "PACK_LENGTH_ERROR");
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		uid = pkData.unpackString();
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		name = pkData.unpackString();
	}
}
