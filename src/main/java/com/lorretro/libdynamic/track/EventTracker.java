package com.lorretro.libdynamic.track;

import java.util.Map;

/**
 * The dynamic module's tracking: the pay base's EventTracker does the work.
 */
public class EventTracker {
    public static void trackEvent(String eventName, Map<String, Object> map) {
        com.kf.universal.base.track.EventTracker.trackEvent(eventName, map);
    }
}
