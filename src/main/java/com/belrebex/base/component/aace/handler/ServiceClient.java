/*
 * Encodes a call's arguments into an exactly sized buffer, sends it through the blocking invoke
 * and wraps the reply in a Reply whose fields cursor is then read in order. The static helpers
 * pack and read the tagged field encoding; vector, struct, string, number and bool each consume
 * one field, so they must be called in the order the service writes its fields.
 */
package com.belrebex.base.component.aace.handler;

import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.PackData;
import com.belrebex.base.component.aace.packer.PackException;

import java.util.List;
import java.util.function.Supplier;

/**
 * Base of the compact service clients: a call's parameters (String, Number, Boolean or a List of
 * Long) go out as tagged fields; the reply is the service's result code and its tagged fields. A
 * struct is its field count, then its tagged fields; a vector of structs is its count, then each
 * struct.
 */
public abstract class ServiceClient extends AaceCaller {

	/**
	 * The result whenever nothing better is known: the Reply default before anything is read, and
	 * the code when a reply field does not decode.
	 */
	public static final int DEF_ERR_RET = -90006;

	private final String mService;

	protected ServiceClient(String service) {
		mService = service;
	}

	/**
	 * A struct of the service.
	 */
	public interface Struct {
		int size();

		void packData(PackData pk);

		void unpackData(PackData pk) throws PackException;
	}

	/**
	 * A call's result: the transport's code, else the service's; then its fields (null: none).
	 */
	public static final class Reply {
		public int ret = DEF_ERR_RET;
		/**
		 * Holds a single read position shared by every helper reading it, so each read consumes
		 * the next field for all later readers.
		 */
		public PackData fields;
	}

	protected Reply call(String method, Object... params) {
		// sizeOf must count exactly what pack writes, since PackData writes into this fixed array;
		// example: ("ab", 5L, true) needs 1 + 4 + 2 + 2 = 9 bytes.
		byte[] buff = new byte[sizeOf(params)];
		PackData pk = new PackData();
		pk.resetOutBuff(buff);
		pack(pk, params);
		// Each call waits up to 10000 ms and takes its own sequence number.
		ResponseNode rsp = invoke(mService, method, buff, 10000, true);
		Reply reply = new Reply();
		// A transport failure leaves fields null, so vector and struct return this code without
		// reading.
		if (rsp.getRetcode() != 0) {
			reply.ret = rsp.getRetcode();
			return reply;
		}
		// If the body runs short, what was read stays: a missing result code keeps DEF_ERR_RET,
		// and a missing count keeps the code with no fields.
		try {
			PackData in = new PackData();
			in.resetInBuff(rsp.getRspdata());
			reply.ret = in.unpackInt();
			if (in.unpackByte() > 0) reply.fields = in;
		} catch (PackException ignored) {
			// a reply with no fields
		}
		return reply;
	}

	/**
	 * Reads the reply's next field, a vector of structs, into out; the result code, or
	 * DEF_ERR_RET when the field does not decode.
	 */
	protected static <T extends Struct> int vector(Reply r, List<T> out, Supplier<T> create) {
		// A failed call's code passes through unchanged, so callers can return vector's result
		// directly.
		if (r.ret != 0) return r.ret;
		if (r.fields == null) return DEF_ERR_RET;
		try {
			expect(r.fields, PackData.FIELD_VECTOR);
			// Items decoded before a failure stay in out even though DEF_ERR_RET is returned.
			for (int i = r.fields.unpackInt(); i > 0; i--) {
				T item = create.get();
				item.unpackData(r.fields);
				out.add(item);
			}
			return 0;
		} catch (PackException e) {
			return DEF_ERR_RET;
		}
	}

	/**
	 * Reads the reply's next field, a struct, into out.
	 */
	protected static int struct(Reply r, Struct out) {
		if (r.ret != 0) return r.ret;
		if (r.fields == null) return DEF_ERR_RET;
		try {
			expect(r.fields, PackData.FIELD_STRUCT);
			out.unpackData(r.fields);
			return 0;
		} catch (PackException e) {
			return DEF_ERR_RET;
		}
	}

	/**
	 * Packed size of the fields: the count byte, then each tag and value.
	 */
	public static int sizeOf(Object... fields) {
		// Starts at 1 for the count byte; each field then adds 1 for its tag.
		int size = 1;
		for (Object f : fields) {
			size += 1;
			if (f instanceof String) {
				size += PackData.getSize((String) f);
			} else if (f instanceof Boolean) {
				size += 1;
			} else if (f instanceof List) {
				// A List is its count varint plus a tag byte and a varint per element; example:
				// [300] is 1 tag + 1 count + 1 tag + 2 = 5 bytes.
				size += PackData.getSize(((List<?>) f).size());
				for (Object id : (List<?>) f) size += 1 + PackData.getSize(((Number) id).longValue());
			} else {
				// Anything not String, Boolean or List is taken as a Number, so another type
				// throws ClassCastException here and in pack.
				size += PackData.getSize(((Number) f).longValue());
			}
		}
		return size;
	}

	/**
	 * Packs the count byte, then each field with its tag.
	 */
	public static void pack(PackData pk, Object... fields) {
		pk.packByte((byte) fields.length);
		for (Object f : fields) {
			if (f instanceof String) {
				pk.packByte(PackData.FIELD_STRING);
				pk.packString((String) f);
			} else if (f instanceof Boolean) {
				pk.packByte(PackData.FIELD_BOOL);
				pk.packBool((Boolean) f);
			} else if (f instanceof List) {
				pk.packByte(PackData.FIELD_VECTOR);
				pk.packInt(((List<?>) f).size());
				for (Object id : (List<?>) f) {
					pk.packByte(PackData.FIELD_NUMBER);
					pk.packLong(((Number) id).longValue());
				}
			} else {
				pk.packByte(PackData.FIELD_NUMBER);
				pk.packLong(((Number) f).longValue());
			}
		}
	}

	/**
	 * Reads a struct's field count; fewer fields than the struct has is a length error.
	 */
	public static void count(PackData pk, int fields) throws PackException {
		// More fields than expected passes this check; the reader only reads the fields it knows.
		if (pk.unpackByte() < fields) throw new PackException(3, "PACK_LENGTH_ERROR");
	}

	public static String string(PackData pk) throws PackException {
		expect(pk, PackData.FIELD_STRING);
		return pk.unpackString();
	}

	public static long number(PackData pk) throws PackException {
		expect(pk, PackData.FIELD_NUMBER);
		return pk.unpackLong();
	}

	public static boolean bool(PackData pk) throws PackException {
		expect(pk, PackData.FIELD_BOOL);
		return pk.unpackBool();
	}

	private static void expect(PackData pk, byte type) throws PackException {
		// The tag byte is consumed before the check, so a mismatch still advances the cursor by
		// one byte.
		if (!PackData.matchType(pk.unpackFieldType().baseType_, type)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
	}
}
