/*
 * Routes generated clients' calls to the shared ConnectHolder, either blocking on the caller's
 * thread or queued onto one background thread.
 */
package com.belrebex.base.component.aace.handler;

import com.belrebex.base.component.aace.ConnectHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * Base of the generated service clients: blocking and async calls over the shared connection.
 */
public class AaceCaller {

	/**
	 * One daemon thread: async calls run one at a time in submission order, and the thread does
	 * not keep the process alive.
	 */
	private static final ExecutorService ASYNC = Executors.newSingleThreadExecutor(r -> {
		Thread thread = new Thread(r, "aace-async");
		thread.setDaemon(true);
		return thread;
	});

	protected ResponseNode invoke(String service, String method, byte[] reqData, int timeout, boolean needUniqSeq) {
		return ConnectHolder.get().call(service, method, reqData, timeout, needUniqSeq);
	}

	/**
	 * Sends the call on the async thread; the callback gets the reply there. Returns false when
	 * the call was not queued.
	 */
	protected boolean asyncCall(String service, String method, byte[] reqData, AaceCallback callback, int timeout, boolean needUniqSeq) {
		// A null callback sends nothing, since the reply would have nowhere to go.
		if (callback == null) return false;
		try {
			// The callback runs on the async thread and sees transport failures as negative
			// retcodes, because ConnectHolder returns those instead of throwing.
			ASYNC.execute(() -> callback.onResponse(invoke(service, method, reqData, timeout, needUniqSeq)));
			return true;
		} catch (RejectedExecutionException e) {
			return false;
		}
	}
}
