/*
 * A static pass-through from the dynamic module to OmegaSDK.
 */
package com.lorretro.libdynamic.track;

import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.Map;

/**
 * The dynamic module's tracking: events go to analytics (OmegaSDK) as they are given.
 */
public class EventTracker {
    /**
     * This method adds nothing to the event and checks neither the name nor the map.
     */
    public static void trackEvent(String eventName, Map<String, Object> map) {
        OmegaSDK.trackEvent(eventName, map);
    }
}
