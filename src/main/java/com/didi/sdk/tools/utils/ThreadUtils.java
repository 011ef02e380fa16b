package com.didi.sdk.tools.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Runs work off the main thread on the app's shared worker pool.
 */
public final class ThreadUtils {

    private static final ScheduledExecutorService WORKER = Executors.newScheduledThreadPool(2);

    public static void execute(Runnable runnable) {
        WORKER.execute(runnable);
    }

    /**
     * Runs the task after initialDelay, then every period, both in milliseconds.
     */
    public static ScheduledFuture<?> schedulePeriodically(Runnable task, long initialDelay, long period) {
        return WORKER.scheduleAtFixedRate(task, initialDelay, period, TimeUnit.MILLISECONDS);
    }

    private ThreadUtils() {
    }
}
