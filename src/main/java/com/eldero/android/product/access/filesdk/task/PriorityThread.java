/*
 * Applies a process-level priority from inside run, so Process.setThreadPriority affects this
 * thread, and skips that call when the value equals Thread.NORM_PRIORITY.
 */
package com.eldero.android.product.access.filesdk.task;

import android.os.Process;

public final class PriorityThread extends Thread {
    private final int priority;

    public PriorityThread(int priority, String name, Runnable r) {
        super(r, name);
        this.priority = priority;
    }

    @Override
    public void run() {
        if (priority != Thread.NORM_PRIORITY) {
            Process.setThreadPriority(priority);
        }
        super.run();
    }
}
