/*
 * Decodes one reply into a result code, an integer and a string, using holder objects that the
 * login client fills, and hands the three values to process.
 */
package com.belrebex.protocol.baaslogin;

import com.belrebex.base.component.aace.handler.AaceCallback;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.wrapper.MutableInteger;
import com.belrebex.base.component.aace.wrapper.MutableString;

/**
 * Async reply of BAASLoginClient: decoded with __unpackUpdateAccountOrNo, then handed to process.
 */
public abstract class UpdateAccountOrNoCallback extends AaceCallback {

	protected abstract void process(int ret, int hasSet3ort, String orAcc);

	@Override
	protected void onResponse(ResponseNode rsp) {
		MutableInteger hasSet3ort = new MutableInteger();
		MutableString orAcc = new MutableString();
		// The holders are read only after the decoder returns, so process sees whatever the
		// decoder stored, whether or not the code is 0.
		int ret = BAASLoginClient.__unpackUpdateAccountOrNo(rsp, hasSet3ort, orAcc);
		process(ret, hasSet3ort.get(), orAcc.get());
	}
}
