/*
 * Builds RxJava Observables: create runs an rx.OnSubscribe source against an adapter over RxJava's
 * emitter once per subscriber, and just wraps a single value.
 */
package reactive;

import io.reactivex.Observable;
import rx.Emitter;
import rx.OnSubscribe;

/**
 * 描述 : 创建 RxJava Observable：create 接入一个 rx.OnSubscribe 事件源，just 发出一个值后结束。
 */
public final class EventStream {

    private EventStream() {
    }

    public static <T> Observable<T> create(OnSubscribe<T> source) {
        // A new adapter is made for each subscription; an exception thrown by source.subscribe is
        // turned by Observable.create into onError for that subscriber.
        return Observable.create(emitter -> source.subscribe(new Emitter<T>() {
            @Override
            public void onNext(T value) {
                emitter.onNext(value);
            }

            @Override
            public void onError(Throwable error) {
                emitter.onError(error);
            }

            @Override
            public void onComplete() {
                emitter.onComplete();
            }
        }));
    }

    public static <T> Observable<T> just(T item) {
        return Observable.just(item);
    }
}
