/*
 * Registers and clears alarms with the system AlarmManager on the elapsed-realtime clock, with
 * every start time given as an offset from now. Each method returns silently if the context, the
 * operation, or the alarm service is null. Each setter clears any alarm already held for the same
 * PendingIntent before registering the new one. Wakeup variants rouse a sleeping device, and the
 * others wait until it is next awake.
 */
package com.didi.sdk.tools.utils.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.SystemClock;

class BaseAlarmScheduler {

    public void setWakeupAlarm(Context context, long delay, PendingIntent operation) {
        if (context == null || operation == null) {
            return;
        }

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am == null) {
            return;
        }

        // Clearing first leaves only the new trigger registered for this operation.
        am.cancel(operation);
        // Example: if elapsedRealtime is 10000 ms and the delay is 5000, the alarm fires at 15000.
        // That clock keeps counting while the device sleeps.
        am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + delay, operation);
    }

    public void setAlarm(Context context, long delay, PendingIntent operation) {
        if (context == null || operation == null) {
            return;
        }

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am == null) {
            return;
        }

        am.cancel(operation);
        // A non-wakeup alarm that comes due during sleep is delivered when the device next wakes.
        am.set(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + delay, operation);
    }

    public void setRepeatingWakeupAlarm(Context context, long triggerAtTime, long interval,
            PendingIntent operation) {
        if (context == null || operation == null) {
            return;
        }

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am == null) {
            return;
        }

        am.cancel(operation);
        // triggerAtTime is an offset from now, not an absolute time. With 60000 and an interval of
        // 300000, the first fire is one minute away, then one every five minutes.
        am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + triggerAtTime, interval, operation);
    }

    public void setRepeatingAlarm(Context context, long triggerAtTime, long interval,
            PendingIntent operation) {
        if (context == null || operation == null) {
            return;
        }

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am == null) {
            return;
        }

        am.cancel(operation);
        am.setRepeating(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + triggerAtTime, interval, operation);
    }

    /**
     * Removes any alarm registered with a PendingIntent matching operation.
     */
    public void cancelAlarm(Context context, PendingIntent operation) {
        if (context == null || operation == null) {
            return;
        }

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am == null) {
            return;
        }

        am.cancel(operation);
    }

}
