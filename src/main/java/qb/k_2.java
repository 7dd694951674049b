/*
 * Static shortcut to Observable.create; the source runs once for every subscriber, not when create
 * is called.
 */
package qb;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

/**
 * 描述 : RxJava Observable 的创建入口（短名）。
 */
public final class k_2 {

    private k_2() {
    }

    public static <T> Observable<T> create(ObservableOnSubscribe<T> source) {
        return Observable.create(source);
    }
}
