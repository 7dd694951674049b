/*
 * Holds one boolean that a call sets and the caller reads afterwards; it reads false until set.
 */
package com.belrebex.base.component.aace.wrapper;

/**
 * Out parameter of the generated RPC clients: the call fills it with a reply field.
 */
public class MutableBoolean {

	private boolean value;

	public MutableBoolean() {
	}

	public boolean get() {
		return value;
	}

	public void set(boolean value) {
		this.value = value;
	}
}
