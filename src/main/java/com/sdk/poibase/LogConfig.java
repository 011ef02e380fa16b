/*
 * A single static flag for the whole process, false until the host sets it.
 */
package com.sdk.poibase;

/**
 * Set by the host: in debug mode LogWriter also prints to logcat and PoiLogger posts to its sink.
 */
public final class LogConfig {
    public static boolean debug = false;

    private LogConfig() {
    }
}
