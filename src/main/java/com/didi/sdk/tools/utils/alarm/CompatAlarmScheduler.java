/*
 * Used for the devices that AlarmScheduler singles out, it routes both non-wakeup setters to their
 * wakeup counterparts, so every alarm it sets can wake the device.
 */
package com.didi.sdk.tools.utils.alarm;

import android.app.PendingIntent;
import android.content.Context;

final class CompatAlarmScheduler extends BaseAlarmScheduler {
    @Override
    public void setAlarm(Context context, long delay, PendingIntent operation) {
        // 小米和华为,约定,一律当成setWakeupAlarm来处理
        super.setWakeupAlarm(context, delay, operation);
    }

    @Override
    public void setRepeatingAlarm(Context context, long triggerAtTime, long interval,
            PendingIntent operation) {
        // 小米和华为,约定,一律当成setRepeatingWakeupAlarm来处理
        super.setRepeatingWakeupAlarm(context, triggerAtTime, interval, operation);
    }

}
