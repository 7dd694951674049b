/*
 * Reduces an LZ check-code reply to a result code and error text for process.
 */
package com.belrebex.protocol.baaslogin;

import com.belrebex.base.component.aace.handler.AaceCallback;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.wrapper.MutableString;

/**
 * Async reply of BAASLoginClient: decoded with __unpackGetLZCheckCode, then handed to process.
 */
public abstract class GetLZCheckCodeCallback extends AaceCallback {

	protected abstract void process(int ret, String errMsg);

	@Override
	protected void onResponse(ResponseNode rsp) {
		// The holder is new for each reply, and process runs whatever ret holds.
		MutableString errMsg = new MutableString();
		int ret = BAASLoginClient.__unpackGetLZCheckCode(rsp, errMsg);
		process(ret, errMsg.get());
	}
}
