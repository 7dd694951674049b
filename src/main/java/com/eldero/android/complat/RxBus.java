/*
 * Process-wide event bus. One lazily created instance wraps a serialized PublishSubject; post
 * wraps each tag and content in an RxEventMsg, and toObservable filters that stream by tag.
 */
package com.eldero.android.complat;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 基于 RxJava 的事件总线：post 按事件名发出，toObservable 只收该事件名的事件。
 * Events are delivered on the posting thread to subscribers present at that moment; nothing is
 * kept for later subscribers.
 */
public class RxBus {
    /**
     * volatile lets the double-checked locking in getInstace publish only a fully built instance.
     */
    private static volatile RxBus sInstance;

    /**
     * toSerialized lets post be called from several threads at once without breaking the subject's
     * one-at-a-time onNext rule.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    private RxBus() {
    }

    public static RxBus getInstace() {
        if (sInstance == null) {
            synchronized (RxBus.class) {
                if (sInstance == null) {
                    sInstance = new RxBus();
                }
            }
        }
        return sInstance;
    }

    public void post(String tag, Object content) {
        bus.onNext(new RxEventMsg<>(tag, content));
    }

    @SuppressWarnings("rawtypes")
    public Observable<RxEventMsg> toObservable(String tag) {
        // A null tag matches nothing, so its observable never emits.
        return bus.ofType(RxEventMsg.class).filter(msg -> tag != null && tag.equals(msg.getTag()));
    }
}
