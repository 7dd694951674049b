package nb;

import io.reactivex.functions.Consumer;

/**
 * 描述 : RxJava 的 Consumer（accept(T)），另一名称。
 */
public interface a_2<T> extends Consumer<T> {
}
