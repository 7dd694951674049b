/*
 * Decodes a portalRecordById reply into a new AppPortal through the client's static unpack method.
 * It passes the code and that object to process, which runs even when the code is nonzero.
 */
package com.belrebex.protocol.portal;

import com.belrebex.base.component.aace.handler.AaceCallback;
import com.belrebex.base.component.aace.model.ResponseNode;

/**
 * Async reply of AppPortalServiceClient.async_portalRecordById: the decoded fields go to process.
 */
public abstract class PortalRecordByIdCallback extends AaceCallback {

	protected abstract void process(int ret, AppPortal appPortal);

	@Override
	protected void onResponse(ResponseNode rsp) {
		AppPortal appPortal = new AppPortal();
		int ret = AppPortalServiceClient.__unpackPortalRecordById(rsp, appPortal);
		process(ret, appPortal);
	}
}
