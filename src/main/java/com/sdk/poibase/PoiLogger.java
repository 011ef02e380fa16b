/*
 * Static logging front end. Each logX call writes through LogWriter, and with isPost set it also
 * queues the same text for a pluggable LogSink. When the class is first used, the static block
 * sets LogWriter's debug mode from LogConfig and its enabled flag from an Apollo toggle. postLog
 * does nothing unless debug is on and a sink is set. It formats on the calling thread and hands
 * the line to a LogTask on the main looper, so the sink is only written from the main thread.
 */
package com.sdk.poibase;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PoiLogger {

    /**
     * SimpleDateFormat is not thread-safe, so postLog locks on it while formatting. The # and the
     * trailing space are part of the prefix, as in "#14:03:07.250 ".
     */
    private final static SimpleDateFormat timeFormat = new SimpleDateFormat("#HH:mm:ss.SSS ", Locale.getDefault());
    /**
     * Bound to the main looper, so each LogTask runs on the main thread whatever thread posted it.
     */
    private final static Handler mainHandler = new Handler(Looper.getMainLooper());

    static {
        // Runs once, when the class is loaded. These values are not read again here afterwards.
        LogWriter.setDebugMode(LogConfig.debug);
        LogWriter.setEnabled(com.didichuxing.apollo.sdk.Apollo.getToggle("poibase_log_enable_switch").allow());
    }

    /**
     * Package-private so LogTask can read it. While it is null, postLog returns early.
     */
    static LogSink logSink;

    public static void setLogSink(LogSink sink) {
        logSink = sink;
    }

    public static void setLogFile(File logFile) {
        LogWriter.setLogFile(logFile);
    }

    public static void logInfo(String tag, String msg) {
        logInfo(tag, msg, false);
    }

    /**
     * With isPost set, the message also goes to the sink. The debug, warn, error and verbose
     * methods follow the same pattern.
     */
    public static void logInfo(String tag, String msg, boolean isPost) {
        LogWriter.info(tag, msg);
        if (isPost) {
            postLog(tag, msg);
        }
    }

    public static void logDebug(String tag, String msg) {
        logDebug(tag, msg, false);
    }

    public static void logDebug(String tag, String msg, boolean isPost) {
        LogWriter.debug(tag, msg);
        if (isPost) {
            postLog(tag, msg);
        }
    }

    public static void logWarn(String tag, String msg) {
        logWarn(tag, msg, false);
    }

    public static void logWarn(String tag, String msg, boolean isPost) {
        LogWriter.warn(tag, msg);
        if (isPost) {
            postLog(tag, msg);
        }
    }

    public static void logError(String tag, String msg) {
        logError(tag, msg, false);
    }

    public static void logError(String tag, String msg, boolean isPost) {
        LogWriter.error(tag, msg);
        if (isPost) {
            postLog(tag, msg);
        }
    }

    public static void logVerbose(String tag, String msg) {
        logVerbose(tag, msg, false);
    }

    public static void logVerbose(String tag, String msg, boolean isPost) {
        LogWriter.verbose(tag, msg);
        if (isPost) {
            postLog(tag, msg);
        }
    }

    public static void logInfo(String tag, String msg, Throwable throwable) {
        logInfo(tag, msg, throwable, false);
    }

    /**
     * The throwable goes before msg in LogWriter's argument order, and it is also passed to
     * postLog for the sink's copy.
     */
    public static void logInfo(String tag, String msg, Throwable throwable, boolean isPost) {
        LogWriter.info(tag, throwable, msg);
        if (isPost) {
            postLog(tag, msg, throwable);
        }
    }


    public static void postLog(String tag, String msg) {
        postLog(tag, msg, null);
    }

    public static void postLog(String tag, String msg, Throwable throwable) {
        // The sink copy depends only on LogConfig.debug, not on the Apollo toggle given to
        // LogWriter.
        if (!LogConfig.debug) {
            return;
        }
        if (logSink == null) {
            return;
        }
        final String timestamp;
        synchronized (timeFormat) {
            timestamp = timeFormat.format(new Date());
        }
        // For example, tag Poi and msg ok give "[Poi] ok" followed by a newline.
        final String formattedMessage = "[" + tag + "] " + msg + "\n";

        String throwableStr = "";
        // With no throwable, the string stays empty, so LogTask's concatenation adds nothing after
        // the message.
        if (throwable != null) {
            throwableStr = "Throwable=" + Log.getStackTraceString(throwable) + "\n";
        }

        mainHandler.post(new LogTask(timestamp, formattedMessage, throwableStr));
    }

    /**
     * Receives each posted line. In the code here, write is called only from LogTask on the main
     * thread.
     */
    public interface LogSink {
        void write(CharSequence data);
    }


}
