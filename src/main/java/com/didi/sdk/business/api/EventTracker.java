/*
 * Each call hands the tracker a fresh HashMap, so the tracker can never change the caller's map
 * and the caller may reuse it. A null map is passed on as null.
 */
package com.didi.sdk.business.api;

import java.util.HashMap;
import java.util.Map;

/**
 * The modules' analytics, a forward to the app's tracker com.kf.universal.base.track.EventTracker;
 * the caller's params are copied, as that tracker adds its common fields to the map it gets.
 */
public class EventTracker {
    private static final EventTracker INSTANCE = new EventTracker();

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public void trackEvent(String eventId, Map<String, Object> params) {
        com.kf.universal.base.track.EventTracker.trackEvent(eventId, params == null ? null : new HashMap<>(params));
    }
}
