/*
 * Two-argument function whose apply may throw any checked Exception to callers.
 */
package functional;

public interface ThrowingBiFunction<T1, T2, R> {

    R apply(T1 input1, T2 input2) throws Exception;

}
