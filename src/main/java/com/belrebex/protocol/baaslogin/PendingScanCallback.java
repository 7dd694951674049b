/*
 * Passes a pending-scan reply to process as a result code and a BaasLoginRsp, with no error text.
 */
package com.belrebex.protocol.baaslogin;

import com.belrebex.base.component.aace.handler.AaceCallback;
import com.belrebex.base.component.aace.model.ResponseNode;

/**
 * Async reply of BAASLoginClient: decoded with __unpackPendingScan, then handed to process.
 */
public abstract class PendingScanCallback extends AaceCallback {

	protected abstract void process(int ret, BaasLoginRsp result);

	@Override
	protected void onResponse(ResponseNode rsp) {
		// A fresh BaasLoginRsp per reply; process gets it even when ret marks failure.
		BaasLoginRsp result = new BaasLoginRsp();
		int ret = BAASLoginClient.__unpackPendingScan(rsp, result);
		process(ret, result);
	}
}
