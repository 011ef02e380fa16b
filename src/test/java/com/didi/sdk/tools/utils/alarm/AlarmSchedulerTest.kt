/*
 * Checks AlarmScheduler against the shadow AlarmManager, reading the scheduled alarms after each
 * call. The scheduler keeps the implementation it chose, based on the device's build values, in
 * the static field impl. forgetChosenScheduler clears that field before each test and before each
 * device case, so the choice is made afresh.
 */
package com.didi.sdk.tools.utils.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import android.os.SystemClock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class AlarmSchedulerTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use reads the current alarm list.
     */
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
    private val operation = PendingIntent.getBroadcast(app, 0, Intent("alarm"), PendingIntent.FLAG_IMMUTABLE)

    @Before
    fun forgetChosenScheduler() {
        ReflectionHelpers.setStaticField(AlarmScheduler::class.java, "impl", null)
    }

    @Test
    fun eachCallReplacesThePendingAlarmWithItsType() {
        AlarmScheduler.setAlarm(app, 1000, operation)
        // The same PendingIntent is used again, so this call replaces the first alarm. The time is
        // relative to elapsedRealtime, here 5000 ms ahead.
        AlarmScheduler.setAlarm(app, 5000, operation)
        assertEquals(AlarmManager.ELAPSED_REALTIME, alarms.single().type)
        assertEquals(SystemClock.elapsedRealtime() + 5000, alarms.single().triggerAtTime)

        // The plain repeating call keeps the non-wakeup type; only the wakeup variant switches to
        // ELAPSED_REALTIME_WAKEUP.
        AlarmScheduler.setRepeatingAlarm(app, 10, 30_000, operation)
        assertEquals(AlarmManager.ELAPSED_REALTIME, alarms.single().type)
        AlarmScheduler.setRepeatingWakeupAlarm(app, 10, 60_000, operation)
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarms.single().type)
        assertEquals(60_000, alarms.single().interval)

        AlarmScheduler.cancelAlarm(app, operation)
        assertTrue(alarms.isEmpty())
    }

    @Test
    fun xiaomiKtouchAndHuaweiGetTheCompatScheduler() {
        // Each pair is matched either by manufacturer or, when the manufacturer is unknown, by
        // model. On a match, even the non-wakeup calls are scheduled as wakeup alarms.
        for ((maker, model) in listOf("Xiaomi" to "X1", "unknown" to "MI 9", "unknown" to "K-TOUCH S2", "HUAWEI" to "P30")) {
            forgetChosenScheduler()
            ShadowBuild.setManufacturer(maker)
            ShadowBuild.setModel(model)
            AlarmScheduler.setAlarm(app, 1000, operation)
            assertEquals(model, AlarmManager.ELAPSED_REALTIME_WAKEUP, alarms.single().type)
            AlarmScheduler.setRepeatingAlarm(app, 0, 30_000, operation)
            assertEquals(model, AlarmManager.ELAPSED_REALTIME_WAKEUP, alarms.single().type)
        }
    }

    @Test
    fun nullContextOrOperationDoesNothing() {
        // A null context or a null operation returns without scheduling anything.
        AlarmScheduler.setWakeupAlarm(null, 1000, operation)
        AlarmScheduler.setRepeatingAlarm(app, 0, 1000, null)
        assertTrue(alarms.isEmpty())
    }
}
