package rx;

/**
 * 描述 : 事件发射器（onNext / onError / onComplete），即 RxJava 的 Emitter，另一名称。
 */
public interface Emitter<T> extends io.reactivex.Emitter<T> {
}
