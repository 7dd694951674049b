/*
 * Jobs run in the order they are submitted on one shared thread, so a long job delays every later
 * one; the thread is a daemon and does not keep the process alive.
 */
package com.belrebex.component.thread.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs short jobs off the main thread, one after another on a single background thread.
 */
public class AsyncTask {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "qoffice-task");
        thread.setDaemon(true);
        return thread;
    });

    public static void start(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
