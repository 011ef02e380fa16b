/*
 * Delegates to StringUtils.isEmpty, so both always answer alike for the same input.
 */
package com.didi.sdk.tools.utils;

public final class TextUtil {

    /**
     * True for null or a zero-length text.
     */
    public static boolean isEmpty(CharSequence text) {
        return StringUtils.isEmpty(text);
    }

    private TextUtil() {
    }
}
