/*
 * Holds a group id, a group name and a list of BaasAppDetail entries, and converts them to and
 * from the PackData wire format. size() gives exactly the byte count that packData writes, so a
 * caller can allocate the buffer before packing. unpackData reads the same layout back in the same
 * field order. Each field sits behind a one-byte tag, and the list is written as its count
 * followed by elements that each BaasAppDetail packs itself.
 */
package com.belrebex.protocol.baasappclient;

import com.belrebex.base.component.aace.packer.PackData;
import com.belrebex.base.component.aace.packer.PackException;

import java.util.ArrayList;

/**
 * Generated struct of "BaasAppClient": a group of apps.
 */
public class BaasGroupApp {

	private long groupId = 0;
	private String groupName = "";
	/**
	 * Returned and replaced by reference. size and packData both call appList.size(), so this must
	 * not be null.
	 */
	private ArrayList<BaasAppDetail> appList = new ArrayList<>();

	public long getGroupId() {
		return groupId;
	}

	public void setGroupId(long groupId) {
		this.groupId = groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public ArrayList<BaasAppDetail> getAppList() {
		return appList;
	}

	public void setAppList(ArrayList<BaasAppDetail> appList) {
		this.appList = appList;
	}

	/**
	 * Packed size without the struct tag: the field-count byte, then a tag and the value of
	 * each field (a vector or map: its count, then its elements).
	 */
	public int size() {
		int size = 1;
		size += 1+PackData.getSize(groupId);
		size += 1+PackData.getSize(groupName);
		// The list costs one tag and its count. Elements carry no tag of their own, only their own
		// size, which matches how packData writes them.
		size += 1+PackData.getSize(appList.size());
		for (BaasAppDetail item : appList) size += item.size();
		return size;
	}

	public void packData(PackData pkData) {
		pkData.packByte((byte)3);
		pkData.packByte((byte)2);
		pkData.packLong(groupId);
		pkData.packByte((byte)3);
		pkData.packString(groupName);
		pkData.packByte((byte)4);
		pkData.packInt(appList.size());
		for (BaasAppDetail item : appList) item.packData(pkData);
	}

	/**
	 * Reads the fields in declaration order; fewer fields than declared is a length error.
	 */
	public void unpackData(PackData pkData) throws PackException {
		// A field count above 3 is accepted, and any extra fields are left unread in the buffer.
		if (pkData.unpackByte() < 3) throw new PackException(3, "PACK_LENGTH_ERROR");
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		groupId = pkData.unpackLong();
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		groupName = pkData.unpackString();
		if (!PackData.matchType(pkData.unpackFieldType().baseType_, (byte)4)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		int appListCount = pkData.unpackInt();
		// Cleared before refilling, so an object unpacked twice does not collect items from both
		// reads.
		appList.clear();
		for (int i = 0; i < appListCount; i++) {
			BaasAppDetail item = new BaasAppDetail();
			item.unpackData(pkData);
			appList.add(item);
		}
	}
}
