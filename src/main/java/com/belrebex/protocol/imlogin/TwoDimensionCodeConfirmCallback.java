/*
 * Turns a response into a result code via IMLoginClient and passes only that code to the
 * subclass's process.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.base.component.aace.handler.AaceCallback;
import com.belrebex.base.component.aace.model.ResponseNode;

/**
 * Async reply of IMLoginClient.async_twoDimensionCodeConfirm: the decoded fields go to process.
 */
public abstract class TwoDimensionCodeConfirmCallback extends AaceCallback {

	protected abstract void process(int ret);

	@Override
	protected void onResponse(ResponseNode rsp) {
		int ret = IMLoginClient.__unpackTwoDimensionCodeConfirm(rsp);
		process(ret);
	}
}
