/*
 * Holds no state and starts nothing itself; the code that runs the job decides when each method is
 * called.
 */
package com.belrebex.component.thread.task;

/**
 * Hears a background job on the main thread: onBeforeCall when it starts, then onAfterCall when it
 * succeeded or onException when it failed. Each step does nothing unless overridden.
 */
public class Callback<T> {

    public void onBeforeCall() {
    }

    public void onException(Throwable e) {
    }

    public void onAfterCall() {
    }
}
