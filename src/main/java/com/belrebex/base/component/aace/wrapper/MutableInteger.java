/*
 * Holds one int that a call sets and the caller reads afterwards; it reads 0 until set.
 */
package com.belrebex.base.component.aace.wrapper;

/**
 * Out parameter of the generated RPC clients: the call fills it with a reply field.
 */
public class MutableInteger {

	private int value;

	public MutableInteger() {
	}

	public int get() {
		return value;
	}

	public void set(int value) {
		this.value = value;
	}
}
