/*
 * Checks that AccelerometerSensor registers listeners for orientation, gravity and acceleration,
 * copies event values into its fields, and unregisters them on stop. The three sensors are added
 * to the shadow SensorManager first, so registration can find them.
 */
package com.didi.sdk.foundation.tools

import android.hardware.Sensor
import android.hardware.SensorManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
class AccelerometerSensorTest {

    @Test
    fun startRegistersListenersOnAWorkerAndStopUnregistersThem() {
        val manager = shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java))
        val (orientation, gravity, accel) = listOf(Sensor.TYPE_ORIENTATION, Sensor.TYPE_GRAVITY,
                Sensor.TYPE_ACCELEROMETER).map { ShadowSensor.newInstance(it).also(manager::addSensor) }
        val sensor = AccelerometerSensor.getInstance()

        // start registers the listeners on a worker thread, so the test polls isRunning for up to
        // 5 s instead of checking at once.
        sensor.start()
        val deadline = System.currentTimeMillis() + 5000
        while (!sensor.isRunning && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertTrue(sensor.isRunning)
        manager.sendSensorEventToListeners(SensorEventBuilder.newBuilder(orientation, floatArrayOf(1f, -30f, 2f)).build(), orientation)
        manager.sendSensorEventToListeners(SensorEventBuilder.newBuilder(gravity, floatArrayOf(0.5f, 9.7f, 1f)).build(), gravity)
        manager.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accel, floatArrayOf(3f, 4f, 5f)).build(), accel)

        // Pitch is the orientation event's second value. Gravity and acceleration copy all three
        // axes unchanged.
        assertEquals(-30f, sensor.pitch, 0f)
        assertEquals(listOf(0.5f, 9.7f, 1f), listOf(sensor.gravityX, sensor.gravityY, sensor.gravityZ))
        assertEquals(listOf(3f, 4f, 5f), listOf(sensor.accelX, sensor.accelY, sensor.accelZ))

        sensor.stop()
        assertFalse(sensor.isRunning)
        // After stop, no listener is left registered.
        assertTrue(manager.listeners.isEmpty())
    }
}
