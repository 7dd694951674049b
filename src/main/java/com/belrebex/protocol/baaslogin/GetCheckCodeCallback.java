/*
 * Passes a check-code request reply to process as the result code, a check-code token and error
 * text.
 */
package com.belrebex.protocol.baaslogin;

import com.belrebex.base.component.aace.handler.AaceCallback;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.wrapper.MutableString;

/**
 * Async reply of BAASLoginClient: decoded with __unpackGetCheckCode, then handed to process.
 */
public abstract class GetCheckCodeCallback extends AaceCallback {

	protected abstract void process(int ret, String checkCodeToken, String errMsg);

	@Override
	protected void onResponse(ResponseNode rsp) {
		// Two fresh holders per reply; both are read after the unpack and passed on even if ret
		// signals failure.
		MutableString checkCodeToken = new MutableString();
		MutableString errMsg = new MutableString();
		int ret = BAASLoginClient.__unpackGetCheckCode(rsp, checkCodeToken, errMsg);
		process(ret, checkCodeToken.get(), errMsg.get());
	}
}
