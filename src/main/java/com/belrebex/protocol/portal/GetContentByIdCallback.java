/*
 * Decodes a getContentById reply into a fresh MutableString through the client's static unpack
 * method, then hands the code and the string to process, even when the code is nonzero.
 */
package com.belrebex.protocol.portal;

import com.belrebex.base.component.aace.handler.AaceCallback;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.wrapper.MutableString;

/**
 * Async reply of AppPortalServiceClient.async_getContentById: the decoded fields go to process.
 */
public abstract class GetContentByIdCallback extends AaceCallback {

	protected abstract void process(int ret, String result);

	@Override
	protected void onResponse(ResponseNode rsp) {
		MutableString result = new MutableString();
		int ret = AppPortalServiceClient.__unpackGetContentById(rsp, result);
		process(ret, result.get());
	}
}
