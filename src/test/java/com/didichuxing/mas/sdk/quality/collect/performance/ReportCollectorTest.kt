/*
 * Checks that ReportCollector, once started with a PerformanceConfig, reports a quality_ event for
 * each enabled metric from its own timer. It also checks that CollectTask reports nothing unless
 * the collector's started flag is set and QualityConfig.enabled is true. Counts are taken relative
 * to the sent-event list's size at the start of each test, because that list is not cleared
 * between tests.
 */
package com.didichuxing.mas.sdk.quality.collect.performance

import com.didichuxing.mas.sdk.quality.collect.sample.config.QualityConfig
import com.didichuxing.omega.sdk.Omega
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ReportCollectorTest {
    private val app = RuntimeEnvironment.getApplication()
    private val collector = ReportCollector()
    private val config = PerformanceConfig().apply {
        collectCpu = true
        collectMemory = true
        collectTraffic = true
    }

    @After
    fun tearDown() {
        collector.stop()
        // Restores the global switch that nothingWhileStoppedOrDisabled turns off.
        QualityConfig.enabled = true
    }

    private fun quality() = Omega.sentEvents().map { it.name }.filter { it.startsWith("quality_") }

    @Test
    fun startedCollectorReportsEnabledMetricsOnItsTimer() {
        val before = quality().size
        collector.start(app, config)
        val deadline = System.currentTimeMillis() + 5000
        // Polls every 20 ms, for at most five seconds, until at least six new quality events have
        // arrived (twice the three enabled metrics), so the timer is waited on without a fixed
        // sleep.
        while (quality().size < before + 6 && System.currentTimeMillis() < deadline) Thread.sleep(20)
        collector.stop()
        val names = quality().drop(before)
        assertEquals(setOf("quality_cpu", "quality_memory", "quality_traffic"), names.toSet())
        assertTrue(names.size >= 6)
        assertTrue(Omega.sentEvents().last { it.name == "quality_memory" }.allAttrs.containsKey("heap_used"))
    }

    @Test
    fun nothingWhileStoppedOrDisabled() {
        val before = quality().size
        // A collector that was never started makes the task send nothing. Setting started is still
        // not enough while QualityConfig is disabled.
        CollectTask(collector, config, app).run()
        collector.started = true
        QualityConfig.enabled = false
        CollectTask(collector, config, app).run()
        assertEquals(before, quality().size)
        QualityConfig.enabled = true
        // With both conditions met, one run sends one event per enabled metric: three here.
        CollectTask(collector, config, app).run()
        assertEquals(before + 3, quality().size)
    }
}
