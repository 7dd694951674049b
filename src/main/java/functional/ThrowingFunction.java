/*
 * One-argument function whose apply may throw any checked Exception to callers.
 */
package functional;

public interface ThrowingFunction<T, R> {

    R apply(T input) throws Exception;

}
