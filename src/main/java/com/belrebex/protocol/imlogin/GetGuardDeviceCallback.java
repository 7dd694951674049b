/*
 * Adapts the raw reply of an asynchronous device-list call. onResponse decodes the reply into a
 * new list with IMLoginClient.__unpackGetGuardDevice and passes the code and the list, which may
 * be empty or partial, to process.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.base.component.aace.handler.AaceCallback;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

/**
 * Async reply of IMLoginClient.async_getGuardDevice: the decoded fields go to process.
 */
public abstract class GetGuardDeviceCallback extends AaceCallback {

	protected abstract void process(int ret, ArrayList<GuardDevice> devices);

	@Override
	protected void onResponse(ResponseNode rsp) {
		ArrayList<GuardDevice> devices = new ArrayList<>();
		int ret = IMLoginClient.__unpackGetGuardDevice(rsp, devices);
		process(ret, devices);
	}
}
