/*
 * Registers the AccelerometerSensor's pitch, gravity and accelerometer listeners with its
 * SensorManager at SENSOR_DELAY_NORMAL, checking and setting its running flag under stateLock so
 * concurrent runs cannot both register.
 */
package com.didi.sdk.foundation.tools;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.util.Log;

/**
 * Registers the sensor's pitch, gravity and accelerometer listeners; runs on a worker thread.
 */
final class StartRunnable implements Runnable {

    private final AccelerometerSensor sensor;

    StartRunnable(AccelerometerSensor sensor) {
        this.sensor = sensor;
    }

    @Override
    public void run() {
        try {
            sensor.stateLock.lock();
            // While running is true a run returns here without registering again; the finally
            // still releases the lock.
            if (sensor.running) {
                return;
            }
            Log.d("AccelerometerSensor", "====== start ======");
            SensorManager manager = sensor.sensorManager;
            manager.registerListener(sensor.pitchListener,
                    manager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_NORMAL);
            manager.registerListener(sensor.gravityListener,
                    manager.getDefaultSensor(Sensor.TYPE_GRAVITY), SensorManager.SENSOR_DELAY_NORMAL);
            manager.registerListener(sensor.accelListener,
                    manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
            // Set only after all three registrations return, so if one throws, running stays
            // false.
            sensor.running = true;
        } finally {
            sensor.stateLock.unlock();
        }
    }
}
