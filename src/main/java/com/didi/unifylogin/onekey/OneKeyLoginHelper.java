/*
 * Reads the one-key toggle from Apollo on every call and keeps a process-wide failure counter in a
 * static AtomicInteger.
 */
package com.didi.unifylogin.onekey;

import com.didichuxing.apollo.sdk.Apollo;

import java.util.concurrent.atomic.AtomicInteger;

/** One-key login: offered while its toggle is on; its failures are counted until a login succeeds. */
public final class OneKeyLoginHelper {
    public static final String TOGGLE = "login_onekey_enable";
    /**
     * Atomic, so increments from different threads are not lost; it grows through
     * increaseFailCount and falls back only when resetFailCount sets it to 0.
     */
    private static final AtomicInteger FAIL_COUNT = new AtomicInteger();

    private OneKeyLoginHelper() {
    }

    public static boolean isEnabled() {
        return Apollo.getToggle(TOGGLE).allow();
    }

    public static void increaseFailCount() {
        FAIL_COUNT.incrementAndGet();
    }

    public static int getFailCount() {
        return FAIL_COUNT.get();
    }

    public static void resetFailCount() {
        FAIL_COUNT.set(0);
    }
}
