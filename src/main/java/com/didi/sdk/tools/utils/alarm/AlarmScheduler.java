/*
 * Static entry point for scheduling and cancelling alarms that forwards every call to one shared
 * scheduler chosen by device. On the first call, getImpl picks the compatibility variant for
 * Xiaomi devices, the K-TOUCH S2 model, or a HUAWEI manufacturer, and the base variant for
 * everything else. Later calls reuse that choice for the rest of the process.
 */
package com.didi.sdk.tools.utils.alarm;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import com.didichuxing.security.safecollector.DeviceInfo;

public final class AlarmScheduler {
    /**
     * Written only inside the synchronized getImpl and stays null until the first alarm call.
     */
    private static volatile BaseAlarmScheduler impl;

    public static void setWakeupAlarm(Context context, long delay, PendingIntent operation) {
        getImpl().setWakeupAlarm(context, delay, operation);
    }

    public static void setAlarm(Context context, long delay, PendingIntent operation) {
        getImpl().setAlarm(context, delay, operation);
    }

    public static void setRepeatingWakeupAlarm(Context context, long triggerAtTime, long interval,
            PendingIntent operation) {
        getImpl().setRepeatingWakeupAlarm(context, triggerAtTime, interval, operation);
    }

    public static void setRepeatingAlarm(Context context, long triggerAtTime, long interval,
            PendingIntent operation) {
        getImpl().setRepeatingAlarm(context, triggerAtTime, interval, operation);
    }

    public static void cancelAlarm(Context context, PendingIntent operation) {
        getImpl().cancelAlarm(context, operation);
    }

    /**
     * Synchronized so that two threads making their first call at the same time cannot each build
     * and assign a different scheduler.
     */
    private static synchronized BaseAlarmScheduler getImpl() {
        if (impl == null) {
            // 小米、K-TOUCH S2 和华为机型使用兼容实现
            if (isXiaomi() || "K-TOUCH S2".equalsIgnoreCase(DeviceInfo.getModel())
                    || "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)) {
                impl = new CompatAlarmScheduler();
            } else {
                impl = new BaseAlarmScheduler();
            }
        }
        return impl;
    }

    /**
     * The manufacturer check ignores case, but the model prefix check does not: "MI 9" and "mi 9"
     * match, while "Mi 9" does not.
     */
    static boolean isXiaomi() {
        if ("xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            return true;
        }
        // 型号以 MI / mi 开头也视为小米
        return DeviceInfo.getModel().startsWith("MI")
                || DeviceInfo.getModel().startsWith("mi");
    }

    /**
     * Not meant to be instantiated, since all access goes through the static methods.
     */
    private AlarmScheduler() {
    }
}
