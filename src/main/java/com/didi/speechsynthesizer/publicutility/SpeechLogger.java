/*
 * Each of the five public methods forwards to log with its own android.util.Log priority; log
 * compares that priority with logLevel and calls Log.println only when it is at least as high.
 */
package com.didi.speechsynthesizer.publicutility;

import android.util.Log;

/** Logs under one tag; messages below the log level (android.util.Log's levels) are dropped. */
public final class SpeechLogger {
    public static final String TAG = "SpeechSynthesizer";
    /**
     * Starts at INFO, so logV and logD are dropped: DEBUG is 3, which is below INFO's 4.
     */
    private static int logLevel = Log.INFO;

    private SpeechLogger() {
    }

    public static int getLogLevel() {
        return logLevel;
    }

    public static void logV(String msg) {
        log(Log.VERBOSE, msg);
    }

    public static void logD(String msg) {
        log(Log.DEBUG, msg);
    }

    public static void logI(String msg) {
        log(Log.INFO, msg);
    }

    public static void logW(String msg) {
        log(Log.WARN, msg);
    }

    public static void logE(String msg) {
        log(Log.ERROR, msg);
    }

    private static void log(int level, String msg) {
        if (level >= logLevel) {
            Log.println(level, TAG, msg);
        }
    }
}
