/*
 * Gives the client's static unpack method a new empty list to fill with AppMenu items from a
 * middleMenus reply. It then calls process with the code and the list, even for a nonzero code.
 */
package com.belrebex.protocol.portal;

import com.belrebex.base.component.aace.handler.AaceCallback;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

/**
 * Async reply of AppPortalServiceClient.async_middleMenus: the decoded fields go to process.
 */
public abstract class MiddleMenusCallback extends AaceCallback {

	protected abstract void process(int ret, ArrayList<AppMenu> menus);

	@Override
	protected void onResponse(ResponseNode rsp) {
		ArrayList<AppMenu> menus = new ArrayList<>();
		int ret = AppPortalServiceClient.__unpackMiddleMenus(rsp, menus);
		process(ret, menus);
	}
}
