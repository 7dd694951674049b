/*
 * Generic marker for six inputs and a result; declares no methods.
 */
package functional;

public interface Function6<T1, T2, T3, T4, T5, T6, R> {
}
