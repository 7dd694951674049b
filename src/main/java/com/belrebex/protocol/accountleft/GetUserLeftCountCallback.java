/*
 * Decodes the getUserLeftCount reply with the client's static unpack, then passes the return code
 * and both counts to the subclass's process.
 */
package com.belrebex.protocol.accountleft;

import com.belrebex.base.component.aace.handler.AaceCallback;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.wrapper.MutableInteger;

/**
 * Async reply of AccountLeftClient.async_getUserLeftCount: the decoded fields go to process.
 */
public abstract class GetUserLeftCountCallback extends AaceCallback {

	protected abstract void process(int ret, int leftDuration, int leftSms);

	@Override
	protected void onResponse(ResponseNode rsp) {
		// process runs even when ret is non-zero; in that case the counts hold whatever had been
		// set before decoding stopped.
		MutableInteger leftDuration = new MutableInteger();
		MutableInteger leftSms = new MutableInteger();
		int ret = AccountLeftClient.__unpackGetUserLeftCount(rsp, leftDuration, leftSms);
		process(ret, leftDuration.get(), leftSms.get());
	}
}
