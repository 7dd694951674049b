/*
 * Functional interface, so a lambda can serve as the source; the throws clause lets it call code
 * that throws checked exceptions without wrapping them.
 */
package rx;

/**
 * 描述 : 事件源：被订阅时向 emitter 发出数据（异常即 onError），由 reactive.EventStream.create 接入 RxJava。
 */
public interface OnSubscribe<T> {

    void subscribe(Emitter<T> emitter) throws Exception;
}
