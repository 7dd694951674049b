/*
 * Adapts the raw reply of an asynchronous delete-device call. onResponse decodes the result code
 * with IMLoginClient.__unpackDelGuardDevice and passes it to the subclass's process.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.base.component.aace.handler.AaceCallback;
import com.belrebex.base.component.aace.model.ResponseNode;

/**
 * Async reply of IMLoginClient.async_delGuardDevice: the decoded fields go to process.
 */
public abstract class DelGuardDeviceCallback extends AaceCallback {

	protected abstract void process(int ret);

	@Override
	protected void onResponse(ResponseNode rsp) {
		int ret = IMLoginClient.__unpackDelGuardDevice(rsp);
		process(ret);
	}
}
