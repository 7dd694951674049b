/*
 * An immutable pair that carries two values of different types together, such as one Rx emission.
 * The constructor is private, so zip is the only way to build one.
 */
package com.belrebex.base.core.utils;

/**
 * Two values handed on together.
 */
public class TwoContainer<F, S> {

    private final F first;
    private final S second;

    private TwoContainer(F first, S second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Either value may be null; zip does no checking.
     */
    public static <F, S> TwoContainer<F, S> zip(F first, S second) {
        return new TwoContainer<>(first, second);
    }

    public F getFirst() {
        return first;
    }

    public S getSecond() {
        return second;
    }
}
