/*
 * Watches one order after it is created and broadcasts once the driver either stays within a
 * distance threshold of the destination past a time limit or moves beyond that threshold, as long
 * as no ending broadcast has arrived first. newInstance decides whether a monitor is made and
 * hands it the thresholds. start registers this receiver and polls the last location every 3
 * seconds, passing the distance to two detectors. Each detector stops acting after its first
 * decision. Order-ending, status-change, logout or activity-finished broadcasts call stop, which
 * cancels polling and unregisters.
 */
package com.peltelin.driver.order_serving.serving.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import com.didi.sdk.business.api.LocationService
import com.didi.sdk.business.api.LogService
import com.didi.sdk.business.api.ToggleService
import com.didi.sdk.foundation.tools.BroadcastUtils
import com.didi.sdk.tools.utils.DistanceUtils
import com.didi.sdk.tools.utils.ThreadUtils
import com.peltelin.driver.order_serving.serving.model.NOrderInfo
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ScheduledFuture

/**
 * Parameters take longitude before latitude, and newInstance passes them in that order;
 * detectDurationInMillis is already in milliseconds.
 */
class EndChargeDelayBehaviorMonitor(private val orderIdToMonitor: String,
        private val destLng: Double,
        private val destLat: Double,
        private val distanceDetectThreshold: Int,
        private val detectDurationInMillis: Int
) : BroadcastReceiver() {

    /**
     * Kept so stop can cancel the periodic poll.
     */
    private var _futureTask: ScheduledFuture<*>? = null

    /**
     * Guards start against double registration and stop against unregistering twice.
     */
    private var _started: Boolean = false

    private val _detectors: MutableList<Detector> by lazy {
        mutableListOf<Detector>()
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "action_end_charge_success", "action_order_canceled_by_driver", "action_order_cancel_by_passenger" -> {
                // A missing id or another order's id is ignored, so only this order's end or
                // cancel stops it.
                val orderIdReceived = intent.getStringExtra("params_oid")
                if (orderIdReceived != null && orderIdReceived == orderIdToMonitor) {
                    stop()
                }
            }
            "didi.intent.action.loginOut_success", "action_order_serving_activity_finished" -> {
                // These stop monitoring whatever order they concern.
                stop()
            }
            "action_order_status_changed" -> {
                val orderIdReceived = intent.getStringExtra("parameter_order_change_oid")
                if (orderIdToMonitor == orderIdReceived) {
                    // A missing status falls back to 12, so any status other than 4, including an
                    // absent one, stops monitoring.
                    val status = intent.getIntExtra("parameter_order_change_status", 12)
                    if (4 != status) {
                        stop()
                    }
                }
            }
        }
    }

    fun start() {
        if (_started) return

        BroadcastUtils.registerReceiver(this, "action_end_charge_success", "action_order_status_changed",
                "action_order_canceled_by_driver", "action_order_cancel_by_passenger",
                "action_order_serving_activity_finished", "didi.intent.action.loginOut_success")

        _started = true
        // The deadline is fixed here at start time, e.g. 180000 ms gives three minutes from start.
        _detectors.add(StayAroundDestDetector(detectDurationInMillis, distanceDetectThreshold))
        _detectors.add(StayAwayFromDestDetector(distanceDetectThreshold))
        // The first poll runs 3000 ms after start and then every 3000 ms; a tick with no last
        // location does nothing.
        _futureTask = ThreadUtils.schedulePeriodically({
            val location = LocationService.getInstance().getLastLocation()
            location?.let {
                LogService.getInstance().info(TAG,
                        "目的地经纬度——lat：$destLat  lng：$destLng 司机经纬度——lat：${it.lat}  lng：${it.lng}")
                val distance = DistanceUtils.getDistance(destLat, destLng,
                        it.lat, it.lng)
                // The distance is truncated to a Long before it is compared with the thresholds.
                _detectors.forEach { detector ->
                    detector.detect(distance.toLong())
                }
            }
        }, DETECT_INTERVAL_IN_MILLIS, DETECT_INTERVAL_IN_MILLIS)
    }

    private fun stop() {
        if (_started) {
            _started = false
            // Passing true also interrupts a poll that is running.
            _futureTask?.cancel(true)
            BroadcastUtils.unregisterReceiver(this)
        }
    }

    private class StayAroundDestDetector(private val detectDurationInMillis: Int, private val distanceThreshold: Int) : Detector() {

        private val detectEndTimePoint = SystemClock.elapsedRealtime() + detectDurationInMillis

        override fun performDetect(distance: Long): Boolean {
            // Leaving the radius ends this detector without a broadcast. For example, with
            // threshold 200 and distance 250 it finishes silently, while StayAwayFromDestDetector
            // reports behavior 2.
            if (distance > distanceThreshold) {
                return true
            }

            // Still inside the radius after the deadline reports behavior 1, then finishes.
            return if (SystemClock.elapsedRealtime() > detectEndTimePoint) {
                notifyBehaviorDetected(BEHAVIOR_STAY_AROUND_DEST_WITHOUT_END_CHARGE)
                true
            } else {
                false
            }
        }
    }

    private class StayAwayFromDestDetector(private val distanceThreshold: Int) : Detector() {

        override fun performDetect(distance: Long): Boolean {
            // A distance equal to the threshold still counts as near, so nothing is reported.
            if (distance > distanceThreshold) {
                notifyBehaviorDetected(BEHAVIOR_STAY_AWAY_FROM_DEST_WITHOUT_END_CHARGE)
                return true
            } else {
               return false
            }
        }
    }

    private abstract class Detector {

        /**
         * Once set, performDetect is never called again, so each detector broadcasts at most once.
         */
        private var _finishFlag = false

        fun detect(distance: Long) {
            if (!_finishFlag) {
                if (performDetect(distance)) {
                    _finishFlag = true
                }
            }
        }

        protected abstract fun performDetect(distance: Long): Boolean

        protected fun notifyBehaviorDetected(behaviorEnum: Int) {
            // The lambda adds the behavior code to the outgoing intent and returns it.
            BroadcastUtils.sendBroadcast(ACTION_END_CHARGE_BEHAVIOR_TIMEOUT, {
                it.putExtra(EXTRA_KEY_BEHAVIOR, behaviorEnum)
                it
            })
        }

    }

    companion object {

        private const val TAG = "EndChargeDelayBehaviorMonitor"

        const val ACTION_END_CHARGE_BEHAVIOR_TIMEOUT = "action_end_charge_behavior_timeout"

        const val EXTRA_KEY_BEHAVIOR = "behavior"

        /**
         * Fallbacks used when there is no experiment or it lacks the parameter; DETECT_DURATION is
         * in seconds.
         */
        private const val DISTANCE_THRESHOLD = 200
        private const val DETECT_DURATION = 180
        private const val DISTANCE_DETECT_THRESHOLD = 200

        private const val DETECT_INTERVAL_IN_MILLIS = 3000L

        /** 停留在终点周围，未结束计费 */
        const val BEHAVIOR_STAY_AROUND_DEST_WITHOUT_END_CHARGE = 1

        /** 远离终点，未结束计费 */
        const val BEHAVIOR_STAY_AWAY_FROM_DEST_WITHOUT_END_CHARGE = 2

        const val BEHAVIOR_NONE = 3

        /**
         * Concurrent set of order ids that already got a monitor, so a repeat call for the same id
         * returns null.
         */
        private val monitorOrderCache = Collections.newSetFromMap(ConcurrentHashMap<String, Boolean>())

        /**
         * Returns null unless the order is multi-order, the toggle allows it, distance is at most
         * distance_a, and the driver is currently closer than distance_b. E.g. distance_a 200 and
         * distance 150 passes, but a current distance of 210 against distance_b 200 fails.
         */
        @JvmStatic
        fun newInstance(order: NOrderInfo, distance: Int): EndChargeDelayBehaviorMonitor? {
            // 是否为多单
            val isMultiOrder = order.isMultiOrder()
            if (!isMultiOrder) {
                return null
            }
            val toggle = ToggleService.getInstance().getToggle("hh_driver_going_endcharge_policy")
            // 是否命中 toggle
            val isControlEffect = toggle.allow()
            if (!isControlEffect) {
                return null
            }
            // 是否超过距离阈值
            val distanceThresholdRoot = toggle.getExperiment()?.getParam("distance_a", DISTANCE_THRESHOLD) ?: DISTANCE_THRESHOLD
            if (distance > distanceThresholdRoot) {
                return null
            }

            val distanceThreshold = toggle.getExperiment()?.getParam("distance_b",
                    DISTANCE_DETECT_THRESHOLD) ?: DISTANCE_DETECT_THRESHOLD
            val detectDuration = toggle.getExperiment()?.getParam("stay_x", DETECT_DURATION) ?: DETECT_DURATION
            val location = LocationService.getInstance().getLastLocation()
            // With no last location this check is skipped and creation continues.
            location?.let {
                val distance = DistanceUtils.getDistance(order.mToLat, order.mToLng,
                        it.lat, it.lng)
                if (distance.toLong() >= distanceThreshold) {
                    return null
                }
            }

            LogService.getInstance().info(TAG, "开启监控")
            // The log line is written even when a monitor already exists for this order.
            if (monitorOrderCache.contains(order.mOrderId)) {
                return null
            }
            monitorOrderCache.add(order.mOrderId)
            // stay_x is in seconds, so 180 becomes 180000 ms.
            return EndChargeDelayBehaviorMonitor(order.mOrderId, order.mToLng, order.mToLat,
                    distanceThreshold, detectDuration * 1000)
        }
    }
}
