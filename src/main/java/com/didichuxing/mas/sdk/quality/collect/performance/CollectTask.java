/*
 * Runs on each timer tick to sample performance: it lowers its thread to background priority,
 * then, while the collector is started and reporting is enabled, calls the collector's CPU,
 * memory, network and traffic methods, each only when its config flag is set.
 */
package com.didichuxing.mas.sdk.quality.collect.performance;

import android.content.Context;
import android.os.Process;

import com.didichuxing.mas.sdk.quality.report.backend.ReportBackend;
import com.didichuxing.mas.sdk.quality.report.utils.LogUtils;

import java.util.TimerTask;

class CollectTask extends TimerTask {
    final ReportCollector collector;
    final PerformanceConfig config;
    final Context context;

    CollectTask(ReportCollector collector, PerformanceConfig config, Context context) {
        this.collector = collector;
        this.config = config;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        } catch (Exception e) {
            // A failed priority change is only logged; sampling still goes ahead.
            LogUtils.log("set performance thread priority failed. " + e.getMessage());
        }
        // Checked on every run, so a scheduled task does nothing while collection is stopped or
        // reporting is off.
        if (!collector.started || !ReportBackend.getInstance().isEnabled()) {
            return;
        }
        if (config.collectCpu) {
            collector.collectCpu(config);
        }
        if (config.collectMemory) {
            collector.collectMemory(context, config);
        }
        if (config.collectNetwork) {
            collector.collectNetwork(config);
        }
        if (config.collectTraffic) {
            collector.collectTraffic(context, config);
        }
    }
}
