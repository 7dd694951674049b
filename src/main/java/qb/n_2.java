package qb;

import io.reactivex.ObservableOnSubscribe;

/**
 * 描述 : RxJava 的 ObservableOnSubscribe（短名）。
 */
public interface n_2<T> extends ObservableOnSubscribe<T> {
}
