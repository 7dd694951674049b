/*
 * Delivers a validity-check reply to process as a result code and a boolean.
 */
package com.belrebex.protocol.baaslogin;

import com.belrebex.base.component.aace.handler.AaceCallback;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.wrapper.MutableBoolean;

/**
 * Async reply of BAASLoginClient: decoded with __unpackIsValid, then handed to process.
 */
public abstract class IsValidCallback extends AaceCallback {

	protected abstract void process(int ret, boolean isValid);

	@Override
	protected void onResponse(ResponseNode rsp) {
		// A MutableBoolean holds the single flag this reply carries; process gets it whatever ret
		// holds.
		MutableBoolean isValid = new MutableBoolean();
		int ret = BAASLoginClient.__unpackIsValid(rsp, isValid);
		process(ret, isValid.get());
	}
}
