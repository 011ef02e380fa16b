/*
 * start creates a Timer and schedules a CollectTask holding this collector, the config and the
 * application context; stop cancels that Timer. Each collect method reads one kind of metric and
 * passes key-value pairs to report, which builds a map and sends it to ReportBackend under the
 * metric's type.
 */
package com.didichuxing.mas.sdk.quality.collect.performance;

import android.app.ActivityManager;
import android.content.Context;
import android.net.TrafficStats;
import android.os.Process;

import com.didichuxing.mas.sdk.quality.report.backend.ReportBackend;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

/** Collects the app's performance: once started, a Timer runs CollectTask every pollMillis of the config. */
public class ReportCollector {
    volatile boolean started;
    private Timer timer;

    public synchronized void start(Context context, PerformanceConfig config) {
        // A second start before stop changes nothing; both methods are synchronized, so a start
        // and a stop never interleave.
        if (!started) {
            started = true;
            // A daemon thread, so the timer never keeps the process alive; a cancelled Timer takes
            // no new tasks, which is why every start builds a fresh one.
            timer = new Timer("performance-collect", true);
            // The first run starts at once, then every pollMillis counted from when the previous
            // run actually began; a pollMillis of 0 or less makes schedule throw
            // IllegalArgumentException.
            timer.schedule(new CollectTask(this, config, context.getApplicationContext()), 0, config.pollMillis);
        }
    }

    public synchronized void stop() {
        started = false;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    void collectCpu(PerformanceConfig config) {
        report("cpu", "cpu_time", Process.getElapsedCpuTime(), "threads", Thread.activeCount());
    }

    /** over_limit: the heap used past the config's memoryLimit percent. */
    void collectMemory(Context context, PerformanceConfig config) {
        Runtime runtime = Runtime.getRuntime();
        long used = runtime.totalMemory() - runtime.freeMemory();
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        // With maxMemory 256 MB and memoryLimit 80, a heap of 210 MB gives 21000 > 20480, so
        // over_limit is true.
        report("memory", "heap_used", used, "over_limit", used * 100 > runtime.maxMemory() * config.memoryLimit,
                "avail_mem", info.availMem);
    }

    /** The device's network bytes. */
    void collectNetwork(PerformanceConfig config) {
        report("network", "rx_bytes", TrafficStats.getTotalRxBytes(), "tx_bytes", TrafficStats.getTotalTxBytes());
    }

    /** The app's own network bytes. */
    void collectTraffic(Context context, PerformanceConfig config) {
        int uid = context.getApplicationInfo().uid;
        report("traffic", "rx_bytes", TrafficStats.getUidRxBytes(uid), "tx_bytes", TrafficStats.getUidTxBytes(uid));
    }

    private static void report(String type, Object... keysAndValues) {
        Map<String, Object> metrics = new HashMap<>();
        // Keys sit at even indexes with each value right after its key, so the arguments must come
        // in pairs.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            metrics.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        ReportBackend.getInstance().report(type, metrics);
    }
}
