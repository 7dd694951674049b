/*
 * Generic marker for eight inputs and a result; declares no methods.
 */
package functional;

public interface Function8<T1, T2, T3, T4, T5, T6, T7, T8, R> {
}
