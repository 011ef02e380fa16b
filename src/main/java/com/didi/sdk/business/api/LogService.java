/*
 * Every message goes to Logcat at info level under the caller's tag, through one shared instance.
 */
package com.didi.sdk.business.api;

import android.util.Log;

/**
 * The app's log.
 */
public class LogService {
    private static final LogService INSTANCE = new LogService();

    public static LogService getInstance() {
        return INSTANCE;
    }

    public void info(String tag, String message) {
        Log.i(tag, message);
    }
}
