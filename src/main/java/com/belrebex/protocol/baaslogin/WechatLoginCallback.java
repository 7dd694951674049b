/*
 * Turns a WeChat login reply into a result code, a login result object and a message, all decoded
 * by the login client and handed to process together.
 */
package com.belrebex.protocol.baaslogin;

import com.belrebex.base.component.aace.handler.AaceCallback;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.wrapper.MutableString;

/**
 * Async reply of BAASLoginClient: decoded with __unpackWechatLogin, then handed to process.
 */
public abstract class WechatLoginCallback extends AaceCallback {

	protected abstract void process(int ret, BaasLoginRsp result, String errMsg);

	@Override
	protected void onResponse(ResponseNode rsp) {
		// A new BaasLoginRsp per reply, and process gets this object itself, so a later reply
		// cannot overwrite one the subclass keeps.
		BaasLoginRsp result = new BaasLoginRsp();
		MutableString errMsg = new MutableString();
		int ret = BAASLoginClient.__unpackWechatLogin(rsp, result, errMsg);
		process(ret, result, errMsg.get());
	}
}
