/*
 * Generic marker for five inputs and a result; declares no methods.
 */
package functional;

public interface Function5<T1, T2, T3, T4, T5, R> {
}
