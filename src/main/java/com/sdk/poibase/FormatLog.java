/*
 * Formats with String.format, so print("poi", "%d pts", 3) logs "3 pts"; arguments that do not
 * match the format throw.
 */
package com.sdk.poibase;

import android.util.Log;

/**
 * Formats a line like String.format and logs it under its tag.
 */
public final class FormatLog {
    private FormatLog() {
    }

    public static void print(String tag, String format, Object... args) {
        Log.d(tag, String.format(format, args));
    }
}
