/*
 * Hook that receives an async aace reply on AaceCaller's async thread, with transport failures
 * arriving as negative retcodes.
 */
package com.belrebex.base.component.aace.handler;

import com.belrebex.base.component.aace.model.ResponseNode;

/**
 * Base of the generated async callbacks: each one decodes the reply with its client's __unpack
 * method and hands the fields to its own process(...).
 */
public abstract class AaceCallback {

	protected abstract void onResponse(ResponseNode rsp);
}
