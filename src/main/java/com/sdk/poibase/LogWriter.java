/*
 * Static sink for PoiLogger's lines. The setters switch it on, choose the debug echo and pick the
 * file, and every level method funnels into write. Nothing is written until setEnabled(true) is
 * called.
 */
package com.sdk.poibase;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * Writes PoiLogger's lines, while enabled, to the log file (when one is set) and, in debug mode,
 * to logcat.
 */
final class LogWriter {
    /**
     * Indexed by the android.util.Log priority, VERBOSE 2 to ERROR 6, so warn writes a line
     * starting with W/.
     */
    private static final String LEVELS = "??VDIWE";
    private static boolean debugMode;
    private static boolean enabled;
    private static File logFile;

    private LogWriter() {
    }

    static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    static void setEnabled(boolean enable) {
        enabled = enable;
    }

    static void setLogFile(File file) {
        logFile = file;
    }

    static void verbose(String tag, String msg) {
        write(Log.VERBOSE, tag, msg);
    }

    static void debug(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    static void info(String tag, String msg) {
        write(Log.INFO, tag, msg);
    }

    /**
     * The stack trace follows the message on new lines, in the same entry.
     */
    static void info(String tag, Throwable throwable, String msg) {
        write(Log.INFO, tag, msg + "\n" + Log.getStackTraceString(throwable));
    }

    static void warn(String tag, String msg) {
        write(Log.WARN, tag, msg);
    }

    static void error(String tag, String msg) {
        write(Log.ERROR, tag, msg);
    }

    /**
     * Synchronized so that lines from concurrent callers do not interleave in the file.
     */
    private static synchronized void write(int priority, String tag, String msg) {
        if (!enabled) {
            return;
        }
        if (debugMode) {
            Log.println(priority, tag, msg);
        }
        if (logFile == null) {
            return;
        }
        // Opens the file in append mode and closes it for each line, so every entry is flushed
        // before write returns.
        try (Writer writer = new FileWriter(logFile, true)) {
            writer.write(LEVELS.charAt(priority) + "/" + tag + ": " + msg + "\n");
        } catch (IOException e) {
            // A failed write is logged and dropped, not thrown to the caller.
            Log.w("LogWriter", "cannot write " + logFile, e);
        }
    }
}
