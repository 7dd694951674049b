/*
 * Holds one message record and converts it to and from the PackData form as six fields in a fixed
 * order: message id, conversation id, sender id, sender name, content, send time. size counts the
 * count byte plus a tag and a value per field, matching packData. unpackData rejects a count below
 * six and checks each tag through IMConversationClient's helpers.
 */
package com.belrebex.protocol.imconversation;

import com.belrebex.base.component.aace.packer.PackData;
import com.belrebex.base.component.aace.packer.PackException;

/**
 * Generated struct of "IMConversation": a text message of a conversation, with its sender.
 */
public class MessageInfo {

	public long mid = 0;
	public String cid = "";
	public long uid = 0;
	public String name = "";
	public String content = "";
	public long sendTime = 0;

	public int size() {
		return 1 + 1 + PackData.getSize(mid) + 1 + PackData.getSize(cid) + 1 + PackData.getSize(uid) + 1 + PackData.getSize(name)
				+ 1 + PackData.getSize(content) + 1 + PackData.getSize(sendTime);
	}

	public void packData(PackData pkData) {
		pkData.packByte((byte)6);
		pkData.packByte((byte)2);
		pkData.packLong(mid);
		pkData.packByte((byte)3);
		pkData.packString(cid);
		pkData.packByte((byte)2);
		pkData.packLong(uid);
		pkData.packByte((byte)3);
		pkData.packString(name);
		pkData.packByte((byte)3);
		pkData.packString(content);
		pkData.packByte((byte)2);
		pkData.packLong(sendTime);
	}

	public void unpackData(PackData pkData) throws PackException {
		// A failure partway leaves the fields read so far overwritten and the rest unchanged.
		if (pkData.unpackByte() < 6) throw new PackException(3, "PACK_LENGTH_ERROR");
		mid = IMConversationClient.unpackNumber(pkData);
		cid = IMConversationClient.unpackString(pkData);
		uid = IMConversationClient.unpackNumber(pkData);
		name = IMConversationClient.unpackString(pkData);
		content = IMConversationClient.unpackString(pkData);
		sendTime = IMConversationClient.unpackNumber(pkData);
	}
}
