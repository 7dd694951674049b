/*
 * Generic marker for three inputs and a result; declares no methods.
 */
package functional;

public interface Function3<T1, T2, T3, R> {
}
