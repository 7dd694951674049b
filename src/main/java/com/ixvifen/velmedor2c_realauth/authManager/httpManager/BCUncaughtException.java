/*
 * Installs itself as the process-wide default handler for uncaught exceptions. It logs each crash
 * with the thread name and stack trace, then passes the crash to whichever default handler was set
 * before it.
 */
package com.ixvifen.velmedor2c_realauth.authManager.httpManager;

import android.util.Log;

/**
 * Logs a crash of the real-name pages before the handler that was in place takes it.
 */
public class BCUncaughtException implements Thread.UncaughtExceptionHandler {

    private static final BCUncaughtException INSTANCE = new BCUncaughtException();

    private Thread.UncaughtExceptionHandler mPrevious;

    public static BCUncaughtException getInstance() {
        return INSTANCE;
    }

    public synchronized void setDefaultUnCachExceptionHandler() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Without this check, a second call would store this instance as mPrevious, and
        // uncaughtException would then call itself without end.
        if (current != this) {
            mPrevious = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        Log.e("BCUncaughtException", "crash in " + t.getName(), e);
        if (mPrevious != null) {
            mPrevious.uncaughtException(t, e);
        }
    }
}
