/*
 * Hands a QR-code token reply to process as the result code and the token text.
 */
package com.belrebex.protocol.baaslogin;

import com.belrebex.base.component.aace.handler.AaceCallback;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.wrapper.MutableString;

/**
 * Async reply of BAASLoginClient: decoded with __unpackGenQrCodeToken, then handed to process.
 */
public abstract class GenQrCodeTokenCallback extends AaceCallback {

	protected abstract void process(int ret, String qrCode);

	@Override
	protected void onResponse(ResponseNode rsp) {
		// There is no error-text holder for this reply; process gets the QR code text whatever ret
		// holds.
		MutableString qrCode = new MutableString();
		int ret = BAASLoginClient.__unpackGenQrCodeToken(rsp, qrCode);
		process(ret, qrCode.get());
	}
}
