/*
 * Makes blocking calls to the remote "IMConversation" service and decodes the replies into the
 * lists or flags the caller passes in. Every public method goes through call, which packs string,
 * number and id-list parameters, invokes the method, and splits the reply into a result code and a
 * field stream. unpackVector and the expect, unpackString and unpackNumber helpers then read that
 * stream; the package's struct classes reuse the same helpers. The single instance is built when
 * the class loads.
 */
package com.belrebex.protocol.imconversation;

import com.belrebex.base.component.aace.handler.AaceCaller;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.PackData;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.wrapper.MutableBoolean;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * Client stub for the "IMConversation" service: the user's conversations, their members and
 * messages, rating a conversation and the type of a group. Blocking calls; each returns the
 * service's result code (0: done).
 */
public class IMConversationClient extends AaceCaller {

	private static final String SERVICE = "IMConversation";
	private static final int DEF_ERR_RET = -90006;
	private static final IMConversationClient INSTANCE = new IMConversationClient();

	public static IMConversationClient get() {
		return INSTANCE;
	}

	public int getConversations(ArrayList<ConversationInfo> conversations) {
		Reply r = call("getConversations");
		// The list is appended to and never cleared, so a reused list keeps its old entries.
		return r.ret != 0 ? r.ret : unpackVector(r.fields, conversations, ConversationInfo::new, ConversationInfo::unpackData);
	}

	public int getMembers(String cid, ArrayList<GroupMemberInfo> members) {
		Reply r = call("getMembers", cid);
		return r.ret != 0 ? r.ret : unpackVector(r.fields, members, GroupMemberInfo::new, GroupMemberInfo::unpackData);
	}

	public int getMessages(String cid, ArrayList<MessageInfo> messages) {
		Reply r = call("getMessages", cid);
		return r.ret != 0 ? r.ret : unpackVector(r.fields, messages, MessageInfo::new, MessageInfo::unpackData);
	}

	public int searchMessage(String cid, String key, ArrayList<MessageInfo> messages) {
		Reply r = call("searchMessage", cid, key);
		return r.ret != 0 ? r.ret : unpackVector(r.fields, messages, MessageInfo::new, MessageInfo::unpackData);
	}

	public int junge(String cid, int type, String option, String content) {
		// Methods without result fields return only the code from call.
		return call("junge", cid, type, option, content).ret;
	}

	public int changeGroupType(long groupId, int type, long orgId, List<Long> userIds) {
		return call("changeGroupType", groupId, type, orgId, userIds).ret;
	}

	public int clearUnread(String cid, long lastMsgId) {
		return call("clearUnread", cid, lastMsgId).ret;
	}

	public int checkGroupMember(long groupId, long orgId, MutableBoolean allInOrg) {
		Reply r = call("checkGroupMember", groupId, orgId);
		if (r.ret != 0) return r.ret;
		try {
			// A wrong tag or a short stream gives -90006 and leaves allInOrg unchanged.
			expect(r.fields, PackData.FIELD_BOOL);
			allInOrg.set(r.fields.unpackBool());
			return 0;
		} catch (PackException e) {
			return DEF_ERR_RET;
		}
	}

	/**
	 * A call's result: the transport's code, else the service's; then its fields.
	 */
	private static final class Reply {
		/**
		 * Stays -90006 when the reply body yields no code. fields stays null when the field count
		 * is missing or zero.
		 */
		int ret = DEF_ERR_RET;
		PackData fields;
	}

	/**
	 * Packs the parameters (String, Integer, Long, or a List of Long as a vector) and calls the
	 * method.
	 */
	private Reply call(String method, Object... params) {
		// The size mirrors the packing loop below: a count byte, then a tag and a value per
		// parameter. For ("c", 5L) that is 1 + (1 + getSize("c")) + (1 + getSize(5L)).
		int size = 1;
		for (Object p : params) {
			size += 1 + sizeOf(p);
		}
		byte[] buff = new byte[size];
		PackData pk = new PackData();
		pk.resetOutBuff(buff);
		// Parameters go out in argument order, and the count byte is params.length.
		pk.packByte((byte) params.length);
		for (Object p : params) {
			if (p instanceof String) {
				pk.packByte(PackData.FIELD_STRING);
				pk.packString((String) p);
			} else if (p instanceof List) {
				pk.packByte(PackData.FIELD_VECTOR);
				pk.packInt(((List<?>) p).size());
				for (Object id : (List<?>) p) {
					pk.packByte(PackData.FIELD_NUMBER);
					pk.packLong((Long) id);
				}
			} else {
				pk.packByte(PackData.FIELD_NUMBER);
				pk.packLong(((Number) p).longValue());
			}
		}
		ResponseNode rsp = invoke(SERVICE, method, buff, 10000, true);
		Reply reply = new Reply();
		if (rsp.getRetcode() != 0) {
			reply.ret = rsp.getRetcode();
			return reply;
		}
		try {
			PackData in = new PackData();
			in.resetInBuff(rsp.getRspdata());
			reply.ret = in.unpackInt();
			// The stream is kept just past the field count, so readers start at the first field's
			// tag.
			if (in.unpackByte() > 0) reply.fields = in;
		} catch (PackException ignored) {
			// a reply with no fields
		}
		return reply;
	}

	private static int sizeOf(Object p) {
		if (p instanceof String) return PackData.getSize((String) p);
		if (p instanceof List) {
			int size = PackData.getSize(((List<?>) p).size());
			for (Object id : (List<?>) p) size += 1 + PackData.getSize((Long) id);
			return size;
		}
		return PackData.getSize(((Number) p).longValue());
	}

	interface Unpacker<T> {
		void unpack(T item, PackData pk) throws PackException;
	}

	/**
	 * Expects a vector tag and a count, then creates, decodes and appends that many items in
	 * order. A null stream or any decode failure returns -90006, leaving in out the items read so
	 * far.
	 */
	private static <T> int unpackVector(PackData pk, List<T> out, Supplier<T> create, Unpacker<T> unpacker) {
		if (pk == null) return DEF_ERR_RET;
		try {
			expect(pk, PackData.FIELD_VECTOR);
			int count = pk.unpackInt();
			for (int i = 0; i < count; i++) {
				T item = create.get();
				unpacker.unpack(item, pk);
				out.add(item);
			}
			return 0;
		} catch (PackException e) {
			return DEF_ERR_RET;
		}
	}

	private static void expect(PackData pk, byte type) throws PackException {
		if (!PackData.matchType(pk.unpackFieldType().baseType_, type)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
	}

	static String unpackString(PackData pk) throws PackException {
		expect(pk, PackData.FIELD_STRING);
		return pk.unpackString();
	}

	static long unpackNumber(PackData pk) throws PackException {
		expect(pk, PackData.FIELD_NUMBER);
		return pk.unpackLong();
	}
}
