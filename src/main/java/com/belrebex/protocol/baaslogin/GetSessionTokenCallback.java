/*
 * Passes a session-token reply to process as a result code, an auth token, an orAcc value and
 * error text.
 */
package com.belrebex.protocol.baaslogin;

import com.belrebex.base.component.aace.handler.AaceCallback;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.wrapper.MutableString;

/**
 * Async reply of BAASLoginClient: decoded with __unpackGetSessionToken, then handed to process.
 */
public abstract class GetSessionTokenCallback extends AaceCallback {

	protected abstract void process(int ret, String authToken, String orAcc, String err);

	@Override
	protected void onResponse(ResponseNode rsp) {
		// Three separate holders are filled by one unpack call, then read in the order process
		// declares them, even when ret reports failure.
		MutableString authToken = new MutableString();
		MutableString orAcc = new MutableString();
		MutableString err = new MutableString();
		int ret = BAASLoginClient.__unpackGetSessionToken(rsp, authToken, orAcc, err);
		process(ret, authToken.get(), orAcc.get(), err.get());
	}
}
