/*
 * Generic marker for four inputs and a result; declares no methods.
 */
package functional;

public interface Function4<T1, T2, T3, T4, R> {
}
