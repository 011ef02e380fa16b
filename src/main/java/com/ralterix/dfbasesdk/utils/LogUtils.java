/*
 * Logs debug lines under the single tag dfbasesdk, so one logcat filter shows them all.
 */
package com.ralterix.dfbasesdk.utils;

import android.util.Log;

public final class LogUtils {
    private static final String TAG = "dfbasesdk";

    private LogUtils() {
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
