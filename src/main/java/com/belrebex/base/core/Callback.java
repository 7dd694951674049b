/*
 * A no-argument action with no result, run whenever its holder decides.
 */
package com.belrebex.base.core;

/**
 * A step to run later, e.g. what a module wants done once the user has logged in.
 */
public interface Callback {
    void call();
}
