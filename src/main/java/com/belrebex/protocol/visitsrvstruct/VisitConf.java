/*
 * Holds one organisation's visitor settings and turns them into the packed wire form and back.
 * size gives the byte count of exactly what packData writes, and unpackData reads the same seven
 * fields in the same order, each behind the same type tag. The three lists of nested structs hand
 * their own sizing, packing and unpacking to VisitUserIdName, VisitPurpose and VisitEquInfo, so
 * each of those must keep its order too. Every packByte and packX pair in packData has a matching
 * term in size, so a field added to one must be added to both and to unpackData.
 */
package com.belrebex.protocol.visitsrvstruct;

import com.belrebex.base.component.aace.packer.PackData;
import com.belrebex.base.component.aace.packer.PackException;

import java.util.ArrayList;

/**
 * Generated struct of "VisitSrv": an organisation's visitor settings.
 */
public class VisitConf {

	/**
	 * The lists start empty rather than null because size, packData and unpackData call their
	 * methods without any null check, so a setter given null makes those calls throw
	 * NullPointerException.
	 */
	private ArrayList<VisitUserIdName> receptionistList = new ArrayList<>();
	private ArrayList<String> addressList = new ArrayList<>();
	private ArrayList<VisitPurpose> purposeList = new ArrayList<>();
	private boolean needApprove = false;
	private int visitVerifyMode = 0;
	private boolean needIdentifyCard = false;
	private ArrayList<VisitEquInfo> equinfoList = new ArrayList<>();

	/**
	 * Hands out the live list, not a copy, so changes made through it are what the next packData
	 * writes.
	 */
	public ArrayList<VisitUserIdName> getReceptionistList() {
		return receptionistList;
	}

	/**
	 * Stores the caller's list itself, so later changes the caller makes to it also show up in
	 * what is packed.
	 */
	public void setReceptionistList(ArrayList<VisitUserIdName> receptionistList) {
		this.receptionistList = receptionistList;
	}

	public ArrayList<String> getAddressList() {
		return addressList;
	}

	public void setAddressList(ArrayList<String> addressList) {
		this.addressList = addressList;
	}

	public ArrayList<VisitPurpose> getPurposeList() {
		return purposeList;
	}

	public void setPurposeList(ArrayList<VisitPurpose> purposeList) {
		this.purposeList = purposeList;
	}

	public boolean getNeedApprove() {
		return needApprove;
	}

	public void setNeedApprove(boolean needApprove) {
		this.needApprove = needApprove;
	}

	public int getVisitVerifyMode() {
		return visitVerifyMode;
	}

	public void setVisitVerifyMode(int visitVerifyMode) {
		this.visitVerifyMode = visitVerifyMode;
	}

	public boolean getNeedIdentifyCard() {
		return needIdentifyCard;
	}

	public void setNeedIdentifyCard(boolean needIdentifyCard) {
		this.needIdentifyCard = needIdentifyCard;
	}

	public ArrayList<VisitEquInfo> getEquinfoList() {
		return equinfoList;
	}

	public void setEquinfoList(ArrayList<VisitEquInfo> equinfoList) {
		this.equinfoList = equinfoList;
	}

	/**
	 * Packed size without the struct tag: the field-count byte, then a tag and the value of
	 * each field (a vector or map: its count, then its elements).
	 */
	public int size() {
		// Starts at 1 for the field-count byte packData writes first. Each list then adds its tag
		// byte, the encoded size of its count, and the size of every element, which includes that
		// element's own field-count byte.
		int size = 1;
		size += 1+PackData.getSize(receptionistList.size());
		for (VisitUserIdName item : receptionistList) size += item.size();
		size += 1+PackData.getSize(addressList.size());
		for (String item : addressList) size += PackData.getSize(item);
		size += 1+PackData.getSize(purposeList.size());
		for (VisitPurpose item : purposeList) size += item.size();
		// A boolean field costs 2: its tag byte and one byte of value, the same 2 that
		// __packSetNotify reserves for its one boolean.
		size += 2;
		size += 1+PackData.getSize(visitVerifyMode);
		size += 2;
		size += 1+PackData.getSize(equinfoList.size());
		for (VisitEquInfo item : equinfoList) size += item.size();
		return size;
	}

	public void packData(PackData pkData) {
		// 7 is the number of fields that follow; unpackData refuses a count below it.
		pkData.packByte((byte)7);
		// Tag 4 comes before each list: the count goes out as an int, then the elements, each
		// written by its own packData with its own field count.
		pkData.packByte((byte)4);
		pkData.packInt(receptionistList.size());
		for (VisitUserIdName item : receptionistList) item.packData(pkData);
		pkData.packByte((byte)4);
		pkData.packInt(addressList.size());
		for (String item : addressList) pkData.packString(item);
		pkData.packByte((byte)4);
		pkData.packInt(purposeList.size());
		for (VisitPurpose item : purposeList) item.packData(pkData);
		// Tag 1 goes before each boolean and tag 2 before the int, the same tags unpackData checks
		// for these fields.
		pkData.packByte((byte)1);
		pkData.packBool(needApprove);
		pkData.packByte((byte)2);
		pkData.packInt(visitVerifyMode);
		pkData.packByte((byte)1);
		pkData.packBool(needIdentifyCard);
		pkData.packByte((byte)4);
		pkData.packInt(equinfoList.size());
		for (VisitEquInfo item : equinfoList) item.packData(pkData);
	}

	/**
	 * Reads the fields in declaration order; fewer fields than declared is a length error.
	 */
	public void unpackData(PackData pkData) throws PackException {
		// A count of 7 or more passes; a smaller count means the sender has fewer fields, and the
		// call fails with the length error before anything is changed.
		if (pkData.unpackByte() < 7) throw new PackException(3, "PACK_LENGTH_ERROR");
		// Each tag is checked before its value is read, so a sender whose fields are in another
		// order fails with the type-mismatch error instead of being misread.
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)4)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		int receptionistListCount = pkData.unpackInt();
		// Clearing first makes the list hold exactly what was received, and a count of 0 leaves it
		// empty. If a PackException is thrown part way through, the fields already read keep their
		// new values and the rest keep their old ones.
		receptionistList.clear();
		for (int i = 0; i < receptionistListCount; i++) {
			VisitUserIdName item = new VisitUserIdName();
			item.unpackData(pkData);
			receptionistList.add(item);
		}
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)4)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		int addressListCount = pkData.unpackInt();
		addressList.clear();
		for (int i = 0; i < addressListCount; i++) addressList.add(pkData.unpackString());
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)4)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		int purposeListCount = pkData.unpackInt();
		purposeList.clear();
		for (int i = 0; i < purposeListCount; i++) {
			VisitPurpose item = new VisitPurpose();
			item.unpackData(pkData);
			purposeList.add(item);
		}
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)1)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		needApprove = pkData.unpackBool();
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		visitVerifyMode = pkData.unpackInt();
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)1)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		needIdentifyCard = pkData.unpackBool();
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)4)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		int equinfoListCount = pkData.unpackInt();
		equinfoList.clear();
		for (int i = 0; i < equinfoListCount; i++) {
			VisitEquInfo item = new VisitEquInfo();
			item.unpackData(pkData);
			equinfoList.add(item);
		}
	}
}
