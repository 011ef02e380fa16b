/*
 * Drives EndChargeDelayBehaviorMonitor with Robolectric's main-looper clock, a toggle setting
 * stay_x to 60 and a faked last location. The receiver records each behavior int the monitor
 * broadcasts. The tests cover behavior 1 after staying at the destination past 60 s, and behavior
 * 2 after moving away. They also check that order broadcasts stop only monitors of their own
 * order, and when newInstance refuses. setUp places the driver at the destination. tearDown sends
 * the logout broadcast and idles before resetting the receiver, toggles and location.
 */
package com.peltelin.driver.order_serving.serving.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Looper
import com.didi.sdk.foundation.tools.BroadcastUtils
import com.didi.sdk.location.LocationSdk
import com.didichuxing.apollo.sdk.Apollo
import com.peltelin.driver.order_serving.serving.model.NOrderInfo
import com.peltelin.driver.order_serving.serving.util.EndChargeDelayBehaviorMonitor.Companion.ACTION_END_CHARGE_BEHAVIOR_TIMEOUT
import com.peltelin.driver.order_serving.serving.util.EndChargeDelayBehaviorMonitor.Companion.newInstance
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class EndChargeDelayBehaviorMonitorTest {
    private val behaviours = mutableListOf<Int>()
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing behavior extra is recorded as 0.
            behaviours.add(intent.getIntExtra("behavior", 0))
        }
    }

    @Before
    fun setUp() {
        Apollo.setToggle("hh_driver_going_endcharge_policy", true, mapOf("stay_x" to 60))
        locate(39.9)
        BroadcastUtils.registerReceiver(receiver, ACTION_END_CHARGE_BEHAVIOR_TIMEOUT)
    }

    @After
    fun tearDown() {
        BroadcastUtils.sendBroadcast("didi.intent.action.loginOut_success") { it }
        idle()
        BroadcastUtils.unregisterReceiver(receiver)
        Apollo.clear()
        LocationSdk.setLastLocation(null)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The default destination, 39.9 and 116.4, is exactly where locate(39.9) in setUp puts the
     * driver.
     */
    private fun order(oid: String, multi: Int = 1) = NOrderInfo().apply {
        mOrderId = oid
        mToLat = 39.9
        mToLng = 116.4
        mIsMultiOrder = multi
    }

    /**
     * Only latitude changes. 0.01 degrees is about 1.1 km and 0.002 degrees about 220 m.
     */
    private fun locate(lat: Double) = LocationSdk.setLastLocation(Location("gps").apply { latitude = lat; longitude = 116.4 })

    /** Moves Robolectric's clock on, running the 3 s checks and the broadcasts they send. */
    private fun pass(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun stayingThenLeavingBroadcastsEachBehaviourOnce() {
        newInstance(order("m1"), 100)!!.start()
        // After 60 s at the destination nothing has been sent. The check that falls by 63 s, the
        // first past stay_x = 60, sends behavior 1 once.
        pass(60)
        assertEquals(emptyList<Int>(), behaviours)
        pass(3)
        assertEquals(listOf(1), behaviours)

        // Moving 0.01 degrees north brings behavior 2 within 9 s, three checks, and behavior 1 is
        // not repeated.
        locate(39.91)
        pass(9)
        assertEquals(listOf(1, 2), behaviours)
    }

    @Test
    fun broadcastsForItsOrderStopIt() {
        // m2 gets status 5 and m3 status 4, and the driver cancel names m9, which no monitor
        // holds. After the move exactly one behavior 2 arrives, so exactly one of the two monitors
        // is still running.
        newInstance(order("m2"), 100)!!.start()
        newInstance(order("m3"), 100)!!.start()
        BroadcastUtils.sendBroadcast("action_order_status_changed") {
            it.putExtra("parameter_order_change_oid", "m2").putExtra("parameter_order_change_status", 5)
        }
        BroadcastUtils.sendBroadcast("action_order_status_changed") {
            it.putExtra("parameter_order_change_oid", "m3").putExtra("parameter_order_change_status", 4)
        }
        BroadcastUtils.sendBroadcast("action_order_canceled_by_driver") { it.putExtra("params_oid", "m9") }
        locate(39.91)
        pass(3)
        assertEquals(listOf(2), behaviours)
    }

    @Test
    fun newInstanceRules() {
        // A multi flag of 0 gives null, and so does 201. A driver at 39.902, about 220 m off, also
        // gives null. With no known location, 200 gives a monitor, yet a repeat call for r1 then
        // gives null. With the toggle off, none is made even for r2 with 0.
        assertNull(newInstance(order("r1", multi = 0), 100))
        assertNull(newInstance(order("r1"), 201))
        locate(39.902)
        assertNull(newInstance(order("r1"), 100))
        LocationSdk.setLastLocation(null)
        assertNotNull(newInstance(order("r1"), 200))
        assertNull(newInstance(order("r1"), 100))
        Apollo.setToggle("hh_driver_going_endcharge_policy", false, null)
        assertNull(newInstance(order("r2"), 0))
    }
}
