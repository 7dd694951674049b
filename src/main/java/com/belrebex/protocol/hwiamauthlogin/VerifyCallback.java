/*
 * Adapts the raw reply of an asynchronous verify call to a typed hook. onResponse decodes the
 * reply with HWIAMLoginCenterClient.__unpackVerify and hands the code and flag to process, which
 * subclasses implement.
 */
package com.belrebex.protocol.hwiamauthlogin;

import com.belrebex.base.component.aace.handler.AaceCallback;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.wrapper.MutableBoolean;

/**
 * Async reply of HWIAMLoginCenterClient.async_verify: the decoded fields go to process.
 */
public abstract class VerifyCallback extends AaceCallback {

	protected abstract void process(int ret, boolean valid);

	@Override
	protected void onResponse(ResponseNode rsp) {
		MutableBoolean valid = new MutableBoolean();
		int ret = HWIAMLoginCenterClient.__unpackVerify(rsp, valid);
		process(ret, valid.get());
	}
}
