/*
 * Null-safe emptiness check for any CharSequence; whitespace-only text counts as not empty.
 */
package com.didi.sdk.tools.utils;

public final class StringUtils {

    /**
     * True for null or a zero-length string.
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    private StringUtils() {
    }
}
