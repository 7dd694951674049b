/*
 * Passes an account-removal reply to process as the result code and two texts, err and src.
 */
package com.belrebex.protocol.baaslogin;

import com.belrebex.base.component.aace.handler.AaceCallback;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.wrapper.MutableString;

/**
 * Async reply of BAASLoginClient: decoded with __unpackLogOffUser, then handed to process.
 */
public abstract class LogOffUserCallback extends AaceCallback {

	protected abstract void process(int ret, String err, String src);

	@Override
	protected void onResponse(ResponseNode rsp) {
		// Both holders are new per reply, and process receives them whatever ret holds.
		MutableString err = new MutableString();
		MutableString src = new MutableString();
		int ret = BAASLoginClient.__unpackLogOffUser(rsp, err, src);
		process(ret, err.get(), src.get());
	}
}
