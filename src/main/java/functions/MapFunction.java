package functions;

import io.reactivex.functions.Function;

/**
 * 描述 : RxJava 的 Function（apply(T) → R），另一名称。
 */
public interface MapFunction<T, R> extends Function<T, R> {
}
