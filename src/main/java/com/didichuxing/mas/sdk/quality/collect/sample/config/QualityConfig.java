/*
 * Process-wide sampling settings kept in static fields, so a change to a mutable one is seen by
 * all code reading it.
 */
package com.didichuxing.mas.sdk.quality.collect.sample.config;

public class QualityConfig {
    public static boolean enabled = true;
    public static int sampleRate = 1;
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms, one day.
     */
    public static long expireMillis = 24 * 60 * 60 * 1000L;

    public static long retentionMillis = 24 * 60 * 60 * 1000L;
    public static boolean debugMode = false;
    public static int maxEntries = 10;
    public static int maxItems = 10;
    public static int priority = 1;

    public static final int threshold = 10;
    public static final int batchSize = 5;
}
