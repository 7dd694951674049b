/*
 * Holds one long that a call sets and the caller reads afterwards; it reads 0 until set.
 */
package com.belrebex.base.component.aace.wrapper;

/**
 * Out parameter of the generated RPC clients: the call fills it with a reply field.
 */
public class MutableLong {

	private long value;

	public MutableLong() {
	}

	public long get() {
		return value;
	}

	public void set(long value) {
		this.value = value;
	}
}
