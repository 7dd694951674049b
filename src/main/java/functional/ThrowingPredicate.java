/*
 * Boolean test on one input that may throw any checked Exception.
 */
package functional;

public interface ThrowingPredicate<T> {

    boolean test(T input) throws Exception;

}
