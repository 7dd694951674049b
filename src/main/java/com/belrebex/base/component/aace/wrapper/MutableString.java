/*
 * Holds one String that a call sets and the caller reads afterwards; it reads null until set.
 */
package com.belrebex.base.component.aace.wrapper;

/**
 * Out parameter of the generated RPC clients: the call fills it with a reply field.
 */
public class MutableString {

	private String value;

	public MutableString() {
	}

	public String get() {
		return value;
	}

	public void set(String value) {
		this.value = value;
	}
}
