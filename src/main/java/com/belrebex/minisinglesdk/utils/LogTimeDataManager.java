/*
 * Holds one static debug flag, set through setDebug and shared by the whole process.
 */
package com.belrebex.minisinglesdk.utils;

/**
 * Timing log of the mini-app SDK; it writes only in debug mode.
 */
public class LogTimeDataManager {

    private static boolean sDebug;

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }
}
