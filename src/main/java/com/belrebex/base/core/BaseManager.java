/*
 * Turns blocking server calls into RxJava streams that check the network first. Both call and
 * fetch build a stream whose subscribe step checks connectivity, runs the call on the subscribing
 * thread and turns a non-zero result code into an AceException. The caller picks that thread with
 * subscribeOn. call completes without a value and carries the server's message; fetch emits one
 * mapped result and carries only the code.
 */
package com.belrebex.base.core;

import com.belrebex.base.core.exception.AceException;
import com.belrebex.base.core.utils.NetworkUtils;
import com.belrebex.component.ApplicationContext;

import com.belrebex.base.component.aace.wrapper.MutableString;
import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Function;

import java.util.function.Supplier;

/**
 * Base of the managers that wrap blocking server calls in Rx streams.
 */
public class BaseManager {

    /**
     * Result code of a call refused because the device has no network.
     */
    public static final int CODE_NO_NETWORK = 1;

    /**
     * The message sent together with CODE_NO_NETWORK.
     */
    public static final String MSG_NO_NETWORK = "网络不可用，请检查网络设置";

    /**
     * True when the device is online. Otherwise the emitter gets a CODE_NO_NETWORK error (unless it
     * is already disposed) and the caller should stop.
     */
    protected boolean isThereInternetConnection(ObservableEmitter<?> emitter) {
        if (NetworkUtils.isNetworkAvailable(ApplicationContext.getInstance())) {
            return true;
        }
        // Unlike onError, tryOnError does not pass the error to RxJavaPlugins when the stream is
        // already disposed.
        emitter.tryOnError(new AceException(CODE_NO_NETWORK, MSG_NO_NETWORK));
        return false;
    }

    /**
     * The same check for Completable streams; a separate overload is needed because the two
     * emitter types share no supertype with tryOnError.
     */
    protected boolean isThereInternetConnection(CompletableEmitter emitter) {
        if (NetworkUtils.isNetworkAvailable(ApplicationContext.getInstance())) {
            return true;
        }
        emitter.tryOnError(new AceException(CODE_NO_NETWORK, MSG_NO_NETWORK));
        return false;
    }

    /**
     * A blocking server call that answers a result code and, on failure, a message.
     */
    protected interface Call {
        int run(MutableString errMsg);
    }

    /**
     * The call as a Completable: it fails with the code and message the server gave (code 0 is success).
     */
    protected Completable call(Call call) {
        // The server is contacted on each subscribe, not when call is invoked, so subscribing
        // twice runs the call twice.
        return Completable.create(emitter -> {
            if (!isThereInternetConnection(emitter)) {
                return;
            }
            // The call fills this only on failure; its value becomes the exception message, which
            // stays null if the call never sets it.
            MutableString errMsg = new MutableString();
            int code = call.run(errMsg);
            // Example: a run that returns 0 completes; one that returns 7 after setting errMsg to
            // "x" fails with an AceException of code 7 and message "x".
            if (code != 0) {
                emitter.tryOnError(new AceException(code, errMsg.get()));
            } else {
                emitter.onComplete();
            }
        });
    }

    /**
     * A blocking server call that fills in its result and answers a result code.
     */
    protected interface Fetch<T> {
        int run(T result);
    }

    /**
     * The call as an Observable of its result (made by create, read by map): it fails with the code
     * the server gave (code 0 is success).
     */
    protected <T, R> Observable<R> fetch(Supplier<T> create, Fetch<T> call, Function<T, R> map) {
        return Observable.create(emitter -> {
            if (!isThereInternetConnection(emitter)) {
                return;
            }
            // A fresh result object for each subscribe, so repeated subscriptions do not share
            // filled-in state.
            T result = create.get();
            int code = call.run(result);
            if (code != 0) {
                // The one-argument AceException has a null message, so unlike call this failure
                // carries only the code.
                emitter.tryOnError(new AceException(code));
                return;
            }
            // An exception thrown by map is caught by Observable.create and ends the stream as an
            // error.
            emitter.onNext(map.apply(result));
            emitter.onComplete();
        });
    }
}
