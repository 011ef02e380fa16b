/*
 * Copies each gravity event into the AccelerometerSensor it was built with, for that sensor to
 * read; StartRunnable registers it for TYPE_GRAVITY.
 */
package com.didi.sdk.foundation.tools;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Keeps the gravity along each axis in the AccelerometerSensor.
 */
final class GravityListener implements SensorEventListener {

    private final AccelerometerSensor sensor;

    GravityListener(AccelerometerSensor sensor) {
        this.sensor = sensor;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Each event overwrites all three fields, so they hold only the latest x, y and z
        // readings.
        sensor.gravityX = event.values[0];
        sensor.gravityY = event.values[1];
        sensor.gravityZ = event.values[2];
    }

    @Override
    public void onAccuracyChanged(Sensor s, int accuracy) {
        // The readings do not depend on the accuracy.
    }
}
