/*
 * Copies each accelerometer event's three values into the AccelerometerSensor's accelX, accelY and
 * accelZ, overwriting the previous reading.
 */
package com.didi.sdk.foundation.tools;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Keeps the accelerometer reading along each axis in the AccelerometerSensor.
 */
final class AccelListener implements SensorEventListener {

    private final AccelerometerSensor sensor;

    AccelListener(AccelerometerSensor sensor) {
        this.sensor = sensor;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // For the accelerometer, Android puts the x, y and z axes in values[0], values[1] and
        // values[2].
        sensor.accelX = event.values[0];
        sensor.accelY = event.values[1];
        sensor.accelZ = event.values[2];
    }

    @Override
    public void onAccuracyChanged(Sensor s, int accuracy) {
        // The readings do not depend on the accuracy.
    }
}
