/*
 * Exception for a failed decode of a packed buffer; its message is the numeric code, a space, then
 * the text.
 */
package com.belrebex.base.component.aace.packer;

/**
 * Raised while decoding a packed buffer. The code says what went wrong (3 = the buffer ended
 * before the field, 4 = a number that does not end, 5 = the field has another type than expected).
 */
public class PackException extends Exception {

	public PackException(int code, String message) {
		super(code + " " + message);
	}
}
