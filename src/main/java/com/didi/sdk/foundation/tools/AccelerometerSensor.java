/*
 * Holds one shared set of accelerometer, gravity and pitch values and the three sensor listeners
 * that are each handed this instance. start() passes its work to a background task through
 * ThreadUtils. stop() runs on the caller's thread under a fair lock, clears the running flag and
 * unregisters all three listeners. The getters return whatever values are stored at the time of
 * the call.
 */
package com.didi.sdk.foundation.tools;

import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import com.didi.sdk.tools.utils.ThreadUtils;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Singleton that tracks accelerometer, gravity and pitch readings through sensor listeners.
 */
public final class AccelerometerSensor {

    /**
     * The JVM creates the instance the first time getInstance() touches Holder, so construction is
     * lazy and happens once.
     */
    private static final class Holder {
        static final AccelerometerSensor INSTANCE = new AccelerometerSensor();
    }

    public static AccelerometerSensor getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Fair lock held by stop(); waiting threads acquire it in arrival order.
     */
    final ReentrantLock stateLock = new ReentrantLock(true);

    final SensorEventListener pitchListener = new PitchListener(this);

    final SensorEventListener gravityListener = new GravityListener(this);

    final SensorEventListener accelListener = new AccelListener(this);

    volatile boolean running;

    float gravityX;

    float gravityY;

    float gravityZ;

    float accelX;

    float accelY;

    float accelZ;

    float pitch;

    /**
     * Looked up once at construction by the platform's sensor service name, so ContextHolder must
     * already hold a context before the first getInstance() call.
     */
    final SensorManager sensorManager = (SensorManager) ContextHolder.getContext().getSystemService("sensor");

    public float getAccelX() {
        return accelX;
    }

    public float getAccelY() {
        return accelY;
    }

    public float getGravityX() {
        return gravityX;
    }

    public float getGravityY() {
        return gravityY;
    }

    public float getAccelZ() {
        return accelZ;
    }

    public float getGravityZ() {
        return gravityZ;
    }

    public float getPitch() {
        return pitch;
    }

    private AccelerometerSensor() {
    }

    public void start() {
        // Returns at once; the StartRunnable runs later on a thread chosen by ThreadUtils.
        ThreadUtils.execute(new StartRunnable(this));
    }

    public void stop() {
        try {
            stateLock.lock();
            running = false;
            Log.d("AccelerometerSensor", "====== stop ======");
            // Each unregister call has its own catch, so an exception from one still lets the
            // remaining listeners be removed.
            try {
                sensorManager.unregisterListener(pitchListener);
            } catch (Exception ignored) {
            }

            try {
                sensorManager.unregisterListener(gravityListener);
            } catch (Exception ignored) {
            }

            try {
                sensorManager.unregisterListener(accelListener);
            } catch (Exception ignored) {
            }
        } finally {
            stateLock.unlock();
        }
    }

    public boolean isRunning() {
        return running;
    }
}
