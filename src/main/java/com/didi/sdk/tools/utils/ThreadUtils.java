/*
 * execute hands work to a shared pool of two threads; schedulePeriodically builds a PeriodicTask,
 * a FutureTask that reposts itself on a main-looper Handler after each run, and returns it so that
 * cancelling it removes the pending post and ends the chain.
 */
package com.didi.sdk.tools.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Runs work off the main thread on the app's shared worker pool, and periodic work on the main
 * looper, on the clock of its messages.
 */
public final class ThreadUtils {

    /**
     * At most two tasks run at once; later ones wait in the pool's queue.
     */
    private static final ExecutorService WORKER = Executors.newFixedThreadPool(2);

    public static void execute(Runnable runnable) {
        WORKER.execute(runnable);
    }

    /**
     * Runs the task on the main looper after initialDelay, then every period, both in milliseconds,
     * until the returned future is cancelled or the task throws.
     */
    public static ScheduledFuture<?> schedulePeriodically(Runnable task, long initialDelay, long period) {
        PeriodicTask future = new PeriodicTask(task, period);
        future.postAt(SystemClock.uptimeMillis() + initialDelay);
        return future;
    }

    private static final class PeriodicTask extends FutureTask<Void> implements ScheduledFuture<Void> {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final long period;
        private volatile long nextRunTime;

        PeriodicTask(Runnable task, long period) {
            super(task, null);
            this.period = period;
        }

        void postAt(long uptimeMillis) {
            nextRunTime = uptimeMillis;
            handler.postAtTime(this, uptimeMillis);
        }

        @Override
        public void run() {
            if (runAndReset()) {
                // The next time comes from nextRunTime, not now, so lateness does not shift the
                // schedule: from 1,000 with period 500, runs are set for 1,500 and 2,000 even if
                // the 1,500 run starts at 1,620. runAndReset is false after the task throws or the
                // future is cancelled, ending the chain.
                postAt(nextRunTime + period);
            }
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            handler.removeCallbacks(this);
            return super.cancel(mayInterruptIfRunning);
        }

        @Override
        public long getDelay(TimeUnit unit) {
            // Measured on uptimeMillis, the clock postAtTime uses; negative once the run time has
            // passed.
            return unit.convert(nextRunTime - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        }

        @Override
        public int compareTo(Delayed other) {
            return Long.compare(getDelay(TimeUnit.MILLISECONDS), other.getDelay(TimeUnit.MILLISECONDS));
        }
    }

    private ThreadUtils() {
    }
}
