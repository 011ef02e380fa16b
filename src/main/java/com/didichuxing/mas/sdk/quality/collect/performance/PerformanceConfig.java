/*
 * Holds the switches and limits for performance collection: static fields supply the defaults, and
 * the constructor copies them into instance fields, leaving every collect flag off and the tag
 * lists null until the caller fills them in.
 */
package com.didichuxing.mas.sdk.quality.collect.performance;

import java.util.concurrent.TimeUnit;

public class PerformanceConfig {

    public static final int highWaterMark = 95;
    /**
     * Not final, so changing it affects only configs built afterwards, because the constructor
     * copies the value rather than reading it later.
     */
    public static int lowWaterMark = 80;
    public static final long intervalMillis = 500L;
    public static final long minDelayMillis = 500L;
    public static final int retryBackoff = 2;
    /**
     * Thirty days in seconds: 30 * 86400 = 2,592,000.
     */
    public static final long retentionDefault = TimeUnit.DAYS.toSeconds(30);

    public static int sampleLimit = 200;
    public static int maxRetries = 10;
    public static int cacheLimit = 20000;
    public static int minCount = 2;
    public static int batchSize = 10;
    /**
     * 300000 ms is five minutes; it becomes each new config's sessionWindow.
     */
    public static long windowMillis = 300000L;


    public boolean collectCpu;
    public boolean collectMemory;
    public boolean collectNetwork;
    public boolean collectBattery;
    public boolean collectTraffic;
    public int cpuLimit;
    public int memoryLimit;
    public long pollMillis;

    public int maxConcurrent;

    public String[] includeTags;
    public String[] excludeTags;
    public String[] allowList;
    public long delayMillis;

    public long sessionWindow;

    public int retryCount;

    public int cpuThreshold;

    public int memThreshold;

    public int diskLimit;

    public int sampleRate;

    public int cacheSize;

    public long retentionPeriod;


    public PerformanceConfig() {
        this.collectCpu = false;
        this.collectMemory = false;
        this.collectNetwork = false;
        // Each instance default comes from a static field; for example, a new config starts with
        // cpuThreshold 80 from lowWaterMark and with cpuLimit and memoryLimit 95 from
        // highWaterMark.
        this.sessionWindow = windowMillis;
        this.retryCount = maxRetries;
        this.cpuThreshold = lowWaterMark;
        this.memThreshold = minCount;
        this.diskLimit = batchSize;
        this.sampleRate = sampleLimit;
        this.cacheSize = cacheLimit;
        this.collectBattery = false;
        this.collectTraffic = false;
        this.cpuLimit = highWaterMark;
        this.memoryLimit = highWaterMark;
        this.pollMillis = intervalMillis;
        this.includeTags = null;
        this.maxConcurrent = retryBackoff;
        this.excludeTags = null;
        this.allowList = null;
        this.delayMillis = minDelayMillis;
        this.retentionPeriod = retentionDefault;
    }

}
