/*
 * Turns a user-status reply into a call to process with the result code, an LZUserStatus and error
 * text.
 */
package com.belrebex.protocol.baaslogin;

import com.belrebex.base.component.aace.handler.AaceCallback;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.wrapper.MutableString;

/**
 * Async reply of BAASLoginClient: decoded with __unpackCheckLZUserStatus, then handed to process.
 */
public abstract class CheckLZUserStatusCallback extends AaceCallback {

	protected abstract void process(int ret, LZUserStatus status, String errMsg);

	@Override
	protected void onResponse(ResponseNode rsp) {
		LZUserStatus status = new LZUserStatus();
		MutableString errMsg = new MutableString();
		// process is called whatever ret is, so its status and errMsg are only what the unpack
		// step filled in.
		int ret = BAASLoginClient.__unpackCheckLZUserStatus(rsp, status, errMsg);
		process(ret, status, errMsg.get());
	}
}
