/*
 * Reports only a result code for a login check code: the login client's decoder reduces the whole
 * reply to one int, and process receives just that int.
 */
package com.belrebex.protocol.baaslogin;

import com.belrebex.base.component.aace.handler.AaceCallback;
import com.belrebex.base.component.aace.model.ResponseNode;

/**
 * Async reply of BAASLoginClient: decoded with __unpackVerifyLoginCheckCode, then handed to process.
 */
public abstract class VerifyLoginCheckCodeCallback extends AaceCallback {

	protected abstract void process(int ret);

	@Override
	protected void onResponse(ResponseNode rsp) {
		int ret = BAASLoginClient.__unpackVerifyLoginCheckCode(rsp);
		process(ret);
	}
}
