/*
 * Writes info-level messages to the platform log under the tag quality.
 */
package com.didichuxing.mas.sdk.quality.report.utils;

import android.util.Log;

public final class LogUtils {
    private LogUtils() {
    }

    public static void log(String msg) {
        Log.i("quality", msg);
    }
}
