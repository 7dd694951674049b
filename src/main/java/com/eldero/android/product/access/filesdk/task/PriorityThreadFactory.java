/*
 * Makes PriorityThreads that all share one fixed priority; it overrides only the naming hook, so
 * it keeps the parent's numbered names and non-daemon rule.
 */
package com.eldero.android.product.access.filesdk.task;

public final class PriorityThreadFactory extends NamedThreadFactory {
    private final int priority;

    public PriorityThreadFactory(String name, int priority) {
        super(name);
        this.priority = priority;
    }

    @Override
    public Thread newThread(String name, Runnable r) {
        return new PriorityThread(priority, name, r);
    }
}
