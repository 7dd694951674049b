/*
 * Turns the reply of an asynchronous getNotify into a call of process. onResponse decodes the
 * reply through WebStatusClient.__unpackGetNotify and passes on its result code and the notify
 * flag.
 */
package com.belrebex.protocol.webstatus;

import com.belrebex.base.component.aace.handler.AaceCallback;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.wrapper.MutableBoolean;

/**
 * Async reply of WebStatusClient.async_getNotify: the decoded fields go to process.
 */
public abstract class GetNotifyCallback extends AaceCallback {

	protected abstract void process(int ret, boolean notify);

	@Override
	protected void onResponse(ResponseNode rsp) {
		// When ret is not 0, the flag may not have been read, and process then gets the value
		// MutableBoolean starts with; check ret first.
		MutableBoolean notify = new MutableBoolean();
		int ret = WebStatusClient.__unpackGetNotify(rsp, notify);
		process(ret, notify.get());
	}
}
