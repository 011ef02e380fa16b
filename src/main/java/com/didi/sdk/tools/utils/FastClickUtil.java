/*
 * Debounces clicks app-wide with one timestamp on the elapsedRealtime clock, guarded by the class
 * lock.
 */
package com.didi.sdk.tools.utils;

import android.os.SystemClock;

public final class FastClickUtil {

    private static final long FAST_CLICK_INTERVAL = 500;

    /**
     * Starting at -500 makes the first call never fast: at now = 100, 100 - (-500) = 600 is not
     * below 500.
     */
    private static long lastClickTime = -FAST_CLICK_INTERVAL;

    /**
     * True when this click comes within 500 ms of the last click that was let through.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    private FastClickUtil() {
    }
}
