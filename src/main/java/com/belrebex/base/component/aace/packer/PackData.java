/*
 * Writes and reads the aace field encoding with two independent cursors: an out buffer the caller
 * sizes in advance and an in buffer walked from its start. Pack methods never grow or check the
 * out buffer, so getSize totals must match what is packed; unpack methods check bounds and throw
 * PackException with a code and name on short, oversized or mistyped data.
 */
package com.belrebex.base.component.aace.packer;

import java.nio.charset.StandardCharsets;

/**
 * Binary field packer of the aace RPC. The caller sizes the out buffer exactly (with getSize) and
 * writes tags and values into it; the reader walks an in buffer with the same rules.
 * Numbers (int and long alike) are zigzag varints: 7 bits a byte, low bits first, high bit set on
 * every byte but the last, so small values of either sign take one byte. Strings are the UTF-8
 * byte count as a number, then the bytes; a null string packs as "". A vector or map field is its
 * element count, then the untagged elements (map: key, value, key, value ...).
 */
public class PackData {

	public static final byte FIELD_BOOL = 1;
	public static final byte FIELD_NUMBER = 2;
	public static final byte FIELD_STRING = 3;
	public static final byte FIELD_VECTOR = 4;
	public static final byte FIELD_MAP = 5;
	public static final byte FIELD_STRUCT = 6;

	private byte[] outBuff_;
	private int outPos_;
	/**
	 * Starts empty so unpacking before resetInBuff fails with PackException instead of a null
	 * pointer.
	 */
	private byte[] inBuff_ = new byte[0];
	private int inPos_;

	public void resetOutBuff(byte[] buff) {
		outBuff_ = buff;
		outPos_ = 0;
	}

	public void resetInBuff(byte[] buff) {
		inBuff_ = buff == null ? new byte[0] : buff;
		inPos_ = 0;
	}

	public void packByte(byte value) {
		outBuff_[outPos_++] = value;
	}

	public void packBool(boolean value) {
		packByte((byte) (value ? 1 : 0));
	}

	public void packInt(int value) {
		packLong(value);
	}

	public void packLong(long value) {
		// Zigzag maps signed to unsigned: 0 to 0, -1 to 1, 1 to 2, -2 to 3; example: 300 becomes
		// 600, packed as 0xD8 then 0x04.
		long zigzag = (value << 1) ^ (value >> 63);
		while ((zigzag & ~0x7FL) != 0) {
			packByte((byte) ((zigzag & 0x7F) | 0x80));
			zigzag >>>= 7;
		}
		packByte((byte) zigzag);
	}

	public void packString(String value) {
		byte[] bytes = utf8(value);
		packInt(bytes.length);
		System.arraycopy(bytes, 0, outBuff_, outPos_, bytes.length);
		outPos_ += bytes.length;
	}

	public byte unpackByte() throws PackException {
		if (inPos_ >= inBuff_.length) throw new PackException(3, "PACK_LENGTH_ERROR");
		return inBuff_[inPos_++];
	}

	public boolean unpackBool() throws PackException {
		return unpackByte() != 0;
	}

	public long unpackLong() throws PackException {
		long zigzag = 0;
		int shift = 0;
		byte b;
		do {
			// At most ten bytes are accepted, enough for 64 bits; an eleventh continuation byte is
			// rejected.
			if (shift > 63) throw new PackException(4, "PACK_INVALID_NUMBER");
			b = unpackByte();
			zigzag |= (long) (b & 0x7F) << shift;
			shift += 7;
		} while ((b & 0x80) != 0);
		// Undoes the zigzag: 1 gives -1 and 600 gives 300.
		return (zigzag >>> 1) ^ -(zigzag & 1);
	}

	public int unpackInt() throws PackException {
		long value = unpackLong();
		// A value outside the int range is reported as a type mismatch rather than truncated.
		if (value != (int) value) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		return (int) value;
	}

	public String unpackString() throws PackException {
		int length = unpackInt();
		// The length is checked against the bytes remaining, so a corrupt length cannot read past
		// the buffer.
		if (length < 0 || length > inBuff_.length - inPos_) throw new PackException(3, "PACK_LENGTH_ERROR");
		String value = new String(inBuff_, inPos_, length, StandardCharsets.UTF_8);
		inPos_ += length;
		return value;
	}

	public FieldType unpackFieldType() throws PackException {
		return new FieldType(unpackByte());
	}

	public static int getSize(int value) {
		return getSize((long) value);
	}

	public static int getSize(long value) {
		long zigzag = (value << 1) ^ (value >> 63);
		int size = 1;
		while ((zigzag & ~0x7FL) != 0) {
			size++;
			zigzag >>>= 7;
		}
		return size;
	}

	/**
	 * The length varint plus the UTF-8 bytes; a null string counts as empty, matching packString.
	 */
	public static int getSize(String value) {
		int length = utf8(value).length;
		return getSize(length) + length;
	}

	public static boolean matchType(byte actual, byte expected) {
		return actual == expected;
	}

	private static byte[] utf8(String value) {
		return value == null ? new byte[0] : value.getBytes(StandardCharsets.UTF_8);
	}
}
