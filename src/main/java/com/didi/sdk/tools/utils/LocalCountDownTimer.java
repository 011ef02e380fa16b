/*
 * A Runnable reposted on a main-looper Handler drives the countdown; each run measures the time
 * left from stopTime, so late runs add no drift.
 */
package com.didi.sdk.tools.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Counts down to a time in the future on the main thread, calling onTick every interval and
 * onFinish at the end; cancel stops both.
 */
public abstract class LocalCountDownTimer {

    private final long millisInFuture;

    private final long countDownInterval;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = stopTime - SystemClock.elapsedRealtime();
            if (left <= 0) {
                cancelled = true;
                onFinish();
                return;
            }
            onTick(left);
            // onTick may call cancel, so the flag is checked after it. The delay is capped at the
            // time left: with 400 ms left and a 1,000 ms interval, the next run comes in 400 ms
            // and finishes.
            if (!cancelled) {
                handler.postDelayed(this, Math.min(left, countDownInterval));
            }
        }
    };

    private long stopTime;

    private boolean cancelled = true;

    public LocalCountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public synchronized LocalCountDownTimer start() {
        // Dropping any pending tick first keeps a single chain of posts; the first tick is posted
        // at once, so onTick runs right after start.
        handler.removeCallbacks(tick);
        cancelled = false;
        stopTime = SystemClock.elapsedRealtime() + millisInFuture;
        handler.post(tick);
        return this;
    }

    public synchronized void cancel() {
        cancelled = true;
        handler.removeCallbacks(tick);
    }
}
