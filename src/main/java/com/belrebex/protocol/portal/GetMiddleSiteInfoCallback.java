/*
 * Fills a new AppSite from a getMiddleSiteInfo reply through the client's static unpack method and
 * calls process with the code and the AppSite, even for a nonzero code.
 */
package com.belrebex.protocol.portal;

import com.belrebex.base.component.aace.handler.AaceCallback;
import com.belrebex.base.component.aace.model.ResponseNode;

/**
 * Async reply of AppPortalServiceClient.async_getMiddleSiteInfo: the decoded fields go to process.
 */
public abstract class GetMiddleSiteInfoCallback extends AaceCallback {

	protected abstract void process(int ret, AppSite appSite);

	@Override
	protected void onResponse(ResponseNode rsp) {
		AppSite appSite = new AppSite();
		int ret = AppPortalServiceClient.__unpackGetMiddleSiteInfo(rsp, appSite);
		process(ret, appSite);
	}
}
