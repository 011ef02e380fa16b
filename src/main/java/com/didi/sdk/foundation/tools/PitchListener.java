/*
 * Writes the orientation reading into the pitch field of the AccelerometerSensor it was built
 * with; StartRunnable registers it for TYPE_ORIENTATION.
 */
package com.didi.sdk.foundation.tools;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Keeps the device's pitch in degrees, from the orientation sensor in the AccelerometerSensor.
 */
final class PitchListener implements SensorEventListener {

    private final AccelerometerSensor sensor;

    PitchListener(AccelerometerSensor sensor) {
        this.sensor = sensor;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Only values[1] is kept; the event's other angles are dropped, and each event replaces
        // the last pitch.
        sensor.pitch = event.values[1];
    }

    @Override
    public void onAccuracyChanged(Sensor s, int accuracy) {
        // The readings do not depend on the accuracy.
    }
}
