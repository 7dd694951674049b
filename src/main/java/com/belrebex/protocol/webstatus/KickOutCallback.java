/*
 * Decodes the reply of an asynchronous kickOut with WebStatusClient.__unpackKickOut and hands the
 * resulting code to process, which a subclass implements.
 */
package com.belrebex.protocol.webstatus;

import com.belrebex.base.component.aace.handler.AaceCallback;
import com.belrebex.base.component.aace.model.ResponseNode;

/**
 * Async reply of WebStatusClient.async_kickOut: the decoded fields go to process.
 */
public abstract class KickOutCallback extends AaceCallback {

	protected abstract void process(int ret);

	@Override
	protected void onResponse(ResponseNode rsp) {
		int ret = WebStatusClient.__unpackKickOut(rsp);
		process(ret);
	}
}
