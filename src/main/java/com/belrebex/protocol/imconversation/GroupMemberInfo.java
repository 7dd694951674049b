/*
 * Holds one conversation member and converts it to and from the PackData form as four fields in a
 * fixed order: id, name, nick, organisation id. size matches what packData writes. unpackData
 * rejects a count below four and checks every tag through IMConversationClient's helpers.
 */
package com.belrebex.protocol.imconversation;

import com.belrebex.base.component.aace.packer.PackData;
import com.belrebex.base.component.aace.packer.PackException;

/**
 * Generated struct of "IMConversation": a member of a conversation, with the nickname set for it
 * there ("" when none).
 */
public class GroupMemberInfo {

	public long uid = 0;
	public String name = "";
	public String nick = "";
	public long orgId = 0;

	public int size() {
		return 1 + 1 + PackData.getSize(uid) + 1 + PackData.getSize(name) + 1 + PackData.getSize(nick) + 1 + PackData.getSize(orgId);
	}

	public void packData(PackData pkData) {
		pkData.packByte((byte)4);
		pkData.packByte((byte)2);
		pkData.packLong(uid);
		pkData.packByte((byte)3);
		pkData.packString(name);
		pkData.packByte((byte)3);
		pkData.packString(nick);
		pkData.packByte((byte)2);
		pkData.packLong(orgId);
	}

	public void unpackData(PackData pkData) throws PackException {
		if (pkData.unpackByte() < 4) throw new PackException(3, "PACK_LENGTH_ERROR");
		// Fields are read in the order packData writes them; swapping two reads would fail the tag
		// check or mix up the values.
		uid = IMConversationClient.unpackNumber(pkData);
		name = IMConversationClient.unpackString(pkData);
		nick = IMConversationClient.unpackString(pkData);
		orgId = IMConversationClient.unpackNumber(pkData);
	}
}
