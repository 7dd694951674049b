/*
 * Names each new thread with a fixed prefix plus a counter that starts at 1, so the prefix "io"
 * yields "io1", "io2" and so on. Every thread it makes is non-daemon.
 */
package com.eldero.android.product.access.filesdk.task;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 按前缀加序号命名线程的工厂类
 */
public class NamedThreadFactory implements ThreadFactory {
    protected final String namePrefix;
    protected final AtomicInteger threadNumber = new AtomicInteger(1);

    public NamedThreadFactory(String namePrefix) {
        this.namePrefix = namePrefix;
    }

    /**
     * Subclasses override this hook to change the Thread type while keeping the numbered naming.
     */
    public Thread newThread(String name, Runnable r) {
        return new Thread(r, name);
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread t = newThread(namePrefix + threadNumber.getAndIncrement(), r);
        if (t.isDaemon()) {
            t.setDaemon(false);
        }
        return t;
    }
}
