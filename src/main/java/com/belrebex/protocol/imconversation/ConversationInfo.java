/*
 * Holds one conversation record and converts it to and from the PackData form as eight fields in a
 * fixed order. size counts a field-count byte plus a tag and a value per field, matching what
 * packData writes, so the caller can allocate the buffer first. unpackData reads the fields back
 * through IMConversationClient's helpers, which check each tag before reading the value.
 */
package com.belrebex.protocol.imconversation;

import com.belrebex.base.component.aace.packer.PackData;
import com.belrebex.base.component.aace.packer.PackException;

/**
 * Generated struct of "IMConversation": a conversation of the user (type 1 single, 2 group; a group's
 * groupType 0 normal, 5 internal to orgId).
 */
public class ConversationInfo {

	public String cid = "";
	public String name = "";
	public int type = 0;
	public int groupType = 0;
	public long orgId = 0;
	public int unread = 0;
	public long lastMsgId = 0;
	public long lastModifyTime = 0;

	public int size() {
		return 1 + 1 + PackData.getSize(cid) + 1 + PackData.getSize(name) + 1 + PackData.getSize(type) + 1 + PackData.getSize(groupType)
				+ 1 + PackData.getSize(orgId) + 1 + PackData.getSize(unread) + 1 + PackData.getSize(lastMsgId) + 1 + PackData.getSize(lastModifyTime);
	}

	public void packData(PackData pkData) {
		pkData.packByte((byte)8);
		pkData.packByte((byte)3);
		pkData.packString(cid);
		pkData.packByte((byte)3);
		pkData.packString(name);
		pkData.packByte((byte)2);
		pkData.packInt(type);
		pkData.packByte((byte)2);
		pkData.packInt(groupType);
		pkData.packByte((byte)2);
		pkData.packLong(orgId);
		pkData.packByte((byte)2);
		pkData.packInt(unread);
		pkData.packByte((byte)2);
		pkData.packLong(lastMsgId);
		pkData.packByte((byte)2);
		pkData.packLong(lastModifyTime);
	}

	public void unpackData(PackData pkData) throws PackException {
		// A count below eight throws before any field is overwritten.
		if (pkData.unpackByte() < 8) throw new PackException(3, "PACK_LENGTH_ERROR");
		cid = IMConversationClient.unpackString(pkData);
		name = IMConversationClient.unpackString(pkData);
		// Numbers come back as long and are narrowed with a cast for the int members; a failure
		// partway leaves the earlier fields already replaced.
		type = (int) IMConversationClient.unpackNumber(pkData);
		groupType = (int) IMConversationClient.unpackNumber(pkData);
		orgId = IMConversationClient.unpackNumber(pkData);
		unread = (int) IMConversationClient.unpackNumber(pkData);
		lastMsgId = IMConversationClient.unpackNumber(pkData);
		lastModifyTime = IMConversationClient.unpackNumber(pkData);
	}
}
