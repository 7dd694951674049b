package com.belrebex.base.core;

import com.belrebex.base.core.exception.AceException;
import com.belrebex.base.core.utils.NetworkUtils;
import com.belrebex.component.ApplicationContext;

import io.reactivex.CompletableEmitter;
import io.reactivex.ObservableEmitter;

/**
 * Base of the managers that wrap blocking server calls in Rx streams.
 */
public class BaseManager {

    /**
     * Result code of a call refused because the device has no network.
     */
    public static final int CODE_NO_NETWORK = 1;

    public static final String MSG_NO_NETWORK = "网络不可用，请检查网络设置";

    /**
     * True when the device is online. Otherwise the emitter gets a CODE_NO_NETWORK error (unless it
     * is already disposed) and the caller should stop.
     */
    protected boolean isThereInternetConnection(ObservableEmitter<?> emitter) {
        if (NetworkUtils.isNetworkAvailable(ApplicationContext.getInstance())) {
            return true;
        }
        emitter.tryOnError(new AceException(CODE_NO_NETWORK, MSG_NO_NETWORK));
        return false;
    }

    protected boolean isThereInternetConnection(CompletableEmitter emitter) {
        if (NetworkUtils.isNetworkAvailable(ApplicationContext.getInstance())) {
            return true;
        }
        emitter.tryOnError(new AceException(CODE_NO_NETWORK, MSG_NO_NETWORK));
        return false;
    }
}
