/*
 * Uncaught-exception handler that hands each crash off to a lazily created single-thread executor
 * instead of handling it on the failing thread. Every non-null throwable becomes a type-0
 * CrashTask. That task selects its reporter and runs it on the worker thread.
 */
package app.orm;

import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class CrashReporter extends BaseReporter implements Thread.UncaughtExceptionHandler {

    public static ExecutorService executor;

    static {
        Collections.synchronizedSet(new HashSet<Throwable>());
    }

    /**
     * Worker threads are named with a running counter, so the first is "pama#1", the next
     * "pama#2", and so on.
     */
    public static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger counter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            StringBuilder sb = new StringBuilder();
            sb.append("pama#").append(counter.getAndIncrement());
            return new Thread(runnable, sb.toString());
        }
    };

    /**
     * Synchronized so that concurrent crashes cannot each create an executor. A shut-down executor
     * is replaced rather than reused. If creation fails, the old value (possibly null) is
     * returned.
     */
    public static synchronized ExecutorService getExecutor() {
        try {
            if (executor == null || executor.isShutdown()) {
                executor = Executors.newSingleThreadExecutor(threadFactory);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return executor;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        if (throwable == null) {
            return;
        }

        try {
            ExecutorService service = getExecutor();
            // The null and shutdown checks guard against a failed getExecutor, since submitting to
            // a shut-down executor would be rejected.
            if (!(service == null || service.isShutdown())) {
                service.submit(new CrashTask(0, throwable));
            }
        } catch (RejectedExecutionException e) {
            // ignored
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
