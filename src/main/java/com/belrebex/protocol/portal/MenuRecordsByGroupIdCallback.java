/*
 * Builds an empty list and lets the client's static unpack method fill it with AppMenu items from
 * a menuRecordsByGroupId reply. It then calls process with the code and the list, even when the
 * code is nonzero.
 */
package com.belrebex.protocol.portal;

import com.belrebex.base.component.aace.handler.AaceCallback;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

/**
 * Async reply of AppPortalServiceClient.async_menuRecordsByGroupId: the decoded fields go to process.
 */
public abstract class MenuRecordsByGroupIdCallback extends AaceCallback {

	protected abstract void process(int ret, ArrayList<AppMenu> menus);

	@Override
	protected void onResponse(ResponseNode rsp) {
		ArrayList<AppMenu> menus = new ArrayList<>();
		int ret = AppPortalServiceClient.__unpackMenuRecordsByGroupId(rsp, menus);
		process(ret, menus);
	}
}
