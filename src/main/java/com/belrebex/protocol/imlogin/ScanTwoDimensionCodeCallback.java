/*
 * Turns a response into a result code and confirmToken: onResponse unpacks through IMLoginClient
 * into a MutableString and hands both values to the subclass's process.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.base.component.aace.handler.AaceCallback;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.wrapper.MutableString;

/**
 * Async reply of IMLoginClient.async_scanTwoDimensionCode: the decoded fields go to process.
 */
public abstract class ScanTwoDimensionCodeCallback extends AaceCallback {

	protected abstract void process(int ret, String confirmToken);

	@Override
	protected void onResponse(ResponseNode rsp) {
		MutableString confirmToken = new MutableString();
		int ret = IMLoginClient.__unpackScanTwoDimensionCode(rsp, confirmToken);
		process(ret, confirmToken.get());
	}
}
